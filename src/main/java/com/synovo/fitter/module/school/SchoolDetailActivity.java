/*
 * Shows a course page in a web view and lets the worker collect the course. The link from the
 * launch intent is loaded at once. The detail query started in onCreate may then replace the title
 * and, only when no link came with the intent, supply the page to load. Both the detail and the
 * collect request send just the course id, built by params().
 */
package com.synovo.fitter.module.school;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情：打开课程的页面，可收藏课程。
 * Extras: "id" the course id (long) and "data" the course page link.
 */
@CreatePresenter(SchoolPresenter.class)
public class SchoolDetailActivity extends AbstractMvpAppCompatActivity<MainView, SchoolPresenter> implements MainView {
    @FieldView(R.id.webView)
    private WebView mWebView;
    private long mId;
    /**
     * Set to the detail link when none was passed, so a later detail answer does not load the page
     * again.
     */
    private String mLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detail);
        ViewFind.bind(this);
        mTvTitle.setText("课程详情");
        mId = getIntent().getLongExtra("id", 0);
        mLink = getIntent().getStringExtra("data");

        // Scripts and DOM storage are turned on for the course page; the WebViewClient keeps links
        // opening inside this view rather than in another app.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (!StringUtils.isStringEmpty(mLink)) {
            mWebView.loadUrl(mLink);
        }

        // 收藏
        mTvRight.setText("收藏");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpPresenter().courseCollect(params());
            }
        });

        getMvpPresenter().pageForAppDetails(params());
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        // A missing "id" extra sends "0".
        map.put("id", mId + "");
        return map;
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int type) {
        hideLoadingDialog();
        // Answers for the detail and the collect request are told apart by type; other types only
        // close the loading dialog.
        if (type == SchoolPresenter.CODE_SUCCESS) {
            SchoolBean bean = (SchoolBean) ((CommentBean) result).getContext();
            if (bean == null) {
                return;
            }
            // An empty title keeps 课程详情.
            if (!StringUtils.isStringEmpty(bean.getTitle())) {
                mTvTitle.setText(bean.getTitle());
            }
            // Opened without a link: the page comes from the details.
            if (StringUtils.isStringEmpty(mLink) && !StringUtils.isStringEmpty(bean.getLink())) {
                mLink = bean.getLink();
                mWebView.loadUrl(mLink);
            }
        } else if (type == SchoolPresenter.CODE_COLLECT_SUCCESS) {
            ToastUtils.toast(mContext, "收藏成功");
        }
    }

    @Override
    public void resultFailure(String message, String errorCode, int type) {
        hideLoadingDialog();
        // Failures of both requests are shown the same way.
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
