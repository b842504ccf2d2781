package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.ChangeUserInfoController;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.views.ContainsEmojiEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.briretor.ui.util.GuideShownPrefs;
import com.synovo.fitter.module.login.BindPhoneActivity;

public class MyIntroduceActivity extends BaseActivity2 {
    private static final String TAG = BindPhoneActivity.class.getSimpleName();
    private Intent intent;
    private Button confirmButton;
    ContainsEmojiEditText editText;
    ChangeUserInfoController controller;

    private String content = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_introduce);
        titleBar.setTitle(R.string.my_introduce);
    }


    @Override
    public void initViews() {
        super.initViews();
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        editText = (ContainsEmojiEditText) findViewById(R.id.edit);
        editText.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);

        intent = getIntent();

        // The "content" extra must be present, because setSelection below reads its length.
        content = intent.getStringExtra("content");

        editText.setText(content);
        // Multi-line input with horizontal scrolling off makes long text wrap instead of scrolling
        // sideways.
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        // Puts the cursor after the existing text.
        editText.setSelection(content.length());

        controller = new ChangeUserInfoController(context, messageHandler);

        confirmButton.setOnClickListener(new IntroduceConfirmClickListener(this));
        editText.setOnEditorActionListener(new IntroduceEditorActionListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ChangeUserInfoController.CHANGE_USER_SUCCESS:
                AlertDialogUtils.show(context, R.string.change_success);
                // The result uses code 4 and carries the trimmed text under "notice_title". The
                // broadcast lets other screens listening for this action reload user info before
                // this screen finishes.
                Intent result = new Intent(context, ChangePersonalActivity.class);
                result.putExtra("notice_title", editText.getText().toString().trim());
                setResult(4, result);
                intent = new Intent();
                intent.setAction("com.broadcast.userinfo.action");
                sendBroadcast(intent);
                finish();
                break;
            case ChangeUserInfoController.CHANGE_USER_FAILED:
                AlertDialogUtils.show(context, R.string.toast_task_load_failed);
                break;

        }

        dismissLoading();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /** Saves the introduction as the worker's "introduce" field; the reply is 90011 or 90012. */
    final void submitIntroduce() {
        showLoading("");
        controller.changeUserInfoRequest("introduce", editText.getText().toString().trim(),
                GuideShownPrefs.getUserToken(context));
    }

    /**
     * The confirm button saves the introduction.
     */
    static class IntroduceConfirmClickListener implements View.OnClickListener {
        private final MyIntroduceActivity activity;

        IntroduceConfirmClickListener(MyIntroduceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.submitIntroduce();
        }
    }

    /**
     * The keyboard's done action saves the introduction too.
     */
    static class IntroduceEditorActionListener implements TextView.OnEditorActionListener {
        private final MyIntroduceActivity activity;

        IntroduceEditorActionListener(MyIntroduceActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.submitIntroduce();
                return true;
            }
            return false;
        }
    }
}
