/*
 * Binds each order that affected the reliability score to a row. Each row shows the order's type
 * name, affected time, order number, a masked address and a type tag image. The list is the
 * caller's own instance, so the adapter reads it live, and the caller must call a notify method
 * after changing it. An optional click listener, set through setOnItemClickLitener, receives the
 * clicked row and its position.
 */
package com.synovo.fitter.module.personal.reliable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderReliableModel;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class OrderReliableAdapter extends RecyclerView.Adapter<OrderReliableAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<OrderReliableModel.OrderReliableBean> mList;

    private OnItemClickLitener mOnItemClickLitener;

    public OrderReliableAdapter(Context context, List<OrderReliableModel.OrderReliableBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_reliable_list,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //自定义点击事件接口
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        OrderReliableModel.OrderReliableBean reliableBean = mList.get(position);
        holder.mTvTimeTitle.setText(reliableBean.getTypeName() + ": ");
        // getAffectedTime is treated as epoch milliseconds and formatted by
        // TimeUtils.millis2String.
        holder.mTvTime.setText(TimeUtils.millis2String(reliableBean.getAffectedTime()));
        holder.mTvOrderNum.setText(reliableBean.getOrderNum());
        holder.mTvOrderAddress.setText(reliableBean.getAddress());
        // Replaces the last four characters with asterisks when the address is longer than four,
        // so "ABCDEFG" becomes "ABC****". Addresses of four characters or fewer are shown as is.
        if (reliableBean.getAddress().length() > 4) {
            holder.mTvOrderAddress.setText(reliableBean.getAddress().substring(0, reliableBean.getAddress().length() - 4) + "****");
        }
        // Cleared first because holders are reused: a type with no case below, such as 5, shows no
        // tag instead of the previous row's tag.
        holder.mImgOrderTag.setBackground(null);
        switch (reliableBean.getType()) {
            case 1:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag1);
                break;
            case 2:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag2);
                break;
            case 3:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag3);
                break;
            case 4:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag4);
                break;
            case 6:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag6);
                break;
            case 7:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag7);
                break;
            case 8:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag8);
                break;
            case 9:
                holder.mImgOrderTag.setBackgroundResource(R.mipmap.ic_reliable_order_tag9);
                break;

        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the item id.
        return position;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTimeTitle;
        TextView mTvTime;
        TextView mTvOrderNum;
        TextView mTvOrderAddress;
        ImageView mImgOrderTag;

        MyViewHolder(View view) {
            super(view);
            mTvTimeTitle = (TextView) view.findViewById(R.id.tv_order_time_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_order_time);
            mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            mTvOrderAddress = (TextView) view.findViewById(R.id.tv_order_address);
            mImgOrderTag = (ImageView) view.findViewById(R.id.img_order_tag);
        }
    }
}
