package com.synovo.fitter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.briretor.ui.util.LoadingDialogs;
import com.briretor.ui.views.LoadingDialog;
import com.synovo.fitter.MessageHandler;
import com.synovo.fitter.R;

/**
 * Base of the toolbar screens of the older layer. The layout holds the app toolbar (app_toolbar
 * with its tv_right text), which becomes the action bar with an up arrow. Like BaseActivity,
 * every setContentView binds the title bar and then runs initViews (which runs initView) and
 * initData, and the results of the network controllers arrive in handleMessage.
 */
public class BaseActivity2 extends AppCompatActivity implements MessageHandler.MessageCallback {

    protected Context context;

    /**
     * Hands the controllers' results to handleMessage. Screens give it to their controllers under
     * this name or as loadingDialog or handler; all three are the same handler.
     */
    protected MessageHandler messageHandler;
    protected MessageHandler loadingDialog;
    protected MessageHandler handler;

    /** The toolbar, also reached as titleBar and through getTitleBar(). */
    protected Toolbar toolbar;
    protected Toolbar titleBar;
    /** The text at the right end of the toolbar, empty until a screen sets it. */
    protected TextView tvRight;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        messageHandler = new MessageHandler(this);
        loadingDialog = messageHandler;
        handler = messageHandler;
    }

    @Override
    protected void onDestroy() {
        messageHandler.setRunning(false);
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
        initViews();
        initData();
    }

    public void initTitleBar() {
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        titleBar = toolbar;
        if (toolbar != null) {
            tvRight = (TextView) toolbar.findViewById(R.id.tv_right);
            // A toolbar with a title keeps the one the screen gives it after onCreate, instead of
            // taking the window title.
            toolbar.setTitle(getTitle());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initViews() {
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    protected Toolbar getTitleBar() {
        return titleBar;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Shows the loading dialog with msg, or with the default loading text when msg is empty.
     */
    public void showLoading(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.loading_msg);
        }
        if (progressDialog == null) {
            progressDialog = LoadingDialogs.create(this, msg, true);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
