/*
 * A title bar that inflates title_bar into itself and binds its buttons, icons, title text, action
 * bar and several error and empty-state layouts to fields. The setters change the title text, the
 * action bar background, the right button's text and listener, and the left button or icon with
 * their listeners.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretor.ui.R;

public class TitleBarView extends RelativeLayout {
	
	private Button leftButton, rightButton, refreshDataButton,
			refreshNetButton;
	private ImageView leftIcon, emptyIcon;
	protected ImageView rightIcon;
	private TextView titleText, emptyTipsText;
	protected RelativeLayout actionBar;
	private LinearLayout sourceErrorLayout, netErrorLayout, topNetErrorLayout,
			errorEmptyLayout, emptyView;

	/**
	 * Same object as getContext(); stored in init for setTitle(int).
	 */
	private Context context;

	public TitleBarView(Context context) {
		super(context);
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		context = getContext();
		// The title bar layout is attached directly to this view. Child fields are bound here
		// through onFinishInflate, which also runs again when this view is inflated from XML.
		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
		onFinishInflate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Also called from init, so these are bound when the view is constructed in code.
		sourceErrorLayout = (LinearLayout) findViewById(R.id.ll_source_error);
		netErrorLayout = (LinearLayout) findViewById(R.id.ll_net_error);
		refreshDataButton = (Button) findViewById(R.id.btn_refresh_data);
		refreshNetButton = (Button) findViewById(R.id.btn_refresh_net);
		topNetErrorLayout = (LinearLayout) findViewById(R.id.top_net_error_msg);
		leftButton = (Button) findViewById(R.id.title_bar_btn_left);
		rightButton = (Button) findViewById(R.id.title_bar_btn_right);
		leftIcon = (ImageView) findViewById(R.id.title_bar_iv_left);
		rightIcon = (ImageView) findViewById(R.id.title_bar_iv_right);
		titleText = (TextView) findViewById(R.id.title_bar_name);
		actionBar = (RelativeLayout) findViewById(R.id.rl_action_bar);
		errorEmptyLayout = (LinearLayout) findViewById(R.id.ll_error_empty);
		emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
		emptyIcon = (ImageView) findViewById(R.id.iv_empty_icon);
		emptyTipsText = (TextView) findViewById(R.id.tv_empty_tips);
	}

	public Button getLeftButton() {
		return leftButton;
	}

	/**
	 * 设置标题
	 * 
	 * @param res
	 */
	public void setTitle(int res) {
		// context.getText keeps any styling in the string resource.
		titleText.setText(context.getText(res));
	}

	/**
	 * 设置标题2
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * 是否启用右按扭
	 * 
	 * @param enabled
	 */
	public void setRightButtonEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
	}

	public void setTitleBarBg(int resId) {
		actionBar.setBackgroundResource(resId);
	}

	/**
	 * The value goes to setBackgroundColor, so it must be an ARGB color such as 0xFF000000, not an
	 * R.color id.
	 */
	public void setTitleBarBgByColorId(int colorId) {
		actionBar.setBackgroundColor(colorId);
	}

	/**
	 * Null or empty text hides the button; unlike the left button and icon, hiding it keeps the
	 * listener it had before.
	 */
	public void setRightButton(String text, OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(text);
			rightButton.setOnClickListener(listener);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	public void setLeftButton(int res, OnClickListener listener) {
		// Like setLeftIcon, for the left button: the drawable becomes its background.
		if (res > 0) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(res);
			leftButton.setOnClickListener(listener);
		} else {
			leftButton.setVisibility(View.GONE);
			leftButton.setOnClickListener(null);
		}
	}

	public void setLeftIcon(int res, OnClickListener listener) {
		// Shown only for a positive drawable id; otherwise hidden with its listener removed.
		if (res > 0) {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageResource(res);
			leftIcon.setOnClickListener(listener);
		} else {
			leftIcon.setVisibility(View.GONE);
			leftIcon.setOnClickListener(null);
		}
	}
}
