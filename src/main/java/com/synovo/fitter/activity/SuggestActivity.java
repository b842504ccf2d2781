/*
 * Feedback screen. Text is sent with the user id either from the confirm button or from the
 * keyboard's done action; both paths apply the same empty check. The controller reports back
 * through handleMessage, which closes the screen on success and shows the error text on failure.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.CommentController;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.views.ContainsEmojiEditText;

public class SuggestActivity extends BaseActivity2 {

	private final static String tag = SuggestActivity.class.getSimpleName();

	ContainsEmojiEditText feedbackEdit;
	private Button confirmButton;

	CommentController commentController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		titleBar.setTitle(R.string.settings_item_feedback);
	}

	@Override
	public void initViews() {
		super.initViews();
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		feedbackEdit = (ContainsEmojiEditText) findViewById(R.id.edit);
		// Multi-line input with single-line mode and horizontal scrolling off, so long feedback
		// wraps instead of scrolling sideways.
		feedbackEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		feedbackEdit.setSingleLine(false);
		feedbackEdit.setHorizontallyScrolling(false);
		commentController = new CommentController(context, loadingDialog);

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text is trimmed before the check, so input of only spaces counts as empty and
				// shows the prompt instead of sending.
				if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
					AlertDialogUtils.show(context, R.string.suggest_null_prompt_info);
				} else {
					commentController.commentsRequest(GuideShownPrefs.getUserId(context), feedbackEdit.getText().toString().trim());
				}
			}
		});

		feedbackEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Same send logic as the button; returning false leaves the editor's default
				// handling of the action in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
						AlertDialogUtils.show(context, R.string.suggest_null_prompt_info);
					} else {
						commentController.commentsRequest(GuideShownPrefs.getUserId(context), feedbackEdit.getText().toString().trim());
					}
				}
				return false;
			}
		});
	}

	@Override
	public void handleMessage(Message msg) {
		// Loading is dismissed before any branch, so unknown message codes still clear it.
		dismissLoading();
		switch (msg.what) {
		case CommentController.MSG_FEEDBACK_PUBLISH_SUCCESS:
			AlertDialogUtils.show(context, R.string.feedback_success);
			finish();
			break;
		case CommentController.MSG_FEEDBACK_PUBLISH_FAILED:
			AlertDialogUtils.show(context, (String) msg.obj);
			break;
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
