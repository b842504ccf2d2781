/*
 * Plays a Lottie coupon animation together with a bundled sound in a screen-wide dialog, then
 * closes itself when the animation ends. The MediaPlayer is prepared in the constructor, started
 * by the animation's start callback, and stopped and released either at animation end or when the
 * dialog stops.
 */
package com.synovo.fitter.module.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.WindowManager;

import com.synovo.fitter.R;
import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;

public class CouponAnimDialog extends Dialog {

    private LottieAnimationView mLottieAnimationView;

    /**
     * Set to null in onStop after release, which is what the null checks in the animation
     * callbacks test.
     */
    private MediaPlayer mp;

    public CouponAnimDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_coupon_anim);

        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(layoutParams);

        mp = new MediaPlayer();
        try {
            // The sound is loaded from the app's raw resource through an android.resource URI; a
            // failed load is only printed and the dialog still shows.
            mp.setDataSource(context,
                    Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.couponaward));
            // prepare is synchronous, so the constructor blocks until the audio is ready.
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mLottieAnimationView.playAnimation();
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (mp != null) {
                    mp.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                CouponAnimDialog.this.dismiss();
                if (mp != null) {
                    mp.stop();
                    mp.release();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onStop() {
        // Releasing here covers a dialog closed before the animation ends; nulling the field keeps
        // later callbacks from touching the released player.
        super.onStop();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }
}
