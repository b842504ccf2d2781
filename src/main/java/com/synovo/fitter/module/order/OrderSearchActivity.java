/*
 * Searches the user's orders by keyword and keeps a local search history. Typing a query and
 * pressing the keyboard's search action, or tapping a history tag, resets paging and asks the
 * presenter for page 1; results come back through resultSuccess, which swaps the history panel for
 * the result list or an empty placeholder. The history list is read from ACache under
 * "searchHistory" at start-up, newest first, and is written back when a search adds a term, when
 * editing is completed, and removed when history is cleared. A flag toggles the tag cloud between
 * search mode and delete mode, and the shared page counter is reset, advanced and rolled back by
 * the pull-to-refresh listener and the result callbacks.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.ACache;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Class: OrderSearchActivity
 * @Description:  订单搜索界面
 */
@CreatePresenter(OrderPresenter.class)
public class OrderSearchActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.tv_cancel)
    private TextView mTvCancal;
    @FieldView(R.id.tv_delete)
    private TextView mTvHistoryDelete;
    @FieldView(R.id.tv_complete)
    private TextView mTvComplete;
    @FieldView(R.id.id_tagFlowLayout)
    private TagFlowLayout tagFlowLayout;
    @FieldView(R.id.img_delete)
    private ImageView mImgDelete;
    @FieldView(R.id.img_input_delete)
    private ImageView mImgInputDelete;
    @FieldView(R.id.edit_search)
    private EditText mEtSearch;
    @FieldView(R.id.layout_history)
    private LinearLayout mLayoutHistory;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;
    @FieldView(R.id.img_back)
    private ImageView mImgBack;


    /**
     * Kept in a field so the confirm dialog's callback can reach the history list after the dialog
     * closes.
     */
    private ChangeListener mChangeListener;

    private ACache acache;
    private com.synovo.publicmodel.view.tag.TagAdapter mTagAdapter;
    private LayoutInflater mInflater;

    /**
     * The last submitted query; refresh and load-more reuse it so paging stays on the same search.
     */
    private String filter;
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();
    /**
     * Page number of the next or latest request; 1 means the list is replaced rather than
     * appended.
     */
    private int mPageNo = 1;
    /**
     * Fixed value sent as the first argument of every order list request from this screen.
     */
    private int type = 5;

    /**
     * History terms in display order, newest first; shared by the tag adapter, so it must be
     * changed together with notifyDataSetChanged.
     */
    private ArrayList<String> searchList = new ArrayList<>();
    /**
     * When true, tags show a delete icon and a tap removes the tag instead of searching.
     */
    private boolean isShowDelete = false;
    private OrderAdapterNew mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // The annotated view fields are used from here on, so binding runs right after the layout
        // is set.
        ViewFind.bind(this);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusUtil.setSystemStatus(this, false, true);

        acache = ACache.get(mContext);

        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        mAdapter = new OrderAdapterNew(mContext, mOrderBeanList);
        mListView.setAdapter(mAdapter);

        // 点击item进入详情
        mAdapter.setOnItemClickListener(new OrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Position indexes mOrderBeanList, the same list the adapter was built with, so
                // both stay in step.
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });

        // 点击备忘录进入列表
        mAdapter.setOnMemoClickListener(new OrderAdapterNew.OnMemoClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, LookOrderMemoActivity.class);
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });

        //设置键盘按钮
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // All spaces are stripped, not just trimmed; e.g. " 12 34 " searches for
                    // "1234", and an all-space entry is rejected as empty.
                    filter = mEtSearch.getText().toString().replaceAll(" ", "");
                    if (StringUtils.isStringEmpty(filter)) {
                        ToastUtils.toast(mContext, R.string.not_null);
                        return false;
                    } else {
                        if (searchList == null) {
                            searchList = new ArrayList<>();
                        }
                        // A term already in history is neither duplicated nor moved to the front;
                        // a new term goes first and the whole list is cached at once.
                        if (!searchList.contains(filter)) {
                            searchList.add(0, filter);
                            acache.put("searchHistory", searchList);
                        }

                        // Every new search starts from page 1 so resultSuccess clears the previous
                        // results.
                        mPageNo = 1;
                        getMvpPresenter().orderListReq(type, filter, mPageNo);
                    }
                }
                // Returns false even on search, so the action is not marked as consumed and the
                // keyboard's default handling still runs.
                return false;
            }
        });
        //读取搜索历史并去重
        try {
            // Any failure reading or casting the cached history is swallowed, leaving the history
            // empty.
            ArrayList<String> mName = (ArrayList<String>)acache.getAsObject("searchHistory");
            if (mName != null) {
                // Keeps the first occurrence of each term in its original order; e.g. ["a", "b",
                // "a"] becomes ["a", "b"].
                Set set = new HashSet();
                for (String item : mName) {
                    if (set.add(item)) {
                        searchList.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }

        // With saved history the history panel is shown and results hidden; without it both the
        // history panel and the placeholder are hidden.
        if (searchList != null && searchList.size() > 0) {
            mLayoutHistory.setVisibility(View.VISIBLE);
            mLayoutNotData.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            mLayoutNotData.setVisibility(View.GONE);
            mLayoutHistory.setVisibility(View.GONE);
        }
        mInflater = LayoutInflater.from(mContext);
        mTagAdapter = new com.synovo.publicmodel.view.tag.TagAdapter<String>(searchList) {

            @Override
            protected View getView(ViewGroup parent, final int position, String mName) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.search_tag_item, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                ImageView mDelete = (ImageView) view.findViewById(R.id.img_delete);
                if (isShowDelete) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowDelete) {
                            // Removal changes only the in-memory list; it reaches the cache only
                            // when editing is completed or a new search term is saved.
                            searchList.remove(position);
                            mTagAdapter.notifyDataSetChanged();
                            // An empty history hides its panel so no empty tag area remains.
                            if (searchList.size() == 0) {
                                mLayoutHistory.setVisibility(View.GONE);
                            }
                        } else {
                            // Tapping a tag both fills the box and records the term as the filter,
                            // so later refresh and load-more pages use it.
                            mEtSearch.setText(searchList.get(position));
                            filter = searchList.get(position);
                            mPageNo = 1;
                            getMvpPresenter().orderListReq(type, searchList.get(position), mPageNo);
                        }
                    }
                });
                textView.setText(mName);
                return view;
            }
        };
        tagFlowLayout.setAdapter(mTagAdapter);

        mTvHistoryDelete.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mImgInputDelete.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mTvCancal.setOnClickListener(this);
        mEtSearch.addTextChangedListener(mTextWatcher);
    }


    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // The list and cache are cleared only when the dialog's callback receives a
                // non-empty string.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!StringUtils.isStringEmpty(string)) {
                            searchList.clear();
                            acache.remove("searchHistory");
                            mLayoutNotData.setVisibility(View.GONE);
                            mLayoutHistory.setVisibility(View.GONE);
                        }
                    }
                };
                new CustomDialog(mContext, getString(R.string.remind_title), "确定清空历史搜索吗？", getString(R.string.cancel), "确定", mChangeListener).show();
                break;
            case R.id.tv_complete:
                // Leaving delete mode saves the edited list to the cache and redraws the tags
                // without delete icons.
                mTvHistoryDelete.setVisibility(View.GONE);
                mTvComplete.setVisibility(View.GONE);
                mImgDelete.setVisibility(View.VISIBLE);
                isShowDelete = false;
                acache.put("searchHistory", searchList);
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.img_delete:
                // Entering delete mode reveals the clear-all and done controls and redraws each
                // tag with a delete icon.
                mTvHistoryDelete.setVisibility(View.VISIBLE);
                mTvComplete.setVisibility(View.VISIBLE);
                mImgDelete.setVisibility(View.GONE);
                isShowDelete = true;
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.img_back:
                // Returns from results to the history panel without clearing the query or the
                // loaded results.
                mLayoutHistory.setVisibility(View.VISIBLE);
                mLayoutNotData.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.img_input_delete:
                // Clearing the text also fires the text watcher, which hides this clear icon.
                mEtSearch.setText("");
                mLayoutHistory.setVisibility(View.VISIBLE);
                mLayoutNotData.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 输入框内容监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the box holds text.
            if (mEtSearch.getText().toString().length() > 0) {
                mImgInputDelete.setVisibility(View.VISIBLE);
            } else {
                mImgInputDelete.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int tag) {
        // Both the pull-to-refresh state and the loading dialog are ended before the result is
        // handled; the tag is ignored, and every success is cast to OrderModel.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        OrderModel orderModel = (OrderModel)object;
        // Page 1 replaces the list and first shows the empty placeholder and the back button; the
        // placeholder stays only if this page has no orders.
        if (mPageNo == 1) {
            mLayoutNotData.setVisibility(View.VISIBLE);
            mLayoutHistory.setVisibility(View.GONE);
            mOrderBeanList.clear();
            mImgBack.setVisibility(View.VISIBLE);
        }
        // An empty or missing page adds nothing, so load-more past the last page leaves the list
        // as it was.
        if (orderModel.getContext() == null || orderModel.getContext().getList() == null || orderModel.getContext().getList().size() == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLayoutNotData.setVisibility(View.GONE);
            mOrderBeanList.addAll(orderModel.getContext().getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String errorStr, String errorCode, int tag) {
        hideLoadingDialog();
        // The placeholder is shown on any failure, even when results from earlier pages are still
        // listed.
        mLayoutNotData.setVisibility(View.VISIBLE);
        mListView.setPullLoadMoreCompleted();
        // Rolls back a failed load-more so the next one requests the same page; e.g. page 3 fails,
        // the counter returns to 2, and the next load-more asks for 3 again.
        if (mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.toast(mContext, errorStr);
        ErrorUtils.errorCode(OrderSearchActivity.this, errorCode);
    }


    /**
     * @Class: OrderSearchActivity.PullLoadMoreListener
     * @Description: 滑动监听（下拉刷新，上拉加载）
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh() {
            // A refresh repeats the current filter from page 1, which makes resultSuccess clear
            // the list.
            mPageNo = 1;
            getMvpPresenter().orderListReq(type, filter, mPageNo);
        }

        /**
         * 加载更多
         */
        @Override
        public void onLoadMore() {
            // The counter is advanced before the request; resultFailure rolls it back if that page
            // fails.
            mPageNo++;
            getMvpPresenter().orderListReq(type, filter, mPageNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Stops any timers the order adapter runs for its rows once the screen is destroyed.
            mAdapter.cancelAllTimers();
        }
    }

}
