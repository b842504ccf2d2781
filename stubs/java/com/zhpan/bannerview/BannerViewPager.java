/*
 * The library pads its adapter with a large virtual page count so that a loop keeps scrolling
 * forward. Here the adapter has exactly one page for each item, and the dots are drawn by this
 * view rather than by a separate indicator view.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for BannerViewPager (2.x API): a ViewPager of the items given to create, each page
 * inflated and bound by a holder from the holder creator; while looping it moves on every
 * interval ms (back to the first after the last); a tap reports the page. Its indicator is a row
 * of round dots at the bottom centre (gap, radius, colours and margins as set); the indicator
 * style, slide mode, gravity and scroll duration are taken as given and not used.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> items = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private boolean looping;
    private int sliderGap = 12;
    private int sliderRadius = 8;
    private int normalColor = 0x99FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int marginBottom = 24;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (looping && items.size() > 1) {
                // After the last item, the modulo sends the pager back to page 0 with a smooth
                // scroll, so it runs backwards through every page in between. With 4 items, page 3
                // goes to page 0. The library's loop would instead move forward to a copy of the
                // first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.sliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        this.sliderRadius = radius;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int margin) {
        pager.setPageMargin(margin);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        // Only the bottom value is kept, and dispatchDraw uses it. Left, top and right are
        // dropped, while the library applies all four margins to its indicator.
        this.marginBottom = bottom;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    /** Shows these items from the first one and starts looping. */
    public void create(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.setAdapter(new Pages());
        invalidate();
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        looping = true;
        postDelayed(next, interval);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = items.size();
        if (count < 2) {
            return;
        }
        float width = count * 2 * sliderRadius + (count - 1) * sliderGap;
        float x = (getWidth() - width) / 2f + sliderRadius;
        float y = getHeight() - marginBottom - sliderRadius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? checkedColor : normalColor);
            canvas.drawCircle(x, y, sliderRadius, paint);
            x += 2 * sliderRadius + sliderGap;
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            VH holder = holderCreator.createViewHolder();
            View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(page, items.get(position), position, items.size());
            page.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
