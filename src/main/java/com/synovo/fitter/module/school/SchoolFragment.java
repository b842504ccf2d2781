/*
 * Shows a paged list of school articles under a header of shortcut entries, and sends taps to
 * detail, list, collection, search and web pages. onActivityCreated wires the views and adapter,
 * then asks the presenter for page 1 of recommended items. Pull-to-refresh and load-more rewrite
 * only the pageNo entry of the shared map and ask again. Results come back through the MainView
 * callbacks: resultSuccess clears and refills mList, and resultFailure steps mPageNo back. mList
 * is the same object the adapter renders, so changing it and calling notifyDataSetChanged is how
 * the screen updates.
 */
package com.synovo.fitter.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.view.RoundRectLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pairs the fragment with SchoolPresenter, whose pageForApp is the only presenter call made here.
 */
@CreatePresenter(SchoolPresenter.class)
public class SchoolFragment extends AbstractFragment<MainView, SchoolPresenter> implements MainView {

    private static final String TAG = SchoolFragment.class.getSimpleName();
    private View mView;
    private SchoolListAdapter mAdapter;
    private LinearLayout mLayoutSearch;
    private ImageView mImgCollect;
    private LinearLayout mLayoutTopBar;
    private PullLoadMoreRecyclerView mListView;
    private LinearLayout mLayoutNotdata;

    boolean isHidden = false;
    /**
     * The page last asked for, starting at 1; onLoadMore raises it before the request and
     * resultFailure lowers it again when it is above 1.
     */
    private int mPageNo = 1;
    /**
     * Shared by reference with SchoolListAdapter, where adapter position p shows mList.get(p - 1)
     * because position 0 is the header.
     */
    private List<SchoolBean> mList = new ArrayList<>();
    /**
     * Query parameters reused for every pageForApp call: recommend and pageSize are set once, and
     * pageNo is overwritten before each request.
     */
    private Map<String, String> map = new HashMap<>();
    private List<AdviceModel.AdviceBean> bannerBeanList = new ArrayList<>();
    private List<AdviceModel.AdviceBean> bannerPopList = new ArrayList<>();
    /**
     * Half the status bar height, passed as navHeight to the web pages that header types 8 and 9
     * open.
     */
    int mBarHeight ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.school_fragment, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayoutNotdata = mView.findViewById(R.id.layout_not_data);
        mLayoutTopBar = mView.findViewById(R.id.layout_top_bar);
        mLayoutSearch = mView.findViewById(R.id.layout_search);
        mImgCollect = mView.findViewById(R.id.img_collect);
        mListView = mView.findViewById(R.id.list);
        // The top bar is sized to exactly the status bar height, so the content below it starts
        // under the status bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLayoutTopBar.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = CommonUtils.getStatusBarHeight(getContext());

        mLayoutTopBar.setLayoutParams(linearParams);

        // Shows the refresh indicator while the first page loads; setPullLoadMoreCompleted in
        // either result callback hides it.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new SchoolListAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);

        mBarHeight = CommonUtils.getStatusBarHeight(getContext())/2;
        // type is the code the adapter gives each header entry. Codes 8 and 9 open WebViewActivity
        // with a Config URL, the token and navHeight. Any other code, for example 3, opens
        // SchoolMoreListActivity with that code as the data extra.
        mAdapter.setOnClickListener(new SchoolListAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                if (type == 8) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    try {
                        // The token is URL-encoded as UTF-8 so it survives as a query value; with
                        // mBarHeight 24 the string ends in &navHeight=24.
                        intent.putExtra("data", Config.takeAnExam + URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }else if (type == 9){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    try {
                        intent.putExtra("data", Config.tutorialVideo + URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else {
                    Intent intent = new Intent(getActivity(), SchoolMoreListActivity.class);
                    intent.putExtra("data", type);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemClickLitener(new SchoolListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap is dropped unless checkClick.isClickEvent() allows it.
                if (!checkClick.isClickEvent()) return;
                // position counts the header, so row 1 maps to mList index 0. AbkUtils.schoolClick
                // gets the item's limits, limit text and grade, and a false result stops here
                // without opening the detail page.
                if (!AbkUtils.schoolClick(getActivity(), mList.get(position - 1).getLimits(), mList.get(position - 1).getLimitStr(), mList.get(position - 1).getGrade()))
                    return;

                Intent intent = new Intent(getActivity(), SchoolDetailActivity.class);
                intent.putExtra("id", mList.get(position - 1).getId());
                intent.putExtra("data", mList.get(position - 1).getLink());
                startActivity(intent);
            }
        });

        mAdapter.setmOnItemHeadLitener(new SchoolListAdapter.OnItemHeadLitener() {
            @Override
            public void onItem(LinearLayout tabLLt, ViewPager viewPager, RoundRectLayout rectLayout) {
                Log.d("tag", "222");

            }
        });

        mImgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SchoolCollectListActivity.class);
                startActivity(intent);
            }
        });

        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SchoolSearchActivity.class);
                startActivity(intent);
            }
        });

        // First request: page 1 of recommended items, Config.pageSize per page.
        map.put("recommend", "1");
        map.put("pageSize", Config.pageSize + "");
        map.put("pageNo", mPageNo + "");
        getMvpPresenter().pageForApp(map);
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stores the new hidden state before the change goes on to the base class.
        isHidden = hidden;
        if (hidden) {
            Log.d(TAG, "hidden1");
        } else {
            Log.d(TAG, "show1");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, isVisibleToUser+"");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void resultSuccess(Object result, int tag) {
        hideLoadingDialog();
        // Only tag 1001 is handled; any other tag still hides the loading dialog but changes
        // nothing else.
        if (tag == 1001) {
            mListView.setPullLoadMoreCompleted();
            CommentBean commentBean = (CommentBean) result;


            // On page 1 the old rows are cleared and the no-data layout is shown first. It is
            // hidden again below only if this page brings items, so an empty first page leaves it
            // visible.
            if (mPageNo == 1){
                mLayoutNotdata.setVisibility(View.VISIBLE);
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Nothing is appended when the context is null, its list is null or the list is empty;
            // on a later page the rows already shown stay.
            if (commentBean.getContext() == null || ((SchoolBean) commentBean.getContext()).getList() == null ||((SchoolBean) commentBean.getContext()).getList().size() == 0) {

            } else {
                mLayoutNotdata.setVisibility(View.GONE);
                mList.addAll(((SchoolBean) commentBean.getContext()).getList());
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void resultFailure(String strNetWorkError, String strServerError, int tag) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Undoes the increment from onLoadMore so the next load-more asks for the failed page
        // again; page 1 never drops below 1.
        if (mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.toast(getActivity(), strNetWorkError);
    }


    /**
     * Both callbacks change only pageNo in map, so recommend and pageSize stay as set in
     * onActivityCreated. Example: after pages 1 and 2 have loaded, onLoadMore sends pageNo=3.
     * onRefresh sends 1, and resultSuccess then clears mList before adding the new rows.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;
            map.put("pageNo", mPageNo + "");
            getMvpPresenter().pageForApp(map);
        }

        @Override
        public void onLoadMore() {
            mPageNo ++;
            map.put("pageNo", mPageNo + "");
            getMvpPresenter().pageForApp(map);
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "stop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
