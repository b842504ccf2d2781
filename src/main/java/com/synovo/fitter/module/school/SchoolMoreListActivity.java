/*
 * Shows a paged list of courses filtered by an industry and a menu type, fetched through
 * SchoolPresenter.pageForApp. One shared request map carries pageSize, pageNo, industry and menu.
 * onCreate fills it from the launching intent, the radio groups change industry or menu and
 * restart at page 1, and pull-to-refresh or load-more change only pageNo. Results arrive in
 * resultSuccess, which replaces the rows on page 1 and appends them on later pages, or in
 * resultFailure, which rolls back a failed load-more page. The adapter holds this same list
 * object, so each change here is followed by notifyDataSetChanged.
 */
package com.synovo.fitter.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(SchoolPresenter.class)
public class SchoolMoreListActivity extends AbstractMvpAppCompatActivity<MainView, SchoolPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    private SchoolMoreListAdapter mAdapter;
    /**
     * The adapter is given this same instance, so it must be changed in place and not reassigned,
     * or the adapter keeps showing the old list.
     */
    private List<SchoolBean> mList = new ArrayList<>();
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotdata;
    /**
     * Query parameters reused for every request. pageSize is put once in onCreate and the other
     * keys are overwritten before each call, so refresh and load-more keep the last chosen
     * industry and menu.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 1-based number of the last requested page; resultSuccess reads it to choose between
     * replacing and appending rows.
     */
    private int mPageNo = 1;
    private long mIndustryId = AbkEnums.IndustryIdEnum.CL_INDUSTRY.getValue();
    @FieldView(R.id.rg_type1)
    private RadioGroup mGgType1;
    @FieldView(R.id.rg_type2)
    private RadioGroup mGgType2;
    /**
     * Sent as the menu parameter. The initial value is overwritten in onCreate by the intent
     * extra, which falls back to 1 when absent.
     */
    private int menu = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_more_list);
        ViewFind.bind(this);

        mTvTitle.setText("课程列表");
        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // Each value from 1 to 7 matches one rb_type button below; any other value checks nothing
        // but is still sent as menu.
        menu = getIntent().getIntExtra("data",1);
        mAdapter = new SchoolMoreListAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        //点击事件
        mAdapter.setOnItemClickLitener(new SchoolMoreListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // AbkUtils.schoolClick decides from the item's limits and grade whether the detail
                // screen may open; on false the click is dropped.
                if (!AbkUtils.schoolClick(mContext,mList.get(position).getLimits(),mList.get(position).getLimitStr(),mList.get(position).getGrade())){
                    return;
                }

                Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("data", mList.get(position).getLink());
                startActivity(intent);
            }
        });

        map.put("pageSize", Config.pageSize + "");
        // The button is checked before the listeners are attached, so this selection does not fire
        // onCheckedChanged and only the single request below is sent.
        switch (menu) {
            case 1:
            mGgType2.check(R.id.rb_type1);
            break;
            case 2:
            mGgType2.check(R.id.rb_type2);
            break;
            case 3:
            mGgType2.check(R.id.rb_type3);
            break;
            case 4:
            mGgType2.check(R.id.rb_type4);
            break;
            case 5:
                mGgType2.check(R.id.rb_type5);
            break;
            case 6:
                mGgType2.check(R.id.rb_type6);
            break;
            case 7:
            mGgType2.check(R.id.rb_type7);
            break;
        }
        mGgType1.setOnCheckedChangeListener(this);
        mGgType2.setOnCheckedChangeListener(this);
        map.put("pageNo", mPageNo + "");
        map.put("industry", mIndustryId + "");
        map.put("menu", menu + "");
        showLoadingDialog("");
        // First request, always for page 1 with the default industry and the menu from the intent.
        getMvpPresenter().pageForApp(map);

    }



    /**
     * Both radio groups share this listener: rb1 to rb4 set the industry and rb_type1 to rb_type7
     * set the menu, and any change refetches from page 1. For example, checking rb_type3 while on
     * page 4 sends pageNo=1 and menu=3 with the industry unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                mIndustryId = AbkEnums.IndustryIdEnum.CL_INDUSTRY.getValue();
                break;
            case R.id.rb2:
                mIndustryId = AbkEnums.IndustryIdEnum.LYJ_INDUSTRY.getValue();
                break;
            case R.id.rb3:
                mIndustryId = AbkEnums.IndustryIdEnum.QZQB_INDUSTRY.getValue();
                break;
            case R.id.rb4:
                mIndustryId = AbkEnums.IndustryIdEnum.ZNS_INDUSTRY.getValue();
                break;
            case R.id.rb_type1:
                menu = 1;
                break;
            case R.id.rb_type2:
                menu = 2;
                break;
            case R.id.rb_type3:
                menu = 3;
                break;
            case R.id.rb_type4:
                menu = 4;
                break;
            case R.id.rb_type5:
                menu = 5;
                break;
            case R.id.rb_type6:
                menu = 6;
                break;
            case R.id.rb_type7:
                menu = 7;
                break;
        }
        // The reset makes resultSuccess clear the old rows instead of appending the new filter's
        // rows to them.
        mPageNo = 1;
        map.put("pageNo",  mPageNo + "");
        map.put("industry", mIndustryId + "");
        map.put("menu", menu + "");
        getMvpPresenter().pageForApp(map);
    }



    @Override
    public void requestLoading() {
        // The presenter calls this at the start of each request, including refreshes and filter
        // changes.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int serviceCode) {
        hideLoadingDialog();
        // Only CODE_SUCCESS is handled; any other service code only dismisses the dialog.
        switch (serviceCode) {
            case SchoolPresenter.CODE_SUCCESS:
                mListView.setPullLoadMoreCompleted();
                // The presenter parses pageForApp responses as CommentBean<SchoolBean> before
                // reporting CODE_SUCCESS, which is what makes this cast hold.
                CommentBean<SchoolBean> commentBean = (CommentBean<SchoolBean>) result;
                if (mPageNo == 1) {

                    // On page 1 the empty-state view is shown first and hidden again below only
                    // when the page has items, so an empty first page leaves it visible.
                    mLayoutNotdata.setVisibility(View.VISIBLE);

                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                // On later pages a missing or empty list adds nothing and keeps the rows already
                // shown.
                if ((commentBean.getContext() != null) && (commentBean.getContext().getList() != null) && (commentBean.getContext().getList().size() != 0)) {
                    mLayoutNotdata.setVisibility(View.GONE);
                    mList.addAll(commentBean.getContext().getList());
                    mAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void resultFailure(String s, String errorCode, int serviceCode) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again. For example, a load-more moves the page from 2 to 3, that request fails, and
        // mPageNo returns to 2. Page 1 is never decremented.
        if (mPageNo > 1) {
            mPageNo -= 1;
        }
        ToastUtils.toast(mContext, s);
        // ErrorUtils receives the server or local error code after the toast shows the message.
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    // 上拉，下拉的操作
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Only pageNo changes, so a refresh keeps the currently selected industry and menu.
            mPageNo = 1;
            map.put("pageNo", mPageNo + "");
            getMvpPresenter().pageForApp(map);
        }

        @Override
        public void onLoadMore() {
            // The increment happens before the request; resultFailure takes it back if the request
            // fails.
            mPageNo += 1;
            map.put("pageNo", mPageNo + "");
            getMvpPresenter().pageForApp(map);
        }
    }


}
