/*
 * Shows a paged list of project entries fetched through the presenter, with a radio-group filter,
 * pull-to-refresh and load-more. Each request sends the current filter type, the optional id extra
 * from the launching intent and the page number. resultSuccess either replaces the rows in the
 * shared list or appends to it, and the adapter reads that same list. Tapping a row opens a web
 * page or a native detail screen, depending on the row's industry id, and the right title button
 * opens a settings web page. A failed load-more rolls the page counter back, so the next load-more
 * asks for the same page.
 */
package com.synovo.fitter.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class ProductListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLaoutNotData;
    @FieldView(R.id.rg_record_type)
    private RadioGroup mRgType;
    private ProductListAdapter mAdapter;
    private Intent mIntent;
    /**
     * Shared by reference with the adapter. It is changed here and then notifyDataSetChanged is
     * called; the adapter never holds its own copy.
     */
    private List<ProductBean> mOrderBeanList = new ArrayList<>();
    /**
     * One-based page of the latest request. Refresh, a filter change and onResume reset it to 1,
     * and load-more increments it.
     */
    private int mPageNo = 1;
    /**
     * Filter sent to projectList: -1 for the first radio button, then 0, 1 and 2 for the other
     * three. The start value of -1 matches the first button.
     */
    private int type = -1;
    /**
     * Id extra from the launching intent. When it is present the filter group is hidden, so type
     * stays at its initial -1 for every request.
     */
    String friendUserId;
    /**
     * Half the status bar height, passed to the web pages as navHeight; for example, a 48-pixel
     * status bar gives 24.
     */
    int mBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ViewFind.bind(this);
        mTvTitle.setText("项目列表");
        mTvRight.setText("设置");
        friendUserId = getIntent().getStringExtra("id");
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;
        if (!StringUtils.isStringEmpty(friendUserId)) mRgType.setVisibility(View.GONE);
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true); // 能够提高性能，但不允许Item布局参数动态更改--大小
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new ProductListAdapter(mContext, mOrderBeanList);
        mListView.setAdapter(mAdapter);

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    // The token is URL-encoded because it is appended inside a query string. UTF-8
                    // is a charset every Java platform must support, so encoding with it does not
                    // throw in practice.
                    mIntent.putExtra("data", Config.autoProjectPage + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        mAdapter.setOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with this industry id open a web detail page built from the token, the
                // row's order detail id and navHeight. Every other row opens ProductDetailActivity
                // with the order detail id as the "id" extra.
                if (mOrderBeanList.get(position).getIndustryId().equals("983569116092801026")) {
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.projectDetails + URLEncoder.encode(Config.getsToken(), "utf-8") + "&id=" + mOrderBeanList.get(position).getOrderDetailsId() + "&navHeight=" + mBarHeight);
                        startActivity(mIntent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    mIntent = new Intent(mContext, ProductDetailActivity.class);
                    mIntent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                    startActivity(mIntent);
                }
            }
        });
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb1:
                        type = -1;
                        break;
                    case R.id.rb2:
                        type = 0;
                        break;
                    case R.id.rb3:
                        type = 1;
                        break;
                    case R.id.rb4:
                        type = 2;
                        break;
                }
                // A filter change restarts at page 1, so resultSuccess clears the old rows instead
                // of appending to them.
                mPageNo = 1;
                getMvpPresenter().projectList(type, friendUserId, mPageNo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, so it is the first load as well as the reload on
        // return. It keeps the current filter and starts again from page 1.
        mPageNo = 1;
        getMvpPresenter().projectList(type, friendUserId, mPageNo);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object s, int requestCode) {
        // The pull indicator is completed before the payload is inspected, so both the refresh and
        // the load-more spinners stop even when no rows come back.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        CommentBean data = (CommentBean) s;
        // On page 1 the list is cleared and the empty-data layout is shown. That layout is hidden
        // again only when a response brings at least one row. So an empty first page leaves it
        // visible, while an empty later page keeps the rows already loaded.
        if (mPageNo == 1) {
            mLaoutNotData.setVisibility(View.VISIBLE);
            mOrderBeanList.clear();
        }
        // A null context, a null list and an empty list are all handled the same way: nothing is
        // appended and the adapter is just refreshed.
        if (data.getContext() == null || ((ProductBean) data.getContext()).getList() == null || ((ProductBean) data.getContext()).getList().size() == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mLaoutNotData.setVisibility(View.GONE);
            mOrderBeanList.addAll(((ProductBean) data.getContext()).getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String s, String errcode, int requestCode) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Undoes the increment from onLoadMore, so a failed page 3 leaves mPageNo at 2 and the
        // next load-more requests 3 again. Page 1 is left unchanged.
        if (mPageNo > 1) mPageNo--;
        ToastUtils.toast(mContext, s);
        ErrorUtils.errorCode(this, errcode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Attached to the list in onCreate. Both callbacks reuse the current type and friendUserId and
     * differ only in how they set the page.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().projectList(type, friendUserId, mPageNo);
        }

        @Override
        public void onLoadMore() {
            mPageNo++;
            getMvpPresenter().projectList(type, friendUserId, mPageNo);
        }
    }
}
