/*
 * Modal image carousel built from a list of banner beans, with one page per image URL and a row of
 * indicator dots. Each page loads its image with Fresco, and tapping it opens the matching bean's
 * link in WebViewActivity. Pages, dots and click targets share one position index, so
 * imageViewsList and bannerPopList must stay in the same order. The dialog cannot be cancelled
 * with the back key and only closes through the close icon.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.view.RoundRectLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AdviceDialog extends Dialog {
    /**
     * The source beans, indexed by page position when a page is tapped to find its link and title.
     */
    private List<AdviceModel.AdviceBean> bannerPopList = new ArrayList<>();
    /**
     * The image URLs the adapter reads; getCount is this list's size.
     */
    private ArrayList<String> imageViewsList = new ArrayList<>();
    private List<View> dotViewsList;
    private ViewPager viewPager;
    private Context mContext;
    private ImageView mImgClose;
    private LinearLayout dotLayout;
    private RoundRectLayout mViewpagerLayout;
    private Intent mIntent;

    public AdviceDialog(@NonNull Context context, List<AdviceModel.AdviceBean> bean) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.advice_dialog);
        mContext = context;
        mImgClose = this.findViewById(R.id.img_close);
        dotLayout = this.findViewById(R.id.dotLayout);
        viewPager = this.findViewById(R.id.viewPager);
        mViewpagerLayout = this.findViewById(R.id.viewpager_layout);
        this.bannerPopList = bean;
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The URLs are copied in bean order, so page i always shows bean i.
        ArrayList<String> bannerlist = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            final String url = bean.get(i).getImages();
            bannerlist.add(url);
        }
        setBanner(bannerlist);
        setCancelable(false);

    }

    private void setBanner(List<String> banner) {

        imageViewsList.clear();

        // With no images a single empty placeholder keeps the adapter count at 1, and the whole
        // carousel area is hidden.
        if (banner == null || banner.size() == 0) {
            imageViewsList.add("");
            mViewpagerLayout.setVisibility(View.GONE);
        } else {

            for (int i = 0; i < banner.size(); i++) {
                String url = banner.get(i);
                imageViewsList.add(url);
            }
        }

        // 创建导航圆点
        dotViewsList = new ArrayList<>();
        dotLayout.removeAllViews();

        // 单个View的尺寸大小
        for (int i = 0; i < imageViewsList.size(); i++) {
            ImageView dotView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.leftMargin = 4;
            params.rightMargin = 4;
            // Dots get a background only when there are at least two pages, so a lone page shows
            // no visible indicator. The first dot starts as the selected one.
            if (imageViewsList.size() > 1) {
                if (i == 0) {
                    dotView.setBackgroundResource(R.drawable.dot_pressed);
                } else {
                    dotView.setBackgroundResource(R.drawable.dot_normal);
                }
            }

            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
            dotLayout.setVisibility(View.VISIBLE);
        }

        // 初始化广告栏
        viewPager.setFocusable(true);
        // 加载适配器
        viewPager.setAdapter(new MyPagerAdapter());
        // 屏幕切换监听事件
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Wraps the carousel around at its ends when a drag does not move to another page.
     */
    private class MyPageChangeListener implements
            ViewPager.OnPageChangeListener {
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 1 is dragging, 2 is settling and 0 is idle. A drag that never settles leaves
            // isAutoPlay false when the pager goes idle.
            switch (state) {
                case 1:// 手势滑动，停止自动翻页
                    isAutoPlay = false;
                    break;
                case 2:// 界面切换
                    isAutoPlay = true;
                    break;
                case 0:// 设定当前显示界面
                    // 在首尾之间循环跳转
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1
                            && !isAutoPlay) {
                        // Example with 3 pages: the user sits on page 2 and drags further forward.
                        // No settling happens, so at idle the pager jumps to page 0; dragging back
                        // from page 0 lands on page 2 the same way.
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;

            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Marks the dot at the selected index as pressed and resets every other dot to normal.
         */
        @Override
        public void onPageSelected(int index) {// 导航图点的移动设置
            // 導航圖點的移動
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == index) {
                    dotViewsList.get(index).setBackgroundResource(
                            R.drawable.dot_pressed);
                } else {
                    dotViewsList.get(i).setBackgroundResource(
                            R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * Each page is a freshly inflated view that is returned as its own key object and removed
     * again in destroyItem.
     */
    private class MyPagerAdapter extends PagerAdapter {
        int mChildCount = 0;

        public MyPagerAdapter() {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Inflates one page and adds it to the pager at full size. The click handler reads
         * bannerPopList at the same position; a bean with an empty URL does nothing beyond logging
         * the event.
         */
        public Object instantiateItem(View container, final int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.image_gallery_item, null);
            SimpleDraweeView imageView = view.findViewById(R.id.image);
            imageView.setImageURI(Uri.parse(imageViewsList.get(position)));
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbkUtils.setEvent(mContext, "首页", "banner弹窗");
                    final String url = bannerPopList.get(position).getUrl();
                    if (!StringUtils.isStringEmpty(url)) {
                        mIntent = new Intent(mContext, WebViewActivity.class);
                        // The literal placeholder is replaced with the current in-memory token
                        // before the URL is passed on. The title is sent as the data3 extra.
                        if (url.contains("${TOKEN}")) {
                            mIntent.putExtra("data", url.replace("${TOKEN}", Config.getsToken()));
                        } else {
                            mIntent.putExtra("data", url);
                        }
                        mIntent.putExtra("data3", bannerPopList.get(position).getTitle());
                        mContext.startActivity(mIntent);
                    }
                }
            });
            ((ViewPager) container).addView(view, params);
            return view;
        }

        /**
         * Records how many pages exist so that getItemPosition can report each of them as changed
         * once.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * Returns POSITION_NONE for up to mChildCount calls after a refresh, which makes the pager
         * rebuild those pages instead of reusing the old views.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return imageViewsList.size();
        }

        /**
         * Works because instantiateItem returns the page view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No adapter state is kept, so nothing is restored after recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
