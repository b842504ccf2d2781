/*
 * A BaseAdapter that turns each URL string into a square SimpleDraweeView and lets Fresco load the
 * picture. Recycled cells are reused and only receive a new URI.
 */
package com.synovo.fitter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A grid of pictures given by their addresses (site, acceptance and refusal photos of a task).
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final int SIZE_DP = 80;

    private final Context context;
    private final List<String> urls;

    public ImageGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a real list when asked
        // for a position.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView imageView = (SimpleDraweeView) convertView;
        if (imageView == null) {
            imageView = new SimpleDraweeView(context);
            // Converts dp to pixels: at a density of 2.0, 80 dp gives 160 px cells. Fractions are
            // truncated, so at 1.5 the cells are 120 px.
            int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        imageView.setImageURI(Uri.parse(urls.get(position)));
        return imageView;
    }
}
