/*
 * Draws a progress fill behind a left-aligned title with an icon and a right-aligned tappable
 * action icon, and restyles them for each ProgressButtonState. setState stores the state and
 * forwards it to the progress view. It then calls one show or hide method and, for NONE, NORMAL
 * and SUCCESS, also moves progress to 0, 0 or 100. The show and hide methods all go through
 * applyStyle. Taps on the action area report the stored state to clickListener, and a layout
 * listener caps the title width.
 */
package com.landaria.echatsdk.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.sdk.pro.ProgressIndicatorView;

public class ProgressButton extends RelativeLayout {

    public static final int COLOR_PRIMARY = -14520833;
    public static final int COLOR_IDLE = -14998484;
    public static final int COLOR_ERROR = -2087900;

    public ProgressIndicatorView progressView;
    public TextView titleText;
    public LinearLayout actionContainer;
    public ImageView actionIcon;
    /**
     * Reported by the click handler; only setState changes it.
     */
    public ProgressButtonState state = ProgressButtonState.NORMAL;
    public ClickListener clickListener;
    /**
     * Stored only; nothing in this class reads it back.
     */
    public int progress = 0;
    /**
     * Wrapped so setTint also works before API 21; the same uploadIcon object is retinted on each
     * state change.
     */
    public Drawable uploadIcon, tipsIcon;

    public ProgressButton(Context context) {
        super(context);
        initView(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Children are added as progress view, title, then action area, and RelativeLayout draws later
     * children on top, so the title and action area sit over the progress fill.
     */
    public final void initView(Context context, AttributeSet attrs) {
        int iconPadding = dpToPx(8);
        int marginLeft = dpToPx(10);
        int iconSize = dpToPx(24);
        int actionContainerWidth = dpToPx(60);
        int extraWidth = dpToPx(77);

        // 固定为从左到右布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Keeps the left and right alignment rules and the left compound drawable on the same
            // sides in right-to-left locales.
            setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // 背景进度视图
        progressView = new ProgressIndicatorView(context);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 标题文本
        titleText = new TextView(context);
        uploadIcon = ContextCompat.getDrawable(context, R.drawable.echat_ic_upload);
        if (uploadIcon != null) {
            uploadIcon = DrawableCompat.wrap(uploadIcon);
        }
        tipsIcon = ContextCompat.getDrawable(context, R.drawable.echat_ic_tips);
        if (tipsIcon != null) {
            tipsIcon = DrawableCompat.wrap(tipsIcon);
        }

        titleText.setCompoundDrawablesWithIntrinsicBounds(uploadIcon, null, null, null);
        titleText.setCompoundDrawablePadding(iconPadding);
        titleText.setTextColor(COLOR_PRIMARY);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(iconSize, 0, 0, 0);
        titleParams.addRule(ALIGN_PARENT_LEFT);
        titleParams.addRule(CENTER_VERTICAL);
        titleText.setLayoutParams(titleParams);
        addView(titleText);

        // 动作容器
        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Fixed at 60dp wide by full height, so the tap target is larger than the 24dp icon inside
        // it.
        LayoutParams actionParams = new LayoutParams(actionContainerWidth, LayoutParams.MATCH_PARENT);
        actionParams.setMargins(0, 0, iconPadding, 0);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        actionContainer.setLayoutParams(actionParams);

        // 动作图标
        actionIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMargins(marginLeft, 0, 0, 0);
        actionIcon.setLayoutParams(iconParams);
        actionIcon.setImageResource(R.drawable.echat_ic_send);
        actionContainer.addView(actionIcon);

        // 动态添加点击事件
        actionContainer.setOnClickListener(view -> {
            // Reports the state as it is at tap time; in PROGRESS the container is still visible,
            // so a tap reports PROGRESS.
            if (clickListener != null) {
                clickListener.onClick(ProgressButton.this, state);
            }
        });

        addView(actionContainer);

        // 按可用宽度限制标题的最大宽度
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs after every global layout pass. Example at density 2: a width of 1000px minus
            // 48 (icon size), 16 (padding) and 154 (extra width) caps the title at 782px.
            int measuredWidth = getWidth();
            int freeWidth = measuredWidth - iconSize - iconPadding - extraWidth;
            titleText.setMaxWidth(freeWidth);
        });
    }

    // dp转px
    public final int dpToPx(int dp) {
        // Uses the system density, not the context's; adding 0.5 rounds to nearest, so 8dp at
        // density 2.75 gives 22.5, truncated to 22.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The text color is set even when icon is null, which keeps the current drawable; with
     * applyTint false the drawable keeps whatever tint it already had.
     */
    public final void applyStyle(int textColor, Drawable icon, boolean applyTint) {
        if (titleText != null) {
            if (icon != null) {
                if (applyTint) {
                    DrawableCompat.setTint(icon, textColor);  // 与文字同色
                }
                titleText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            titleText.setTextColor(textColor);
        }
    }

    public final void showNormalState() {
        applyStyle(COLOR_PRIMARY, uploadIcon, true);
        actionContainer.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(R.drawable.echat_ic_send);
    }

    public final void showFailedState() {
        applyStyle(COLOR_ERROR, uploadIcon, true);
        actionContainer.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(R.drawable.echat_ic_refresh);
    }

    /**
     * GONE takes the action area out of layout and touch handling, so no click is reported; the
     * action icon image itself is not changed.
     */
    public final void hideState() {
        applyStyle(COLOR_IDLE, tipsIcon, false);
        actionContainer.setVisibility(View.GONE);
    }

    /**
     * Same text color and clickable container as NORMAL; only the action icon differs.
     */
    public final void showDisabledState() {
        showNormalState();
        actionIcon.setImageResource(R.drawable.echat_ic_send_disable);
    }

    public final void showSuccessState() {
        showNormalState();
        actionIcon.setImageResource(R.drawable.echat_ic_circle_success);
    }

    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setText(int textResId) {
        titleText.setText(textResId);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressView.animateProgress(progress, 500);
    }

    /**
     * Sets zero without animation, unlike setProgress, and leaves state and styling untouched.
     */
    public void reset() {
        progress = 0;
        progressView.setProgress(0);
    }

    /**
     * PROGRESS and FAILED keep the current progress, so a failure leaves the fill where it
     * stopped; the other states set it through the animated setProgress.
     */
    public void setState(ProgressButtonState state) {
        this.state = state;
        progressView.setState(state);
        switch (state) {
            case NONE:
                hideState();
                setProgress(0);
                break;
            case NORMAL:
                showNormalState();
                setProgress(0);
                break;
            case PROGRESS:
                showDisabledState();
                break;
            case SUCCESS:
                showSuccessState();
                setProgress(100);
                break;
            case FAILED:
                showFailedState();
                break;
        }
    }

    public interface ClickListener {
        void onClick(View view, ProgressButtonState state);
    }

}
