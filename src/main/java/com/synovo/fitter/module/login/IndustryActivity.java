/*
 * Shows the industry list fetched through the presenter and returns the tapped entry to the
 * caller. onCreate binds the list to the adapter and starts the request. resultSuccess keeps only
 * entries whose parent is a top-level industry and refreshes the adapter. A tap sends the chosen
 * entry back with RESULT_OK and closes the screen.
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
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(DataCompletePresenter.class)
public class IndustryActivity extends AbstractMvpAppCompatActivity<MainView, DataCompletePresenter> implements MainView {
    private static String TAG = IndustryActivity.class.getSimpleName();
    @FieldView(R.id.list)
    private ListView mListView;
    private IndustryAdapter mIndustryAdapter;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place for
     * notifyDataSetChanged to show the change.
     */
    private List<IndustryModel.IndustryBean> mIndustryList;
    private List<IndustryModel.IndustryBean> mIndustryListAll;
    private IndustryModel.IndustryBean mIndustryBean = new IndustryModel.IndustryBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        // The entry passed in by the caller is handed to the adapter. It is replaced by the tapped
        // entry on selection.
        mIndustryBean = (IndustryModel.IndustryBean) getIntent().getSerializableExtra("data");
        mIndustryList = new ArrayList<>();
        mIndustryListAll = new ArrayList<>();
        mIndustryAdapter = new IndustryAdapter(mContext, mIndustryList, mIndustryBean);
        mListView.setAdapter(mIndustryAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered mIndustryList, which is the list shown in the
                // rows.
                mIndustryBean = mIndustryList.get(position);
                Intent intent = new Intent();
                intent.putExtra("data", mIndustryBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mTvTitle.setText(R.string.select_industry);
        // The dialog is closed in resultSuccess or resultFailure.
        showLoadingDialog(getString(R.string.loading));
        getMvpPresenter().getIndustryReq();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object modelBean, int type) {
        IndustryModel bean = (IndustryModel) modelBean;
        mIndustryList.clear();
        mIndustryListAll.clear();
        mIndustryListAll.addAll(bean.getContext());
        // Each child of a top-level entry (parent 0) is added, grouped in the order of the
        // top-level entries. For example, A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent
        // 1) give [B, C], and A itself is left out.
        for (int i = 0; i < bean.getContext().size(); i++) {
            for (int j = 0; j < bean.getContext().size(); j++) {
                //查出大类
                if (bean.getContext().get(i).getParentIndustry() == 0 && bean.getContext().get(i).getId() == bean.getContext().get(j).getParentIndustry()) {
                    mIndustryList.add(bean.getContext().get(j));
                }
            }
        }
        mIndustryAdapter.notifyDataSetChanged();
        hideLoadingDialog();

    }

    @Override
    public void resultFailure(String error, String errorCode, int statusCode) {
        ToastUtils.toast(mContext, error);
        // On failure the list stays as it was, and the error code is passed to ErrorUtils.
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
