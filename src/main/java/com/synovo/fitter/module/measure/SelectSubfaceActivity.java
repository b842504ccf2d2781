/*
 * Lists installation surfaces received in the "data" extra, with the current choice from "data2"
 * passed to SubFaceAdapter for display. A tap marks only that bean as selected and returns the
 * whole list as the "data" result with RESULT_OK, then closes the screen. Every tapped entry is
 * accepted; there is no per-item restriction. The MainView callbacks are empty because no
 * presenter requests are made here.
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
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.List;

/**
 * 选择安装面
 */
@CreatePresenter(MeasurePresenter.class)
public class SelectSubfaceActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    @FieldView(R.id.list)
    private ListView mListView;
    private SubFaceAdapter mAdapter;
    private List<TagsModel.TagsBean> mList;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("选择安装面");
        // An unchecked cast, so the caller must supply a Serializable List of TagsBean under
        // "data".
        mList = (List<TagsModel.TagsBean>) getIntent().getSerializableExtra("data");
        name = getIntent().getStringExtra("data2");//当前选中的名称
        mAdapter = new SubFaceAdapter(mContext, mList, name);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one leaves exactly one selected
                // bean in the returned list.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The full list goes back, so the caller reads the selection from the beans' flags
                // rather than from a single value.
                intent.putExtra("data", (Serializable) mList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaving through the up arrow sets no result, so the caller receives the default canceled
        // result.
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
