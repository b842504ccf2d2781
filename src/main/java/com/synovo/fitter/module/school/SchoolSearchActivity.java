/*
 * Runs a school search screen where the user searches by typed text, a past search or a hot
 * keyword, and sees the results in a pull-to-load list. Every search path fills the shared request
 * map and calls the presenter's pageForApp. resultSuccess treats request code 1001 as a page of
 * schools and 1003 as the hot-word list, which is asked for once at the end of onCreate. Past
 * searches live in searchList, newest first, and are mirrored to ACache under the key "search".
 * The screen switches between a browse state (history and hot words shown) and a results state
 * (list or no-data placeholder shown) by toggling layout visibility.
 */
package com.synovo.fitter.module.school;

import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.HotWordsBean;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.ACache;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CreatePresenter(SchoolPresenter.class)
public class SchoolSearchActivity extends AbstractMvpAppCompatActivity<MainView, SchoolPresenter> implements MainView, View.OnClickListener {
    @FieldView(R.id.img_back)
    private ImageView mImgBack;
    @FieldView(R.id.tv_cancel)
    private TextView mTvCancal;
    @FieldView(R.id.img_delete)
    private ImageView mImgDelete;
    @FieldView(R.id.layout_history)
    private LinearLayout mLayoutHistory;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;
    @FieldView(R.id.tv_delete)
    private TextView mTvHistoryDelete;
    @FieldView(R.id.tv_complete)
    private TextView mTvComplete;
    @FieldView(R.id.edit_search)
    private EditText mEtSearch;
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.id_tagFlowLayout)
    private TagFlowLayout tagFlowLayout;
    @FieldView(R.id.layout_keyword)
    private LinearLayout mLayoutKeyword;
    @FieldView(R.id.id_tag_keyword)
    private TagFlowLayout mLayoutKeywordTag;
    @FieldView(R.id.img_input_delete)
    private ImageView mImgInputDelete;

    /**
     * Cache that holds the history list under the key "search"; it is read once in onCreate and
     * rewritten whenever a search is added or edit mode is finished.
     */
    private ACache acache;
    private TagAdapter mTagAdapter;
    private LayoutInflater mInflater;
    private SchoolCollectAdapter mAdapter;
    /**
     * The adapter is built around this exact list, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing stale data.
     */
    private List<SchoolBean> mList = new ArrayList<>();
    /**
     * Request parameters shared by every search; a search keeps at most one of "condition" (free
     * text) or "keywordId" (hot word) by removing the other first.
     */
    private Map<String, String> map = new HashMap<>();
    private ChangeListener mChangeListener;
    private String filter;
    /**
     * Page counter that resultSuccess checks: 1 means the next result replaces mList, and any
     * other value means it is appended.
     */
    private int mPageNo = 1;
    private int type = 5;
    /**
     * History shown in tagFlowLayout, newest at index 0 and without duplicates; the onCreate
     * listener recreates it if it is ever null.
     */
    private ArrayList<String> searchList = new ArrayList<>();
    private TagAdapter mTagAdapterKeyWord;
    private List<HotWordsBean> mKeyWordList = new ArrayList<>();
    /**
     * True while the history tags are in delete mode, where tapping a tag removes it instead of
     * searching.
     */
    private boolean isShowDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_search);
        // Fills the @FieldView fields from the layout, so it must follow setContentView; every
        // view field is null before this call.
        ViewFind.bind(this);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusUtil.setSystemStatus(this, false, true);
        mInflater = LayoutInflater.from(mContext);
        acache = ACache.get(mContext);

        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new SchoolCollectAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        // AbkUtils.schoolClick checks the school's limits, limit text and grade; when it returns
        // false the detail screen is not opened.
        mAdapter.setOnItemClickLitener(new SchoolCollectAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                if (!AbkUtils.schoolClick(mContext,
                        mList.get(position).getLimits(), mList.get(position).getLimitStr(),
                        mList.get(position).getGrade())) {
                    return;
                }
                Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                // The detail screen receives the school id under "id" and its link under "data".
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("data", mList.get(position).getLink());
                startActivity(intent);
            }
        });

        //自动弹出

        showSoftInputFromWindow(mEtSearch);
        // Handles only the keyboard's search action: it strips every space from the text (" No 1 "
        // becomes "No1"), refuses an empty result with a toast, records new text at the front of
        // the history and asks for page 1 with 50 results.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filter = mEtSearch.getText().toString().replaceAll(" ", "");
                    if (StringUtils.isStringEmpty(filter)) {
                        ToastUtils.toast(mContext, R.string.not_null);
                        return false;
                    }
                    if (searchList == null) {
                        searchList = new ArrayList<>();
                    }
                    if (!searchList.contains(filter)) {

                        searchList.add(0, filter);
                        acache.put("search", searchList);
                    }
                    mPageNo = 1;
                    // The same map is reused for every search, so the key of the other search
                    // kind is removed before each request.
                    map.remove("keywordId");
                    map.put("condition", filter);
                    map.put("pageSize", "50");
                    map.put("pageNo", mPageNo + "");
                    getMvpPresenter().pageForApp(map);
                }
                // Returning false reports the action as not consumed, so the default editor
                // handling still runs.
                return false;
            }
        });
        // Restores history from the cache, skipping repeats through the HashSet while keeping the
        // cached order. Any exception, such as from a missing or non-list entry, is swallowed and
        // leaves the history empty.
        try {
            ArrayList<String> searchList2 = (ArrayList<String>) acache.getAsObject("search");
            Set<String> set = new HashSet<>();
            for (String st : searchList2) {
                if (set.add(st) == true) {
                    searchList.add(st);
                }
            }
        } catch (Exception e) {

        }

        // With history present, the screen opens in the browse state with the result list hidden;
        // otherwise the history block is hidden too.
        if (searchList != null && searchList.size() > 0) {
            mLayoutHistory.setVisibility(View.VISIBLE);
            mLayoutNotData.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            mLayoutNotData.setVisibility(View.GONE);
            mLayoutHistory.setVisibility(View.GONE);
        }

        // Each history tag shows a delete icon only in delete mode. The captured position stays
        // valid because every change to searchList is followed by notifyDataSetChanged, which
        // rebuilds the tags.
        mTagAdapter = new TagAdapter<String>(searchList) {
            @Override
            protected View getView(ViewGroup parent, final int position, String text) {
                final View view = mInflater.inflate(R.layout.search_tag_item, parent, false);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
                if (isShowDelete) {
                    img_delete.setVisibility(View.VISIBLE);
                } else {
                    img_delete.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Normal mode: the tapped text is put in the box and searched as free
                        // text, page 1, 50 per page.
                        if (!isShowDelete) {
                            mEtSearch.setText(searchList.get(position));
                            mPageNo = 1;
                            map.remove("keywordId");
                            map.put("condition", searchList.get(position));
                            map.put("pageSize", "50");
                            map.put("pageNo", mPageNo + "");
                            getMvpPresenter().pageForApp(map);
                        } else {
                            // Delete mode: removal changes only the in-memory list; the cache is
                            // rewritten when the user taps complete, or is removed here once the
                            // last entry is gone.
                            searchList.remove(position);
                            mTagAdapter.notifyDataSetChanged();
                            if (searchList.size() == 0) {
                                mLayoutHistory.setVisibility(View.GONE);
                                acache.remove("search");
                            }
                        }
                    }
                });
                tvContent.setText(text);
                return view;
            }
        };

        tagFlowLayout.setAdapter(mTagAdapter);

        // Hot-word tags search by the keyword's id rather than its text, and the tapped word is
        // also added to the front of the history if it is new.
        mTagAdapterKeyWord = new TagAdapter<HotWordsBean>(mKeyWordList) {
            @Override
            protected View getView(ViewGroup parent, final int position, HotWordsBean o) {
                View view = mInflater.inflate(R.layout.search_tag_item, parent, false);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mEtSearch.setText(mKeyWordList.get(position).getKeyWord());
                        if (!searchList.contains(mKeyWordList.get(position).getKeyWord()) &&
                                !searchList.contains(mKeyWordList.get(position).getKeyWord())) {
                            searchList.add(0, mKeyWordList.get(position).getKeyWord());
                            acache.put("search", searchList);
                        }
                        mPageNo = 1;
                        // Drops any free-text condition so the request carries only keywordId.
                        map.remove("condition");
                        map.put("keywordId", mKeyWordList.get(position).getId() + "");
                        map.put("pageSize", "50");
                        map.put("pageNo", mPageNo + "");

                        getMvpPresenter().pageForApp(map);
                    }
                });
                tvContent.setText(o.getKeyWord());
                return view;
            }
        };
        mLayoutKeywordTag.setAdapter(mTagAdapterKeyWord);
        mTvHistoryDelete.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mImgInputDelete.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mTvCancal.setOnClickListener(this);

        // Keeps the clear icon in step with whether the box has text.
        mEtSearch.addTextChangedListener(mTextWatcher);
        // The dialog is hidden again in resultSuccess or resultFailure, whichever answers the
        // hot-word request.
        showLoadingDialog("");
        getMvpPresenter().queryHotWords();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon only when the box holds at least one character; setText("")
            // from the clear button comes back through here and hides it.
            if (mEtSearch.getText().toString().length() > 0) {
                mImgInputDelete.setVisibility(View.VISIBLE);
            } else {
                mImgInputDelete.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Gives the box focus and asks the input method manager to show the soft keyboard for it;
     * focusability is set first because requestFocus only moves focus to a view that can take it.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Routes the shared click listener by view id: complete and the delete icon leave and enter
     * delete mode, clear and back return to the browse state, cancel closes the screen, and the
     * history delete text asks before clearing everything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                // Leaving delete mode writes the edited history back to the cache and redraws the
                // tags without delete icons.
                mTvHistoryDelete.setVisibility(View.GONE);
                mTvComplete.setVisibility(View.GONE);
                mImgDelete.setVisibility(View.VISIBLE);
                isShowDelete = false;
                acache.put("search", searchList);
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.img_delete:
                mTvHistoryDelete.setVisibility(View.VISIBLE);
                mTvComplete.setVisibility(View.VISIBLE);
                mImgDelete.setVisibility(View.GONE);
                isShowDelete = true;
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.img_input_delete:
                // Clearing the text also returns to the browse state, the same as the back icon
                // below.
                mEtSearch.setText("");
                mLayoutHistory.setVisibility(View.VISIBLE);
                mLayoutKeyword.setVisibility(View.VISIBLE);
                mLayoutNotData.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.img_back:
                mLayoutHistory.setVisibility(View.VISIBLE);
                mLayoutKeyword.setVisibility(View.VISIBLE);
                mLayoutNotData.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                mTagAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_delete:
                // The dialog calls refreshString; history is cleared, both in memory and in the
                // cache, only when it passes a non-empty string.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!StringUtils.isStringEmpty(string)) {
                            searchList.clear();
                            acache.remove("search");
                            mLayoutNotData.setVisibility(View.GONE);
                            mLayoutHistory.setVisibility(View.GONE);
                        }
                    }
                };
                CustomDialog customDialog = new CustomDialog(mContext, getString(R.string.remind_title),
                        "确定清空历史搜索吗？", getString(R.string.cancel), "确定", mChangeListener);
                customDialog.show();
                break;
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
            case 1001:
                // Ends any pull indicator before the result is checked, so an early return below
                // cannot leave it spinning.
                mListView.setPullLoadMoreCompleted();
                CommentBean bean = (CommentBean) data;
                mImgBack.setVisibility(View.VISIBLE);
                // For a first page the old results are cleared and the no-data placeholder is
                // shown first; it stays visible if the page is empty or missing. For example, a
                // page 1 with zero schools leaves the placeholder shown, while an empty later page
                // keeps the results already listed.
                if (mPageNo == 1) {
                    mLayoutNotData.setVisibility(View.VISIBLE);
                    mLayoutHistory.setVisibility(View.GONE);
                    mLayoutKeyword.setVisibility(View.GONE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                if (bean.getContext() == null) {
                    return;
                }
                if (((SchoolBean) bean.getContext()).getList() == null) {
                    return;
                }
                // Only a non-empty page shows the list, hides the placeholder and appends the
                // schools.
                if (((SchoolBean) bean.getContext()).getList().size() != 0) {
                    mListView.setVisibility(View.VISIBLE);
                    mLayoutNotData.setVisibility(View.GONE);
                    mList.addAll(((SchoolBean) bean.getContext()).getList());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1003:
                CommentBean bean1 = (CommentBean) data;
                // A null or empty hot-word list hides the whole keyword section; the list is still
                // cleared so no old tags remain.
                if (bean1.getContext() == null || ((List) bean1.getContext()).size() == 0) {
                    mLayoutKeyword.setVisibility(View.GONE);
                }
                mKeyWordList.clear();
                if (bean1.getContext() != null) {
                    mKeyWordList.addAll((Collection) bean1.getContext());
                }
                mTagAdapterKeyWord.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void resultFailure(String msg, String errorCode, int requestCode) {
        // Any failure, whatever its request code, shows the no-data placeholder, stops the pull
        // indicator, shows the message and passes the error code to ErrorUtils.
        hideLoadingDialog();
        mLayoutNotData.setVisibility(View.VISIBLE);
        mListView.setPullLoadMoreCompleted();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Only adjusts mPageNo and stops the indicator; the page number in the request map is written
     * by the search handlers, which always reset it to 1.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the next result replace the list in resultSuccess.
            mPageNo = 1;
            mListView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            // Moving past 1 makes the next result be appended to mList instead of replacing it.
            mPageNo++;
            mListView.setPullLoadMoreCompleted();

        }
    }
}
