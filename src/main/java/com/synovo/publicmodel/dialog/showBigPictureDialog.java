/*
 * Shows a list of pictures full screen in a ViewPager, with an "n/total" counter kept in step with
 * the page. The constructor sets up the pager, clamps the start position into range and shows its
 * index. The adapter builds a SimpleDraweeView for each page when asked, turns the entry into a
 * URI through toUri, and removes the view when the pager drops the page. Any tap on a picture
 * dismisses the dialog.
 */
package com.synovo.publicmodel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Full-screen viewer of pictures that pages through the list from the given position. Entries
 * are web addresses, resource URIs (res:///...) or local file paths. A tap closes it.
 */
public class showBigPictureDialog extends Dialog {
    private final List<String> mPictures;
    private final TextView mTvIndex;

    public showBigPictureDialog(Context context, List<String> pictures, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.big_picture_dialog);
        mPictures = pictures;
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the start page into 0..size-1: with 3 pictures, position 5 becomes 2 and -1
        // becomes 0; with an empty list min gives -1 and max raises it to 0.
        int current = Math.max(0, Math.min(position, pictures.size() - 1));
        viewPager.setCurrentItem(current);
        // Set by hand because selecting the page the pager already shows, such as 0, does not call
        // onPageSelected.
        showIndex(current);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void showIndex(int position) {
        mTvIndex.setText((position + 1) + "/" + mPictures.size());
    }

    private static String toUri(String picture) {
        // Entries that already name a scheme pass through unchanged; the "http" prefix covers both
        // http and https.
        if (picture.startsWith("http") || picture.startsWith("res:") || picture.startsWith("file:")) {
            return picture;
        }
        return "file://" + picture;
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, since instantiateItem returns the view it
            // added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setImageURI(toUri(mPictures.get(position)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
