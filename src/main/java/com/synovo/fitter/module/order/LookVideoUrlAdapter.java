/*
 * Lists an array of link strings, one text row each, and opens the tapped entry. With type 2 the
 * entry is parsed as a URI and handed to any app that can view it. With any other type it goes to
 * WebViewActivity under the "data" extra. The two constructors differ only in whether type is set
 * or left at 1.
 */
package com.synovo.fitter.module.order;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.main.WebViewActivity;

/**
 * 链接列表
 */
public class LookVideoUrlAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;

    /**
     * 链接列表
     */
    private String[] mGoodsList;

    private Context mContext;

    /**
     * 2: 用系统浏览器打开, 其他: 用内置网页打开
     */
    int type = 1;

    public LookVideoUrlAdapter(Context context, String[] list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The array reference is kept as given. A null array gives zero rows through getCount.
        this.mGoodsList = list;
    }

    public LookVideoUrlAdapter(Context context, String[] list, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mGoodsList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mGoodsList == null ? 0 : mGoodsList.length;
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.look_video_list_url_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on each bind so a recycled row opens its current entry, not
        // the one it showed before.
        holder.mTvContent.setText(mGoodsList[position]);
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 2) {
                    // Catching the lookup failure means a tap on such an entry is ignored instead
                    // of stopping the app.
                    Uri uri = Uri.parse(mGoodsList[position]);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can open this entry.
                    }
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // When an "@" is present, only the text after the first one is passed. For
                    // example "Lesson 1@page" sends "page", and "a@b@c" sends "b".
                    if (mGoodsList[position].contains("@")) {
                        intent.putExtra("data", mGoodsList[position].split("@")[1]);
                    } else {
                        intent.putExtra("data", mGoodsList[position]);
                    }
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 控件container
     */
    static class ViewHolder {
        TextView mTvContent;

        ViewHolder(View row) {
            mTvContent = (TextView) row.findViewById(R.id.tv_content);
            // The tag lets getView take this holder back for a recycled row.
            row.setTag(this);
        }
    }
}
