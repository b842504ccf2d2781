/*
 * Renders one card per shipment from the list the caller passes in, showing company, waybill
 * number, product names and a time. Each card is styled by express state. State 3 shows the
 * arrived badge and the arrival time, taken from the first tracking entry. Any other state shows
 * the not-arrived badge and the send time. Row taps are forwarded with their position to the
 * OnItemClickLitener set through setOnItemClickLitener.
 */
package com.synovo.fitter.module.order.express;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class ExpressDetailAdapter extends RecyclerView.Adapter<ExpressDetailAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list object without copying it, so the caller's in-place edits appear
     * after notifyDataSetChanged.
     */
    private List<ExpressModel.ExpressBean> mList;
    private LayoutInflater mInflater = null;
    private OnItemClickLitener mOnItemClickLitener;

    public ExpressDetailAdapter(Context mContext, List<ExpressModel.ExpressBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.express_detail_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click handler is attached at bind time, so a listener set after rows are bound only
        // takes effect once those rows are rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        ExpressModel.ExpressBean bean = mList.get(position);
        holder.mTvExpressName.setText(bean.getExpressName());// 物流公司
        holder.mTvExpressNo.setText(bean.getExpressNum()); // 运单号
        holder.mTvProductName.setText(bean.getProductNames());
        // The send time is written first; the arrived branch below may replace it with the arrival
        // time.
        holder.mTvExpressTime.setText(TimeUtils.millis2String(bean.getExpressSend()));
        // Only state 3 counts as arrived; every other value falls to the not-arrived branch.
        if (bean.getExpressState() == 3){
            holder.mTvExpressState.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mTvExpressState.setBackgroundResource(R.drawable.shape_btn_blue);
            holder.mTvExpressState.setText("已到货");
            holder.mTvExpressTimeTitle.setText("到货时间: ");
            holder.mTvExpressTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
            // The arrival time is the first tracking entry's time string, parsed to millis and
            // reformatted. With a null or empty info list, the send time set above stays under the
            // arrival title.
            if (bean.getInfo() !=null && bean.getInfo().size() > 0){
                // The first tracking entry's string time is parsed to millis
                // and then formatted the same way as the send time.
                holder.mTvExpressTime.setText(TimeUtils.millis2String(TimeUtils.string2Millis(bean.getInfo().get(0).getTime())));
            }
        }else {
            // Each property the arrived branch changes is set again here, because recycled holders
            // would otherwise keep another row's blue styling.
            holder.mTvExpressState.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_33));
            holder.mTvExpressState.setBackgroundResource(R.drawable.shape_btn_disable);
            holder.mTvExpressTimeTitle.setText("发货时间: ");
            holder.mTvExpressTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_33));
            holder.mTvExpressState.setText("未到货");
        }
    }


    /**
     * Looks up the six text views once per inflated row, so binding does no findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvProductName,mTvExpressName,mTvExpressNo,mTvExpressTimeTitle,mTvExpressTime,mTvExpressState;
        public MyViewHolder(View view) {
            super(view);
            mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            mTvExpressName = (TextView) view.findViewById(R.id.tv_express_name);
            mTvExpressNo = (TextView) view.findViewById(R.id.tv_express_no);
            mTvExpressTimeTitle = (TextView) view.findViewById(R.id.tv_express_time_title);
            mTvExpressTime = (TextView) view.findViewById(R.id.tv_express_time);
            mTvExpressState = (TextView) view.findViewById(R.id.tv_express_state);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list contents change.
        return position;
    }
}
