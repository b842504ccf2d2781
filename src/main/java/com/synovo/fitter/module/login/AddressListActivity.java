/*
 * Single-choice picker that shows the list passed under "data" through AddressAdapter, with the
 * row at the index passed under "id" checked. Tapping a row returns that row's position under "id"
 * with RESULT_OK and closes the screen. The presenter callbacks do nothing except show failures.
 */
package com.synovo.fitter.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省列表
 */
@CreatePresenter(DataCompletePresenter.class)
public class AddressListActivity extends AbstractMvpAppCompatActivity<MainView, DataCompletePresenter>
        implements MainView {

    private static String TAG = "AddressListActivity";

    @FieldView(R.id.list)
    private ListView mListView;

    private AddressAdapter mAddressAdapter;

    private List<CityModel.CityBean> mCityList = new ArrayList<>();

    /**
     * Index of the preselected row; -1 leaves every row unchecked.
     */
    private int mSelectPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText(R.string.select_remind);

        mCityList = (List<CityModel.CityBean>) getIntent().getSerializableExtra("data");
        mSelectPos = getIntent().getIntExtra("id", -1);
        mAddressAdapter = new AddressAdapter(mContext, mCityList);
        // The adapter compares mCode with row positions in single-choice mode, so passing the
        // index checks that row.
        mAddressAdapter.mCode = mSelectPos;
        mListView.setAdapter(mAddressAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's code is handed to the adapter, but the screen closes at once and only
                // the position goes back to the caller.
                mAddressAdapter.setCode(mCityList.get(position).getCode());
                Intent intent = new Intent();
                // Callers read "id" as an index into the list they sent, so the position, not the
                // entry's code, is returned.
                intent.putExtra("id",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
    }

    @Override
    public void resultSuccess(Object object, int flag) {
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int flag) {
        ToastUtils.toast(mContext, errorMsg);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }
}
