/*
 * Shows the activity_often_problem layout under the often_problem title, with a back arrow in the
 * title bar that finishes the activity.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;

import com.synovo.fitter.R;
import android.view.View;

/**
 * Extends BaseActivity rather than BaseActivity2 like the other screens here, and reaches its
 * title bar through getTitleBar().
 */
public class OftenProblemActivity extends BaseActivity {

	private static final String TAG = OftenProblemActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_often_problem);
	}

	@Override
	public void initViews() {
		super.initViews();
		getTitleBar().setTitle(R.string.often_problem);
		getTitleBar().setLeftButton(R.drawable.arrow_back, new ReturnListener(this));
	}

	/**
	 * The title bar's back button closes the screen.
	 */
	static class ReturnListener implements View.OnClickListener {
		private final OftenProblemActivity activity;

		ReturnListener(OftenProblemActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
}
