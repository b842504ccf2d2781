/*
 * Shows a fixed list of prebuilt page views in a ViewPager. Each page's key object is the View
 * itself, which is added to the container when the page is instantiated and removed when it is
 * destroyed.
 */
package com.synovo.fitter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.briretor.ui.views.GuideViewPager;

import java.util.List;

/**
 * The pages of the first-launch guide, one view each.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public GuidePagerAdapter(List<View> pages, GuideViewPager viewPager) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view as its key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
