/*
 * Builds a non-cancelable reminder dialog. It shows an optional title and the reminder's HTML
 * remark, plus a tile grid of comma-separated image and video URLs. If the reminder's duration is
 * positive, a background thread counts down once per second. Each tick is posted through a Handler
 * to update and disable the confirm button, and the button is re-enabled at the end. The confirm
 * button reports "ok" to the ChangeListener, and the hidden left button would report an empty
 * string; both dismiss. The thread and the Handler share mTimerCount, which the constructor seeds
 * before starting the thread.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.photoselect.PictureVideoPlayActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ReminderCheckBean;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class OrderRemindDialog extends Dialog {
    private Context mContext;
    private TextView mTitleText;
    private TextView mTextContent;
    private TextView mLeftText;
    private TextView mRightText;
    private CheckBox mCheck;
    private ImageView mImgOk;
    private TextView mTvRemark;
    private ChangeListener mChangeListener;
    private ReminderCheckBean mReminderCheckBean;

    public OrderRemindDialog(Context context, String title, String remark, ReminderCheckBean reminderCheckBean, String images, ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.custom_dialog);
        this.mContext = context;
        this.mReminderCheckBean = reminderCheckBean;
        this.mChangeListener = changeListener;
        setCancelable(false);
        mTitleText = findViewById(R.id.title);
        mTextContent = findViewById(R.id.content);
        mLeftText = findViewById(R.id.tv_cancel);
        mRightText = findViewById(R.id.tv_confirm);
        mTvRemark = findViewById(R.id.tv_remark);
        mCheck = findViewById(R.id.check_state);
        mImgOk = findViewById(R.id.img_ok);

        // A null or empty title still goes to setText, but the view is hidden just below.
        mTitleText.setText(title);
        mTextContent.setText(Html.fromHtml(mReminderCheckBean.getRemark()));
        showImgs(images);
        // Starts with the plain label; while a countdown runs, the label gains a seconds suffix.
        mRightText.setText("我知道了");
        // The left button is hidden, so the right button is the only visible way out, and the
        // dialog is not cancelable.
        mLeftText.setVisibility(View.GONE);
        if (StringUtils.isStringEmpty(title)) {
            mTitleText.setVisibility(View.GONE);
        }

        // One more than the duration because ClassCut decrements before posting. With duration 3
        // the posted values are 3, 2, 1, 0, over about four seconds. This assignment overrides the
        // field initializer of 5, which runs before the constructor body.
        mTimerCount = mReminderCheckBean.getDuration() + 1;
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeListener.refreshString("");
                dismiss();
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeListener.refreshString("ok");
                dismiss();
            }
        });
        // With zero or negative duration no thread starts, and the button stays enabled with the
        // plain label.
        if (mReminderCheckBean.getDuration() > 0) {
            new Thread(new ClassCut()).start();
        }
    }

    private void showImgs(String images) {
        // Null or empty input leaves layout_imgs in its layout-defined state.
        if (StringUtils.isStringEmpty(images)) {
            return;
        }
        LinearLayout layoutImgs = findViewById(R.id.layout_imgs);
        layoutImgs.setVisibility(View.VISIBLE);
        // Holds image URLs only, in order. Each image listener captures this same list, so every
        // listener sees all images added later in the loop.
        final ArrayList<String> imgUrls = new ArrayList<>();
        LinearLayout layoutRow = null;
        // Counts only non-empty items, images and videos alike, and drives the four-per-row
        // placement.
        int i = 0;
        String[] array = images.split(",");
        for (String item : array) {
            String url = item.trim();
            if (StringUtils.isStringEmpty(url)) {
                continue;
            }
            // Any URL containing ".mp4" anywhere is treated as a video.
            boolean isVideo = url.contains(".mp4");
            SimpleDraweeView imageHead = new SimpleDraweeView(mContext);
            View viewImage = imageHead;
            imageHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For videos, the added query asks the server for a JPEG frame to use as the
            // thumbnail; plain images load as-is.
            imageHead.setImageURI(isVideo ? url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_480,h_270,m_fast" : url);

            if (isVideo) {
                FrameLayout frameLayout = new FrameLayout(mContext);
                // A -1 width and height is MATCH_PARENT, so the thumbnail fills the frame and the
                // play icon is centred over it.
                frameLayout.addView(viewImage, new FrameLayout.LayoutParams(-1, -1));

                ImageView videoIcon = new ImageView(mContext);
                videoIcon.setLayoutParams(new FrameLayout.LayoutParams(
                        dpToPx(32), dpToPx(32), Gravity.CENTER));
                videoIcon.setImageResource(R.drawable.ic_video_play);
                frameLayout.addView(videoIcon);
                viewImage = frameLayout;
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PictureVideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        // The player activity reads the path from this bundle key.
                        bundle.putString("udeskkeyVideoPath", url);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // The index within images only, so videos don't shift positions. For
                // "a.jpg,b.mp4,c.jpg", c.jpg opens the viewer at 1.
                final int position = imgUrls.size();
                imgUrls.add(url);
                imageHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new showBigPictureDialog(mContext, imgUrls, position).show();
                    }
                });
            }

            int column = i % 4;
            // A new row starts at items 0, 4, 8 and so on. layoutRow is always set before use
            // because the first counted item has column 0.
            if (column == 0) {
                layoutRow = new LinearLayout(mContext);
                layoutRow.setOrientation(LinearLayout.HORIZONTAL);
                layoutImgs.addView(layoutRow, new LinearLayout.LayoutParams(-1, -2));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, dpToPx(60), 1);
            // Only rows after the first get 6dp of top spacing, and the fourth column gets no
            // right margin.
            lp.topMargin = (i < 4) ? 0 : dpToPx(6);
            lp.rightMargin = (column == 3) ? 0 : dpToPx(6);
            layoutRow.addView(viewImage, lp);
            i++;
        }
    }

    private int dpToPx(float dp) {
        // Truncates toward zero. At density 2.75, 60dp gives 165px and 6dp gives 16.5, which
        // becomes 16px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    private int mTimerCount = 5;
    private boolean isInTiming = false;
    /**
     * Created during construction, so posted runnables run on that thread's Looper.
     */
    private Handler handler = new Handler();

    private void setVerifyCodeTime(int timerCount) {
        // Zero shows the bare label; any other value appends it in seconds, e.g. 3 gives
        // "我知道了(3s)".
        if (timerCount == 0) {
            mRightText.setText("我知道了");
        } else {
            String format = String.format("我知道了(%ds)", timerCount);
            mRightText.setText(format);
        }
    }

    // 倒计时期间禁用确认按钮
    class ClassCut implements Runnable {
        @Override
        public void run() {
            // Runs off the UI thread, so each view change is posted through handler rather than
            // made here.
            while (mTimerCount > 0) {
                mTimerCount--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isInTiming = true;
                        mRightText.setEnabled(!isInTiming);
                        // Reads mTimerCount when the runnable runs, not when it was posted.
                        setVerifyCodeTime(mTimerCount);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Posted after the last tick, so the button is re-enabled only once the label has
            // reached the plain form.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mRightText.setEnabled(!isInTiming);
                }
            });
            mTimerCount = mReminderCheckBean.getDuration(); // 重置倒计时
        }
    }
}
