/*
 * Shows the law text layout under the settings item title, with the toolbar's up button acting as
 * back.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;

import com.synovo.fitter.R;

public class LawActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_law);
		titleBar.setTitle(R.string.settings_item_law);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
