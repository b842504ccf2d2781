/*
 * A menu row for the personal center list. It inflates mine_menu_item into this RelativeLayout and
 * keeps references to its icon, title, summary, unread counter and new-item badge. Each element
 * has its own setter; the resource-id setters treat -1 as leave unchanged, and setNewIcon treats
 * it as hide.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretor.ui.R;
import com.briretor.ui.util.StringUtils;

/**
 * 用于个人中心页面，ListView中的一个view
 */
public class MineMenuItem extends RelativeLayout {

	private TextView titleView, summaryView, unreadView;
	private ImageView iconView, newIconView;

	public MineMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MineMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MineMenuItem(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 加载视图
	 * @param context
	 */
	private void initView(Context context) {
		// Inflated without a parent, so the root's layout attributes give way to the MATCH_PARENT
		// x WRAP_CONTENT params passed to addView.
		View menuItemView = LayoutInflater.from(context).inflate(R.layout.mine_menu_item, null);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		iconView = (ImageView) menuItemView.findViewById(R.id.icon);
		titleView = (TextView) menuItemView.findViewById(R.id.title);
		summaryView = (TextView) menuItemView.findViewById(R.id.summary);
		unreadView = (TextView) menuItemView.findViewById(R.id.unread_count);
		newIconView = (ImageView) menuItemView.findViewById(R.id.new_icon);

		addView(menuItemView, layoutParams);

		// The row background goes on this view, not on the inflated child.
		setBackgroundResource(R.drawable.bg_menu_item_text);
	}

	/**
	 * 设置item
	 * @param iconId
	 * @param titleId
	 * @param summaryId
	 */
	public void setItem(int iconId, int titleId, int summaryId) {
		// A -1 skips that field, so setItem(icon, title, -1) keeps the current summary.
		if (iconId != -1) {
			iconView.setImageResource(iconId);
		}
		if (titleId != -1) {
			titleView.setText(titleId);
		}
		if (summaryId != -1) {
			summaryView.setText(summaryId);
		}
	}

	/**
	 * A count of zero or less hides the badge; a positive count shows the number.
	 */
	public void setUnread(int unreadCount) {
		if (unreadCount > 0) {
			unreadView.setVisibility(VISIBLE);
			unreadView.setText(String.valueOf(unreadCount));
		} else {
			unreadView.setVisibility(View.GONE);
		}
	}

	public void setIcon(int iconId) {
		if (iconId != -1) {
			iconView.setImageResource(iconId);
		}
	}

	public void setTitle(int titleId) {
		if (titleId != -1) {
			titleView.setText(titleId);
		}
	}

	public void setSummary(int summaryId) {
		if (summaryId != -1) {
			summaryView.setText(summaryId);
		}
	}

	/**
	 * Null leaves the text and visibility unchanged; any other string, even an empty one, is set
	 * and the summary is made visible.
	 */
	public void setSummary(String summaryId) {
		if (summaryId != null) {
			summaryView.setText(summaryId);
			summaryView.setVisibility(View.VISIBLE);
		}
	}

	public void setSummaryTextColor(int color) {
		// A -1 means no change; as an ARGB int it equals opaque white, 0xFFFFFFFF.
		if (color != -1) {
			summaryView.setTextColor(color);
		}
	}

	public void setSummaryTextColor(String color) {
		if (!StringUtils.isEmpty(color)) {
			// Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException for strings it does not recognize.
			summaryView.setTextColor(Color.parseColor(color));
		}
	}

	public void setNewIcon(int resId) {
		// A -1 hides the badge; any other id shows it with that image.
		if (resId != -1) {
			newIconView.setVisibility(View.VISIBLE);
			newIconView.setImageResource(resId);
		} else {
			newIconView.setVisibility(View.GONE);
		}
	}
}
