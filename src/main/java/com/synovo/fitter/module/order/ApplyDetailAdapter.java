/*
 * Binds a list of order review entries to RecyclerView rows. Each row shows the creation time, the
 * remark combined with the product SN, a status label and a panel for the failure reason. It also
 * shows a grid of media that is rebuilt on every bind from the entry's comma-separated video and
 * image strings, with videos placed ahead of images. Tapping an .mp4 item in the grid starts the
 * video player, while the grid adapter's own button opens a picture list holding all of that row's
 * media.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.photoselect.PictureVideoPlayActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.module.main.ShowPictureListActivity;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyDetailAdapter extends RecyclerView.Adapter<ApplyDetailAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference. getItemCount treats null as an empty list, while onBindViewHolder reads
     * entries from it directly by position.
     */
    private List<OrderReviewModel.OrderReviewBean> logEntityList;
    private LayoutInflater mInflater = null;
    /**
     * Replaced on every bind that has images, so it only refers to the grid adapter of the row
     * bound most recently.
     */
    private GridPictureAdapter pictureAdapter;

    public ApplyDetailAdapter(Context mContext, List<OrderReviewModel.OrderReviewBean> logEntityList) {
        this.mContext = mContext;
        this.logEntityList = logEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return logEntityList == null ? 0 : logEntityList.size();
    }

    /**
     * Caches the views of the apply_detail_item layout so that each bind avoids repeated
     * findViewById lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mDesc, mTime;
        TextView mState;
        GridView mGridOne;
        LinearLayout mLayoutNotPass;
        TextView mTvNotPass;

        MyViewHolder(View view) {
            super(view);
            mDesc = (TextView) view.findViewById(R.id.desc);
            mTime = (TextView) view.findViewById(R.id.time);
            mState = (TextView) view.findViewById(R.id.apply_state);
            mGridOne = (GridView) view.findViewById(R.id.grid_apply);
            mLayoutNotPass = (LinearLayout) view.findViewById(R.id.layout_apply_fail);
            mTvNotPass = (TextView) view.findViewById(R.id.tv_order_apply_remark_not);
        }
    }

    @Override
    public ApplyDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.apply_detail_item, parent, false);
        ApplyDetailAdapter.MyViewHolder holder = new ApplyDetailAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApplyDetailAdapter.MyViewHolder holder, final int position) {
        final OrderReviewModel.OrderReviewBean bean = logEntityList.get(position);
        holder.mTime.setText(TimeUtils.millis2String(bean.getGmtCreated()));
        holder.mDesc.setText(StringUtils.formatString(bean.getRemark()));
        // Four cases: with no remark and no SN the text is hidden; with no remark and SN "X" it
        // shows only the SN line for "X"; with remark "r" and SN "X" it shows "r" then the SN line
        // on a new line; with a remark and no SN it shows only the formatted remark.
        if (StringUtils.isStringEmpty(bean.getRemark())) {
            holder.mDesc.setVisibility(View.GONE);
            if (!StringUtils.isStringEmpty(bean.getProductSn())) {
                holder.mDesc.setText("产品SN编码:" + bean.getProductSn());
                holder.mDesc.setVisibility(View.VISIBLE);
            }
        } else {
            if (!StringUtils.isStringEmpty(bean.getProductSn())) {
                holder.mDesc.setText(StringUtils.formatString(bean.getRemark()) + "\n产品SN编码:" + bean.getProductSn());
            }
            holder.mDesc.setVisibility(View.VISIBLE);

        }
        // Status 0, 1 and 2 get their own labels. Any other value, including negative ones, falls
        // through to the terminated label.
        if (bean.getStatus() == 0) {
            holder.mState.setText("待验收");
        } else if (bean.getStatus() == 1) {
            holder.mState.setText("验收已通过");
        } else if (bean.getStatus() == 2) {
            holder.mState.setText("验收不通过");
        } else {
            holder.mState.setText("终止验收");
        }
        // The media grid is only built when the image string is non-empty. An entry that has
        // videos but an empty image string takes the else branch and shows no grid.
        if (!StringUtils.isStringEmpty(bean.getImg())){
            String[] imgs = bean.getImg().split(",");
            final java.util.ArrayList<String> mInfoList = new java.util.ArrayList<>();
            if (!StringUtils.isStringEmpty(bean.getVideo())){
                String[] videos = bean.getVideo().split(",");
                // Empty pieces are skipped. For example, video "v.mp4," and image "a.jpg,,b.jpg"
                // give the list [v.mp4, a.jpg, b.jpg].
                for (int i = 0; i < videos.length; i++) {
                    if (!StringUtils.isStringEmpty(videos[i])){

                        mInfoList.add(videos[i]);
                    }
                }
            }

            for (int i = 0; i < imgs.length; i++) {
                if (!TextUtils.isEmpty(imgs[i])) {
                    mInfoList.add(imgs[i]);
                }
            }
            pictureAdapter = new GridPictureAdapter(mContext, mInfoList, true);
            // The picture list activity receives the whole media list rather than the tapped url
            // alone.
            pictureAdapter.setOnItemButtonClickLitener(new GridPictureAdapter.OnItemButtonClickListener() {
                @Override
                public void onClick(String url) {
                    Intent intent = new Intent(mContext, ShowPictureListActivity.class);
                    intent.putExtra("data", mInfoList);
                    mContext.startActivity(intent);
                }
            });
            holder.mGridOne.setAdapter(pictureAdapter);
            holder.mGridOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes mInfoList directly because the grid adapter was built
                    // from that same list. A tap on any item whose path lacks ".mp4" does nothing
                    // here.
                    if (mInfoList.get(position).contains(".mp4")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PictureVideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("udeskkeyVideoPath", mInfoList.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // Recycled rows keep their previous grid, so clearing the adapter and listener stops
            // an entry without images from showing or opening another row's media.
            holder.mGridOne.setAdapter(null);
            holder.mGridOne.setOnItemClickListener(null);
        }
        // The failure panel is visible only for status 2. Its text is still set for every status,
        // so a hidden panel also carries the latest remark.
        if (bean.getStatus() == 2) {
            holder.mLayoutNotPass.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutNotPass.setVisibility(View.GONE);
        }
        holder.mTvNotPass.setText(bean.getAcceptanceRemark());
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id.
        return position;
    }
}
