/*
 * Shows a horizontal row of name/content tag cards in a RecyclerView, one card per TagsBean in the
 * list. Each card's width depends on how many tags there are: a single tag fills the parent, two
 * tags split the parent's width, and three or more get a fixed 120 dp so the row scrolls. A click
 * listener, if registered before binding, receives the bound position.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.ScreenUtils;

import java.util.List;

public class OrderMerchantTagAdapter extends RecyclerView.Adapter<OrderMerchantTagAdapter.MyViewHolder> {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<TagsModel.TagsBean> mList;
    private OnItemButtonClickListener mOnItemButtonClickeListner;

    public OrderMerchantTagAdapter(Context context, List<TagsModel.TagsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.merchant_order_tag_item, parent, false));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final TagsModel.TagsBean tagsBean = mList.get(position);
        holder.mTvName.setText(tagsBean.getName());
        holder.mTvContent.setText(tagsBean.getContent());
        // Width is set per bind from the current list size, so a change in tag count re-sizes
        // cards on the next bind.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (mList.size() == 1) {
            lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(lp);
        } else if (mList.size() == 2) {
            // Posted because the parent's width is only known after layout; e.g. a 720 px parent
            // gives 720 / 2 - 30 = 330 px per card, leaving room for spacing.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) holder.itemView.getParent();
                    int width = parent.getWidth() / 2 - 30;
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    lp.width = width;
                    holder.itemView.setLayoutParams(lp);
                }
            });
        } else {
            // Three or more tags get a fixed width converted from 120 dp to pixels for the current
            // screen density.
            lp.width = ScreenUtils.dp2px(mContext, 120);
            holder.itemView.setLayoutParams(lp);
        }



        // 如果设置了监听器，则小条目绑定监听器
        if (mOnItemButtonClickeListner != null)
        {
            // The listener is attached only if it was set before this bind, and it reports the
            // position captured at bind time rather than the holder's current position.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    int pos = position;
                    mOnItemButtonClickeListner.onClick(pos);

                }
            });

        }

    }

    public void setOnItemButtonClickLitener(
            OnItemButtonClickListener onItemButtonClickeListner) {
        this.mOnItemButtonClickeListner = onItemButtonClickeListner;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so they are not stable across inserts or removals.
        return position;
    }

    public interface OnItemButtonClickListener {
        void onClick(int position);
    }


    /**
     * Caches the title and content TextViews so each bind avoids repeated view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvContent;

        MyViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);

        }

    }

}
