/*
 * Shows the wall specification entries received in the "data" extra, with "data2" naming the
 * current one for the checkbox. A tap returns three fields of the tapped entry, its specs, specs
 * name and height-or-PM value, as "data", "data2" and "data3" with RESULT_OK, then closes the
 * screen. Unlike the other pickers, it returns only those values and no list. The MainView
 * callbacks are empty because nothing is requested through the presenter.
 */
package com.synovo.fitter.module.measure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

/**
 * 选择产品名称
 */
public class SelectWallTypeActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    @FieldView(R.id.list)
    private ListView mListView;
    private SelectWallTypeAdapter mAdapter;
    private List<OrderGoodsModel.OrderGoodsBean> mList;
    private String mSelectString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("选择产品名称");
        // An unchecked cast, so the caller must put a Serializable List of OrderGoodsBean under
        // "data".
        mList = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("data");
        // The current specs name is compared with each entry's name by SelectWallTypeAdapter to
        // decide which row is checked.
        mSelectString = getIntent().getStringExtra("data2");
        mAdapter = new SelectWallTypeAdapter(mContext, mList, mSelectString);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The values are taken straight from the tapped bean, so nothing in mList is
                // changed and no selection flag is written.
                intent.putExtra("data", mList.get(position).getWallSpecs());
                intent.putExtra("data2", mList.get(position).getWallSpecsName());
                intent.putExtra("data3", mList.get(position).getHeightOrPm());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back, finishing without a result, so the caller keeps its earlier
        // choice.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result, int what) {

    }

    @Override
    public void resultFailure(String content, String message, int what) {

    }
}
