/*
 * Turns the items of a TagAdapter into child views and places them in rows, starting a new row
 * when the next tag would pass the right padding. The layout registers itself as the adapter's
 * data listener, so setAdapter and each notifyDataSetChanged rebuild every child from scratch and
 * empty the selection. The selection is a set of positions. A tap flips its position in or out of
 * the set, calls the adapter's onSelect or onUnSelect, and then calls the click listener.
 * onMeasure and onLayout apply the same wrapping test, so the rows that are measured are the rows
 * that are placed when the final width equals the width offered.
 */
package com.synovo.publicmodel.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays out the tags of a TagAdapter left to right, wrapping to a new row when one is full. A tap
 * on a tag toggles it between selected and unselected (TagAdapter.onSelect and onUnSelect) and is
 * reported to the OnTagClickListener. When checkable, the selection also shows as the tag view's
 * selected state; when not, the adapter draws the selection itself.
 */
public class TagFlowLayout extends ViewGroup implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * Defaults to true; only controls whether the frame's selected flag follows the selection.
     */
    private boolean mCheckable = true;
    /**
     * Holds positions, not views, so it must be emptied whenever the items are replaced, or old
     * positions would mark new items as selected.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(ViewGroup parent, View view, int position);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // After this call, the adapter's notifyDataSetChanged reaches onChanged in this layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Dropping every frame also drops its click listener; each rebuild creates all frames
        // afresh and unselected.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Each tag sits in a frame that takes the tag's margins and handles the tap; the tag
            // shows the frame's selected state. A tag with its own click listener keeps its taps.
            FrameLayout tagViewContainer = new FrameLayout(getContext());
            // onMeasure and onLayout cast every child's params to MarginLayoutParams, so the frame
            // must never get any other kind of params.
            LayoutParams lp = tagView.getLayoutParams();
            tagViewContainer.setLayoutParams(lp instanceof MarginLayoutParams ? lp
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.setDuplicateParentStateEnabled(true);
            tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Each listener captures its own copy of the index, so a tap always reports the
            // position of the tag it was created for.
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the click listener runs, so the listener
                    // sees the new state. Here v is the frame, not the adapter's tag view.
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(TagFlowLayout.this, v, position);
                    }
                }
            });
            addView(tagViewContainer);
        }
    }

    private void doSelect(View view, int position) {
        // remove returns true only if the position was selected, which is what makes a tap a
        // toggle: tapping position 3 twice adds it and calls onSelect, then removes it and calls
        // onUnSelect. Any number of positions may be selected at once.
        if (mSelectedView.remove(position)) {
            if (mCheckable) {
                view.setSelected(false);
            }
            mTagAdapter.onUnSelect(this, view, position);
        } else {
            mSelectedView.add(position);
            if (mCheckable) {
                view.setSelected(true);
            }
            mTagAdapter.onSelect(this, view, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With UNSPECIFIED the offered size carries no limit, so no row ever wraps and all the
        // tags form one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used, so each child may take up to the full content width
            // minus its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 guard puts a tag that is wider than a row on a row of its own,
            // instead of leaving an empty row first. Example: maxWidth 300 and three tags 120
            // wide: the row reaches 240, and the third tag (240 + 120 = 360 > 300) starts row 2,
            // so width becomes 240.
            if (!unbounded && lineWidth + childWidth > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Padding is added once, after the widest row and the total row heights are known.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the result within an AT_MOST limit and uses the given size for
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually assigned, which may differ from the one measured against.
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same test as in onMeasure, including the guard that lets an oversized tag fill a
            // row alone.
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins only shift the child inside its slot; the slot width already includes them.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * addView calls this and, when it returns false, wraps the params with
     * generateLayoutParams(p), which keeps the MarginLayoutParams casts valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
