/*
 * Shows the hurry-visit records passed in the starting intent and lets the user reply to one. On
 * start it builds the list and asks the presenter for the reply tags, which come back through
 * resultSuccess into mTagList. Tapping a row's reply button opens HurryReplyDialog over that same
 * tag list. The dialog's callback sends the record id, the entered remark and the first selected
 * tag name to the presenter. A successful reply shows a toast and closes the screen; a failure
 * shows the error and passes its code to ErrorUtils.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.HurryReplyDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.MeasurePresenter;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(MeasurePresenter.class)
public class OrderHurryListActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    private OrderHurryAdapter mAdapter;
    /**
     * Replaced in onCreate by the list from the "data" extra; the adapter shares that same list.
     */
    private List<OrderHurryModel.OrderHurryBean> mList = new ArrayList<>();
    /**
     * Refilled in place from the tags response, so it stays the same object that is handed to each
     * dialog.
     */
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * Rebuilt on every reply tap, bound to the tapped row's position.
     */
    private ChangeListener mChangeListener;
    private String mOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText("催上门记录");
        // Unchecked cast: the "data" extra must be a serializable list of records.
        mList = (List<OrderHurryModel.OrderHurryBean>) getIntent().getSerializableExtra("data");
        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mAdapter = new OrderHurryAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        // Every record comes from the intent, so the listener below just ends each refresh or
        // load-more at once.
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mListView.setPullLoadMoreCompleted();
        //催上门点击
        mAdapter.setOnItemButtonClickLitener(new OrderHurryAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(final int position) {
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String refresh) {
                        // The string "cancel" ends the reply without any request; any other string
                        // is sent as the remark.
                        if (refresh.equals("cancel")) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        // Uses the position captured when the reply button was tapped.
                        map.put("id", mList.get(position).getId());
                        map.put("remark", refresh);
                        // Only the first tag marked selected is sent. If none is selected, the map
                        // has no tagName entry.
                        for (int i = 0; i < mTagList.size(); i++) {
                            if (mTagList.get(i).isSelect()) {
                                map.put("tagName", mTagList.get(i).getName());
                                break;
                            }
                        }
                        getMvpPresenter().hurryHandle(map);
                    }
                };
                HurryReplyDialog dialog = new HurryReplyDialog(mContext, mTagList, mChangeListener);
                // Not cancelable, so the back key and an outside touch do not dismiss it.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // Hidden again in resultSuccess or resultFailure.
        showLoadingDialog("");
        getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.REPLY_TAG.getValue());
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mListView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            mListView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            // Request code for the reply tags. An empty or missing tag list returns early and
            // leaves mTagList as it was.
            case 1235:   //催上门回复标签
                TagsModel model = (TagsModel) data;
                if (model.getContext() == null || model.getContext().size() == 0) return;
                mTagList.clear();
                mTagList.addAll(model.getContext());
                break;
            // Request code for a sent reply; the screen closes after the toast.
            case 1241:   //催上门回复
                ToastUtils.show(mContext, "回复成功!");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String errorDescri, String errorCode, int requestCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorDescri);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back handling runs first, then the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
