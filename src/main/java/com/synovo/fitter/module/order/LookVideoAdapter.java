/*
 * Renders one row per goods item that has a tutorial, with a nested list of its tutorial links.
 * The constructor keeps only items whose course or courseUrl is non-empty. getView picks courseUrl
 * over course when both are set, titles the row accordingly, and builds a LookVideoUrlAdapter from
 * the comma-separated entries. The links use the two-argument constructor, so they open in the
 * in-app WebViewActivity rather than the system browser.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看教程
 */
public class LookVideoAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;

    /**
     * 商品信息
     */
    private List<OrderGoodsModel.OrderGoodsBean> mGoodsList;

    private Context mContext;

    /**
     * Replaced on every getView call, so it refers only to the row bound most recently.
     */
    private LookVideoUrlAdapter mAdapter;

    public LookVideoAdapter(Context context, List<OrderGoodsModel.OrderGoodsBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mGoodsList = new ArrayList<>();
        // Items with no tutorial are dropped. getView relies on this, since each kept item has at
        // least one of the two fields set.
        for (int i = 0; i < list.size(); i++) {
            if (!StringUtils.isStringEmpty(list.get(i).getCourse())) {
                mGoodsList.add(list.get(i));
            } else if (!StringUtils.isStringEmpty(list.get(i).getCourseUrl())) {
                mGoodsList.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.look_video_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderGoodsModel.OrderGoodsBean orderGoodsBean = mGoodsList.get(position);
        // The divider image is hidden under the last row only. It is set both ways because a
        // recycled row may carry the other state.
        if (position == mGoodsList.size() - 1) {
            holder.mImgLine.setVisibility(View.GONE);
        } else {
            holder.mImgLine.setVisibility(View.VISIBLE);
        }
        holder.mTvTitle.setText(orderGoodsBean.getCategoryName() + "(" + orderGoodsBean.getTypeName() + ")");
        // With no courseUrl, the item was kept for its course, so course is non-empty here; for
        // example course "v1,v2" gives two link rows titled by category and type. Otherwise
        // courseUrl wins and the row is titled by product name.
        if (StringUtils.isStringEmpty(orderGoodsBean.getCourseUrl())) {
            holder.mTvTitle.setText(orderGoodsBean.getCategoryName() + "(" + orderGoodsBean.getTypeName() + ")");
            mAdapter = new LookVideoUrlAdapter(mContext, orderGoodsBean.getCourse().split(","));
            holder.mListView.setAdapter(mAdapter);
        } else {
            holder.mTvTitle.setText(orderGoodsBean.getProductName());
            mAdapter = new LookVideoUrlAdapter(mContext, orderGoodsBean.getCourseUrl().split(","));
            holder.mListView.setAdapter(mAdapter);
        }
        return convertView;
    }

    /**
     * 控件container
     */
    static class ViewHolder {
        TextView mTvTitle;
        ListView mListView;
        ImageView mImgLine;

        ViewHolder(View row) {
            mTvTitle = (TextView) row.findViewById(R.id.tv_title);
            mListView = (ListView) row.findViewById(R.id.lv_list);
            mImgLine = (ImageView) row.findViewById(R.id.img_line);
            // Stored as the tag so recycled rows reuse the views already looked up.
            row.setTag(this);
        }
    }
}
