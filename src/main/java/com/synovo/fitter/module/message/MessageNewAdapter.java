/*
 * Binds a list of notice message beans to RecyclerView rows, each showing the bean's content and
 * its creation time formatted by TimeUtils. The constructor stores the caller's list reference
 * rather than a copy, so anyone who changes that list must notify the adapter. A click listener
 * set through setOnItemClickLitener is attached to each row as it is bound.
 */
package com.synovo.fitter.module.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class MessageNewAdapter extends RecyclerView.Adapter<MessageNewAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * May be null. getItemCount then reports zero rows, so RecyclerView never asks
     * onBindViewHolder to read from a null list.
     */
    private List<NoticeMessageModel.NoticeMessageBean> mMessageList;
    private LayoutInflater mInflater = null;
    private OnItemClickListener mOnItemClickListener;

    public MessageNewAdapter(Context context, List<NoticeMessageModel.NoticeMessageBean> mMessageList) {
        this.mContext = context;
        this.mMessageList = mMessageList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickListener clickLitener) {
        this.mOnItemClickListener = clickLitener;
    }

    @Override
    public int getItemCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.message_list_item_new, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only rows bound after setOnItemClickLitener has been called get a click handler. Rows
        // already on screen keep their old handler, or none, until they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time. For example, a row bound at 3
                    // reports 3 until it is bound again.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        NoticeMessageModel.NoticeMessageBean bean = mMessageList.get(position);
        holder.mDesc.setText(bean.getContent());
        // getGmtCreated is treated as epoch milliseconds by TimeUtils.millis2StringTime.
        holder.mTime.setText(TimeUtils.millis2StringTime(bean.getGmtCreated()));
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids follow positions rather than the items themselves.
        return position;
    }

    /**
     * ----------Item中点击事件----------
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Finds the three child views once per inflated row, so binding only sets text.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mDesc, mTime;
        ImageView mImgMark;

        MyViewHolder(View view) {
            super(view);
            mDesc = (TextView) view.findViewById(R.id.tv_content);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mImgMark = (ImageView) view.findViewById(R.id.img_tag);
        }
    }
}
