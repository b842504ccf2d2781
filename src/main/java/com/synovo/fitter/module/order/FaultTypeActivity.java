/*
 * Shows the fault types for an industry and returns the one the user taps to the caller as an
 * activity result. onCreate requests the types from OrderPresenter, with the "data" extra as the
 * industry id. resultSuccess flattens the nested reply into mList, which the adapter also holds.
 * The "data2" extra carries the current selection path, which the adapter uses to tick matching
 * rows. A tap sets RESULT_OK with the slash-joined path in "data" and, when the row has children,
 * the first child's service measures in "data2", then finishes.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.YunMiFaultType;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class FaultTypeActivity extends AbstractMvpAppCompatActivity<MainView,OrderPresenter> implements MainView {

    private static String TAG = FaultTypeActivity.class.getSimpleName();
    @FieldView(R.id.list)
    private ListView mListView;

    private FaultTypeAdapter mAdapter;
    private List<YunMiFaultType> mList;
    private String mIndustryId;
    /**
     * Starts as the caller's current selection and is overwritten with the new path when a row is
     * tapped.
     */
    String mSelectType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mIndustryId = getIntent().getStringExtra("data");
        mSelectType = getIntent().getStringExtra("data2");
        mList = new ArrayList<>();
        mAdapter = new FaultTypeAdapter(mContext,mList,mSelectType);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (mList.get(position).getData()!=null && mList.get(position).getData().size()>0) {
                    // When the item has a child the path has three parts, so group A, item B and
                    // first child C give "A/B/C"; without children it is "A/B". Only the first
                    // child is ever used.
                    mSelectType = mList.get(position).getSubName()+"/"+mList.get(position).getName()+"/"+mList.get(position).getData().get(0).getName();
                }else {
                    mSelectType = mList.get(position).getSubName()+"/"+mList.get(position).getName();
                }
                intent.putExtra("data",mSelectType);
                // With no children, "data2" is left out of the result and the caller gets only the
                // path.
                if (mList.get(position).getData()!=null && mList.get(position).getData().size()>0){
                    intent.putExtra("data2",mList.get(position).getData().get(0).getService_measures());
                }
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mTvTitle.setText("故障类型");
        // The dialog is shown directly before the request; resultSuccess and resultFailure both
        // hide it.
        showLoadingDialog(getString(R.string.loading));
        getMvpPresenter().getFaultType(mIndustryId);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int functionId) {
        // Every function id is handled as a fault type reply.
        hideLoadingDialog();
        CommentBean dataBack = (CommentBean)data;
        // The context is cast to a list of YunMiFaultType, and only its first element is read
        // below.
        List<YunMiFaultType> context = (List<YunMiFaultType>) dataBack.getContext();
        mList.clear();
        // Flattens the children of the first returned entry. Each leaf is tagged with its group's
        // name as subName before being listed, and the click handler builds the path from that
        // tag. An empty list or missing nested data leaves the list empty.
        if (context != null && !context.isEmpty() && context.get(0).getData() != null) {
        for (int i=0;i<context.get(0).getData().size();i++){
            if (context.get(0).getData().get(i).getData() == null) continue;
            for (int j=0;j<context.get(0).getData().get(i).getData().size();j++) {
                // subName is set on the reply's own objects, so each listed item carries its group
                // name for the click handler.
                context.get(0).getData().get(i).getData().get(j).setSubName(context.get(0).getData().get(i).getName());
                YunMiFaultType item = context.get(0).getData().get(i).getData().get(j);
                mList.add(item);
            }
        }
        }
        // Called even when nothing was added, so an empty reply clears the rows on screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(String data, String errorCode, int functionId) {
        // Shows the server message, closes the dialog, then passes the error code to ErrorUtils.
        ToastUtils.toast(mContext,data);
        hideLoadingDialog();
        ErrorUtils.errorCode(this,errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
