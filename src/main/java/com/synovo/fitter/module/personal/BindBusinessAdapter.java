/*
 * Binds merchant rows into a RecyclerView. Each row shows the company name, plus the short name
 * followed directly by the merchant phone. Its button forwards a click with the row position to
 * the listener set by the hosting screen. The adapter reads from the list reference given in the
 * constructor, so the owner's in-place changes appear after a notify call.
 */
package com.synovo.fitter.module.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerMerchantModel;

import java.util.List;

public class BindBusinessAdapter extends RecyclerView.Adapter<BindBusinessAdapter.MyViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<WorkerMerchantModel.WorkerMerchantBean> mList;
    int type;

    public BindBusinessAdapter(Context context, List<WorkerMerchantModel.WorkerMerchantBean> ilist) {
        mContext = context;
        mList = ilist;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.bind_business_list_item, parent, false);
        holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click handler is attached only if a listener was set before this row was bound. Rows
        // bound earlier get one only when they are bound again.
        if (mOnItemClickListener != null) {
            holder.mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        WorkerMerchantModel.WorkerMerchantBean bean = mList.get(position);
        holder.mTvName.setText(bean.getCompanyName());
        // The two strings are joined with no separator, e.g. short name "AB" and phone "123" give
        // "AB123".
        holder.mTvPhone.setText(bean.getCompanyNameShort() + bean.getMerchantPhone());
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the row positions.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName, mTvPhone, mBtn;

        MyViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mBtn = (TextView) itemView.findViewById(R.id.btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
