/*
 * Binds wallet entries to rows of wallet_item, working on the list instance owned by
 * WalletDetailActivity so that changes made there appear after a notify. Each bind works out the
 * sign and colour of the amount, which reference number to show and, for entries still settling, a
 * countdown or fixed-date message with part of it coloured through StringColorUtils. Because
 * holders are recycled, every branch sets colour, text and visibility explicitly rather than
 * relying on layout defaults.
 */
package com.synovo.fitter.module.personal.wallet;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringColorUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class WalletDetailAdapter extends RecyclerView.Adapter<WalletDetailAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<WalletDetailModel.WalletDetailBean> mList;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional; while it is null, bound rows get no click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public WalletDetailAdapter(Context context, List<WalletDetailModel.WalletDetailBean> mList) {
        mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching lets its layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wallet_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        WalletDetailModel.WalletDetailBean bean = mList.get(position);
        holder.mTvPrice.setText(CommonUtils.countPrice(bean.getCost()));
        // Positive amounts get a plus sign and green; zero and negative amounts keep countPrice's
        // text and turn red.
        if (bean.getCost() > 0) {
            holder.mTvPrice.setText("+" + CommonUtils.countPrice(bean.getCost()));
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.cl_green));
        } else {
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
        }
        holder.mTvTitle.setText(bean.getRemark());
        holder.mTvTime.setText(TimeUtils.millis2String(bean.getGmtCreated()));
        // The reference line is blank when neither number exists; otherwise orderNum is preferred
        // over outTradeNo, and a classify name containing 提现 switches it to outTradeNo with a
        // withdrawal label.
        if (StringUtils.isStringEmpty(bean.getOutTradeNo())  && StringUtils.isStringEmpty(bean.getOrderNum())) {
            holder.mTvOrderId.setText("");
        } else {
            holder.mTvOrderId.setText("订单编号: " + (StringUtils.isStringEmpty(bean.getOrderNum()) ? bean.getOutTradeNo() : bean.getOrderNum()));
            if (!StringUtils.isStringEmpty(bean.getClassifyName())) {
                if (bean.getClassifyName().contains("提现")) {
                    holder.mTvOrderId.setText("提现单号: " + bean.getOutTradeNo());
                }
            }
        }
        // A withdrawal type name overrides the reference, title and amount set above, always
        // showing the id, a minus sign and red.
        if (!StringUtils.isStringEmpty(bean.getWithdrawalTypeName())) {
            holder.mTvOrderId.setText("提现单号: " + bean.getId());
            holder.mTvTitle.setText(bean.getWithdrawalTypeName());
            holder.mTvPrice.setText("-" + CommonUtils.countPrice(bean.getCost()));
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
        }
        holder.mTvState.setText(StringUtils.formatString(bean.getStatusName()));
        // The countdown applies only to settling entries; other rows hide tv_day so a recycled
        // holder does not keep an old message.
        if (bean.getPayStatus() == AbkEnums.WalletStatusEnum.SETTLEMENT_FEE.getValue()) {
            // days remaining until the amount can be withdrawn (86400000 ms = one day)
            long day = 16 - TimeUtils.getTimeSpanByNow(bean.getGmtCreated(), 86400000);
            // Clamped so an overdue entry shows 0 days instead of a negative count.
            day = day < 0 ? 0 : day;
            String str = day + "天";
            // deployType 5 waits 8 days and 6 waits 4 instead of 16, minus the same day span; for
            // a span of 3, deployType 5 gives 8 - 3 = 5 and the text 5天后可提现.
            if (bean.getDeployType() == 5) {
                day = 8 - TimeUtils.getTimeSpanByNow(bean.getGmtCreated(), 86400000);
                day = day < 0 ? 0 : day;
                str = day + "天";
            } else if(bean.getDeployType() == 6) {
                day = 4 - TimeUtils.getTimeSpanByNow(bean.getGmtCreated(), 86400000);
                day = day < 0 ? 0 : day;
                str = day + "天";
            }
            str = str + "后可提现";
            // A remark containing 意外保障 switches to a deduction message that keeps the same day
            // count.
            if (bean.getRemark().contains("意外保障")) {
                str = day + "天自动扣款";
            }
            String colorStr = "";
            // deployType 2 drops the day count and names the 28th: next month if the entry was
            // created this month, otherwise this month.
            if (bean.getDeployType() == 2) {//每月28号可提现
                colorStr = "28号";
                if (TimeUtils.isThisMonth(bean.getGmtCreated())) {
                    str = "下月" + colorStr + "可提现";
                    if (bean.getRemark().contains("意外保障")) {
                        str = "下月" + colorStr + "自动扣款";
                    }
                } else {
                    str = "本月" + colorStr + "可提现";
                    if (bean.getRemark().contains("意外保障")) {
                        str = "本月" + colorStr + "自动扣款";
                    }
                }
            } else {
                // colorStr goes to StringColorUtils together with str and cl_red; it is the day
                // count here and 28号 for deployType 2, and both appear inside str.
                colorStr = day + "天";
            }
            StringColorUtils colorUtils = new StringColorUtils(mContext, str, colorStr, R.color.cl_red).fillColor();
            holder.mTvDay.setText(colorUtils.getResult());
            holder.mTvDay.setVisibility(View.VISIBLE);
        } else
            holder.mTvDay.setVisibility(View.GONE);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same entry gets a different id when rows shift.
        return position;
    }

    /**
     * Looks up the row's six TextViews once so each bind avoids repeated findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderId;
        TextView mTvTitle;
        TextView mTvState;
        TextView mTvDay;
        TextView mTvPrice;
        TextView mTvTime;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
            mTvState = (TextView) itemView.findViewById(R.id.tv_state);
            mTvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
        }
    }
}
