/*
 * Test screen that installs its toolbar as the support action bar, hides the action bar's title
 * and logo display, and sets the toolbar's title text. On API 21 and above the window enters with
 * a 300 ms explode transition.
 */
package com.synovo.fitter.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.transition.Transition;
import android.widget.LinearLayout;

import com.synovo.fitter.R;

/**
 * 测试ToolBar 切换
 */
public class TestToolBarActivity extends AppCompatActivity {

	Toolbar   toolbar ;
	LinearLayout contentLayout ;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_toolbar); 
		
		// Explode and setEnterTransition need API 21, hence the version check inside.
		setupEnterTransition();
		
		 toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		 contentLayout = (LinearLayout) findViewById(R.id.layout);
		
		setSupportActionBar(toolbar);
		
	
		// getSupportActionBar is non-null here because setSupportActionBar ran just before.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		
		
		toolbar.setTitle("23321");
	}
	
	private void setupEnterTransition() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Transition slideTransition = new Explode();
			slideTransition.setDuration(300);
			getWindow().setEnterTransition(slideTransition);
		}
	}
	@TargetApi(21)
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		// Returns true after going back, so up navigation is reported as handled.
		return true;
	}
}
