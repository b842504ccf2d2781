/*
 * Shows the fabric types passed in by the starting activity and returns the one tapped. The
 * adapter gets the list and the current choice; the click handler maps a row position back into
 * the same list. Leaving by up navigation or back sets no result, so the caller gets
 * RESULT_CANCELED.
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

import java.util.List;

/**
 * 选择帘布类型
 */
@CreatePresenter(MeasurePresenter.class)
public class CordFabricActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    @FieldView(R.id.list)
    private ListView mListView;
    private SubFaceAdapter mAdapter;
    private List<TagsModel.TagsBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        // mListView is used just below, so the binding has to happen first.
        ViewFind.bind(this);
        mTvTitle.setText("选择帘布类型");
        // "data" is the fabric type list and "data2" the type chosen so far, shown as checked.
        mList = (List<TagsModel.TagsBean>) getIntent().getSerializableExtra("data");
        // Row positions in the adapter must match mList, since the click handler reads names from
        // mList by position.
        mAdapter = new SubFaceAdapter(mContext, mList, getIntent().getStringExtra("data2"));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen type goes back by name under "data".
                Intent intent = new Intent();
                intent.putExtra("data", mList.get(position).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes without setResult, so the caller sees the default cancelled result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * The MainView callbacks do nothing here; no presenter request is made on this screen.
     */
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
