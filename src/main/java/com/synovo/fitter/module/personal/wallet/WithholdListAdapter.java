/*
 * Renders deduction records from a list it shares with the owning activity, which mutates that
 * list and then calls notifyDataSetChanged. Each row is inflated from withhold_list_item and shows
 * the remark, the cost formatted by CommonUtils.countPrice, the order number and the creation
 * time, and a tap is forwarded with the row position to an optional OnItemClickListener.
 */
package com.synovo.fitter.module.personal.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

/*
 * 违规扣款记录列表 适配器
* */
public class WithholdListAdapter extends RecyclerView.Adapter<WithholdListAdapter.MyViewHolder> {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<WalletDetailModel.WalletDetailBean> mList;//数据源

    public WithholdListAdapter(Context context, List<WalletDetailModel.WalletDetailBean> list) {
        this.mContext = context;
        // Holds the caller's list by reference, so changes the activity makes are seen on the next
        // bind.
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Optional; while null, onBindViewHolder attaches no click handler.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.withhold_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener is read at bind time, so rows bound before it is set get no handler until
        // they are bound again; the position reported is the one this row was bound with.
        if (mOnItemClickListener!= null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        WalletDetailModel.WalletDetailBean bean = mList.get(position);
        holder.mTvRemark.setText(bean.getRemark());
        holder.mTvPrice.setText(CommonUtils.countPrice(bean.getCost()));
        holder.mTvOrderNum.setText(bean.getOrderNum());
        // gmtCreated is treated as milliseconds and turned into display text by
        // TimeUtils.millis2String.
        holder.mTvOrderTime.setText(TimeUtils.millis2String(bean.getGmtCreated()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvRemark;
        TextView mTvPrice;
        TextView mTvOrderNum;
        TextView mTvOrderTime;
        TextView mTvOrderAddress;

        /**
         * Looks up the row's views once, when the holder is created, so binding does not search
         * the layout again.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            mTvRemark = itemView.findViewById(R.id.tv_remark);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvOrderNum = itemView.findViewById(R.id.tv_order_num);
            mTvOrderTime = itemView.findViewById(R.id.tv_order_time);
            mTvOrderAddress = itemView.findViewById(R.id.tv_order_address);
        }
    }
}
