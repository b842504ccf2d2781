/*
 * A RecyclerView adapter that draws rows from a list owned by its caller, so it only shows changes
 * after the owner calls notifyDataSetChanged. Binding a row attaches a click handler that reports
 * the row's position to the registered listener. The reservation status decides what the time
 * field shows.
 */
package com.synovo.fitter.module.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {
    private List<ProductBean> mList;
    private LayoutInflater mInflater = null;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ProductListAdapter(Context context, List<ProductBean> list) {
        this.mContext = context;
        // The list is stored by reference, so changes the owner makes to it show up here after a
        // notify.
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_product_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener has to be set before rows are bound; a row bound while it is null gets no
        // click handler.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, and the owner uses it to index
                    // its own list.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        ProductBean data = mList.get(position);
        holder.mTvCreateTime.setText(TimeUtils.millis2String(data.getGmtCreated()));
        holder.mTvTitle.setText(data.getGroupName());
        holder.mTvState.setText(data.getGroupStatusName());
        holder.mTvRemark.setText(data.getTaskDynamics());
        holder.mTvUserInfo.setText(String.format("%s", data.getContactName()));
        // Status 0 shows one fixed text and status 1 shows the reservation time formatted by
        // TimeUtils.millisWeek. Any other value shows a second fixed text.
        if (data.getLastReservationStatus() == 0) {
            holder.mTvDoorTime.setText("未预约");
        } else if (data.getLastReservationStatus() == 1) {
            holder.mTvDoorTime.setText(TimeUtils.millisWeek(data.getOrderReservationTime()));
        } else {
            holder.mTvDoorTime.setText("预约失败");
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not stay with an item when the list changes.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvState;
        TextView mTvTimeTitle;
        TextView mTvDoorTime;
        TextView mTvUserInfo;
        TextView mTvRemark;
        TextView mTvCreateTime;

        MyViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvState = view.findViewById(R.id.tv_state);
            mTvUserInfo = view.findViewById(R.id.tv_user_name);
            mTvRemark = view.findViewById(R.id.tv_create_remark);
            mTvTimeTitle = view.findViewById(R.id.tv_time_title);
            mTvDoorTime = view.findViewById(R.id.tv_time);
            mTvCreateTime = view.findViewById(R.id.tv_create_time);
        }
    }

    /**
     * The owning activity implements this to map a tapped position back to its list entry.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
