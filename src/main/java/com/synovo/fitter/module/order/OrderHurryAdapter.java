/*
 * Binds hurry-visit records to rows of a RecyclerView, one order_hurry_list_item layout per
 * record. For each row it picks the requester heading and reason text from the record's app id,
 * and the reply heading from the reply app id. It then shows either the reply text or a reply
 * button, depending on whether a reply tag exists. The constructor keeps the caller's list
 * reference without copying it, so the caller owns the data and must notify the adapter after
 * changing it. The reply button reports the row position to a listener registered through the
 * setter.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class OrderHurryAdapter extends RecyclerView.Adapter<OrderHurryAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Backing list exactly as passed in. A null list gives zero items, and binding expects every
     * position below getItemCount to exist.
     */
    private List<OrderHurryModel.OrderHurryBean> mList;
    /**
     * Optional listener, set through setOnItemButtonClickLitener and checked each time a row is
     * bound.
     */
    private OnItemButtonClickListener mOnItemButtonClickeListner;

    /**
     * Holds the child views of one row, looked up once here so binding doesn't search the layout
     * again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgView;
        Button mBtnReply;
        LinearLayout mLayoutName, mLayoutBecause, mLayoutReply;
        TextView mTvTime, mTvType, mTvName, mTvBecause, mTvReplyName, mTvReplyContent;

        MyViewHolder(View view) {
            super(view);
            mImgView = view.findViewById(R.id.img_view);
            mLayoutName = view.findViewById(R.id.layout_name);
            mLayoutBecause = view.findViewById(R.id.layout_because);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvType = view.findViewById(R.id.tv_type);
            mTvName = view.findViewById(R.id.tv_name);
            mTvBecause = view.findViewById(R.id.tv_because);
            mLayoutReply = view.findViewById(R.id.layout_reply);
            mBtnReply = view.findViewById(R.id.btn_reply);
            mTvReplyName = view.findViewById(R.id.tv_reply_name);
            mTvReplyContent = view.findViewById(R.id.tv_reply_content);
        }
    }

    public OrderHurryAdapter(Context context, List<OrderHurryModel.OrderHurryBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the row gets the parent's layout
        // params while the RecyclerView stays the one that attaches it.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_hurry_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        OrderHurryModel.OrderHurryBean bean = mList.get(position);
        // Creation time is in milliseconds and is formatted by TimeUtils.
        holder.mTvTime.setText(TimeUtils.millis2String(bean.getGmtCreated()));
        holder.mTvName.setText(bean.getUpdaterName());
        // A record whose app id matches this fixed value gets the customer-service heading, shows
        // the name row, and shows the reason row. Every other app id takes the merchant branch.
        // Both branches set the name and reason rows' visibility explicitly, because recycled
        // holders keep the previous row's state.
        if (bean.getAppId().equals("21850921")) {//客服
            holder.mTvType.setText("客服催上门");
            holder.mLayoutName.setVisibility(View.VISIBLE);
            // Example: tag "A" with remark "B" shows "A\nB"; an empty remark leaves just "A".
            if (StringUtils.isStringEmpty(bean.getRemark())) {
                holder.mTvBecause.setText(bean.getTagName());
            } else {
                holder.mTvBecause.setText(bean.getTagName() + "\n" + bean.getRemark());
            }
            holder.mLayoutBecause.setVisibility(View.VISIBLE);
        } else {//商家
            holder.mTvType.setText("商家催上门");
            // Merchant rows always hide the name row, and also hide the reason row when the tag is
            // empty.
            holder.mLayoutName.setVisibility(View.GONE);
            holder.mTvBecause.setText(bean.getTagName());
            if (StringUtils.isStringEmpty(bean.getTagName())) {
                holder.mLayoutBecause.setVisibility(View.GONE);
            } else {
                holder.mLayoutBecause.setVisibility(View.VISIBLE);
            }
        }
        // A reply app id that is empty, or that differs from the fixed value, gets the second
        // heading.
        if (!StringUtils.isStringEmpty(bean.getReplyAppId()) && bean.getReplyAppId().equals("21850921")) {
            holder.mTvReplyName.setText("客服回复:");
        } else {
            holder.mTvReplyName.setText("师傅回复:");
        }
        // With no reply tag the record counts as unanswered, so the reply block is hidden and the
        // reply button shown. Once a tag exists, the reply text replaces the button.
        if (StringUtils.isStringEmpty(bean.getReplyTag())) {
            holder.mLayoutReply.setVisibility(View.GONE);
            holder.mBtnReply.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isStringEmpty(bean.getReplyRemark())) {
                holder.mTvReplyContent.setText(bean.getReplyTag());
            } else {
                holder.mTvReplyContent.setText(bean.getReplyTag() + "\n" + bean.getReplyRemark());
            }
            holder.mLayoutReply.setVisibility(View.VISIBLE);
            holder.mBtnReply.setVisibility(View.GONE);
        }
        // A click handler is attached only if a listener was registered when this row was bound.
        // The handler reports the position captured at bind time.
        if (mOnItemButtonClickeListner != null) {
            holder.mBtnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so an already-bound row calls whichever
                    // listener is current when tapped.
                    mOnItemButtonClickeListner.onClick(position);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a record's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 监听
     **/
    public interface OnItemButtonClickListener {
        /**
         * 点击监听
         *
         * @param position
         */
        void onClick(int position);
    }

    public void setOnItemButtonClickLitener(OnItemButtonClickListener onItemButtonClickLitener) {
        mOnItemButtonClickeListner = onItemButtonClickLitener;
    }
}
