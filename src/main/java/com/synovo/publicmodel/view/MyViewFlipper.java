package com.synovo.publicmodel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that reports the index of each child it shows, so the position can be restored.
 */
public class MyViewFlipper extends ViewFlipper {
    private OnViewCountListener mOnViewCountListener;

    public interface OnViewCountListener {
        void viewCount(int index);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewCountListener(OnViewCountListener listener) {
        this.mOnViewCountListener = listener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (mOnViewCountListener != null) {
            mOnViewCountListener.viewCount(getDisplayedChild());
        }
    }
}
