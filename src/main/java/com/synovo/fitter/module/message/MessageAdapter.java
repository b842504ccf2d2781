/*
 * Binds a list of notice messages to rows of message_list_item in a RecyclerView. The adapter
 * keeps the caller's list reference rather than a copy, so the owner changes that list and then
 * calls notifyDataSetChanged. Each bind sets the title, content and formatted creation time, an
 * unread marker and a type icon. It also attaches the row click to the optional listener.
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
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    private LayoutInflater mInflater = null;

    private Context mContext;
    private List<NoticeMessageModel.NoticeMessageBean> mMessageList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener is attached in onBindViewHolder, so it should be set before rows are bound;
     * rows bound while it is null get no click handler.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MessageAdapter(Context ctx, List<NoticeMessageModel.NoticeMessageBean> list) {
        this.mContext = ctx;
        this.mMessageList = list;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.message_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        final NoticeMessageModel.NoticeMessageBean messageBean = mMessageList.get(position);
        holder.mType.setText(messageBean.getTitle());
        holder.mDesc.setText(messageBean.getContent());
        String formatStr = TimeUtils.millis2String(messageBean.getGmtCreated());
        holder.mTime.setText(formatStr);

        // Read messages hide the marker and unread ones show it; both branches set visibility
        // because holders are recycled.
        if (messageBean.isReadFlag()) {
            holder.mImgMark.setVisibility(View.GONE);
        } else {
            holder.mImgMark.setVisibility(View.VISIBLE);
        }

        // SYSTEM and REPLY messages share the system icon; every other type, including MERCHANT
        // and ORDER, gets the order icon.
        if (messageBean.getMessageType() == AbkEnums.MessageTypeEnum.SYSTEM.getValue()
                || messageBean.getMessageType() == AbkEnums.MessageTypeEnum.REPLY.getValue()) {
            holder.mImgType.setImageResource(R.mipmap.ic_msg_system);
        } else {
            holder.mImgType.setImageResource(R.mipmap.ic_msg_order);
        }

        // For REPLY messages the title set above is replaced by a fixed label, so this check must
        // stay after the setText that uses getTitle.
        if (messageBean.getMessageType() == AbkEnums.MessageTypeEnum.REPLY.getValue()) {
            holder.mType.setText("意见反馈");
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mType;
        TextView mDesc;
        TextView mTime;
        ImageView mImgMark;
        ImageView mImgType;

        /**
         * Looks up the five row views once per holder, so binding does not search the layout
         * again.
         */
        MyViewHolder(View convertView) {
            super(convertView);
            mType = (TextView) convertView.findViewById(R.id.tv_type);
            mDesc = (TextView) convertView.findViewById(R.id.title);
            mTime = (TextView) convertView.findViewById(R.id.time);
            mImgMark = (ImageView) convertView.findViewById(R.id.mark);
            mImgType = (ImageView) convertView.findViewById(R.id.img_type);
        }
    }
}
