/*
 * Binds deposit records from a list owned by the activity into rows of title, formatted cost, time
 * and one extra field. The type field picks the labels. The payment kind shows the payment time
 * and the record id, and the withdrawal kind shows the application time and the out trade number.
 * Any other kind shows the deduction time and the remark. Item count and row contents are read
 * straight from the shared list, so the owner must notify after changing it.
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
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class BailDetailAdapter extends RecyclerView.Adapter<BailDetailAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<WalletDetailModel.WalletDetailBean> mList;
    /**
     * Record kind set by the activity, compared with the enum values on every bind.
     */
    int type;


    public BailDetailAdapter(Context context, List<WalletDetailModel.WalletDetailBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }
    /**
     * Only stores the kind; rows already on screen keep their labels until a notify rebinds them.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public BailDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bail_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(BailDetailAdapter.MyViewHolder holder, int position) {
        WalletDetailModel.WalletDetailBean b = mList.get(position);
        holder.mTvTitle.setText(b.getClassifyName());
        holder.mTvPrice.setText(CommonUtils.countPrice(b.getCost()));
        if (type == AbkEnums.BailTypeEnum.PAY.getValue()) {
            holder.mTvTime.setText("支付时间：" + TimeUtils.millis2String(b.getGmtCreated()));
            holder.mTvRemark.setText("付款单号：" + b.getId());
        }else if (type == AbkEnums.BailTypeEnum.WITHDRAW.getValue()){
            holder.mTvTime.setText("申请时间：" + TimeUtils.millis2String(b.getGmtCreated()));
            holder.mTvRemark.setText("提现单号：" + b.getOutTradeNo());
        }else {
            holder.mTvTime.setText("扣款时间：" + TimeUtils.millis2String(b.getGmtCreated()));
            holder.mTvRemark.setText("扣款原因：" + b.getRemark());
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvPrice;
        TextView mTvRemark;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            // The remark text goes into the view with layout id tv_id.
            mTvRemark = itemView.findViewById(R.id.tv_id);
        }
    }
}
