/*
 * Binds a list of compensation records to RecyclerView rows, showing creation and handling times,
 * remark, price, an optional picture grid, and a pay button whose look depends on the record's pay
 * status. Each row is inflated from compensate_list_item, and MyViewHolder looks its views up
 * once; onBindViewHolder then fills them from the record at that position. A button tap is
 * forwarded, with the row position, to the listener given to setOnItemButtonClickLitener, but only
 * for unpaid or cancelled-pay records. The adapter keeps the caller's list reference, so the owner
 * changes that list and calls notifyDataSetChanged.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskCompensateAdapter extends RecyclerView.Adapter<TaskCompensateAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<OrderCompensateModel.OrderCompensateBean> mList;
    private GridPictureAdapter pictureAdapter;

    public TaskCompensateAdapter(Context context, List<OrderCompensateModel.OrderCompensateBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without attaching it; RecyclerView adds it itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.compensate_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final OrderCompensateModel.OrderCompensateBean data = mList.get(position);
        holder.mTvOrderCompensateTime.setText(TimeUtils.millis2String(data.getGmtCreated()));
        holder.mTvOrderCompensatePayTime.setText(TimeUtils.millis2String(data.getHandleDate()));
        holder.mTvOrderCompensateRemark.setText(data.getRemark());
        // The displayed price is the yuan sign followed by whatever CommonUtils.countPrice returns
        // for the stored cost.
        holder.mTvOrderCompensatePrice.setText("￥" + CommonUtils.countPrice(data.getCost()));

        // An empty image field hides the whole picture area.
        if (StringUtils.isStringEmpty(data.getImg())) {
            holder.mImgView.setVisibility(View.GONE);
        } else {
            // The image field is a comma-separated list, and empty pieces are dropped, so
            // "a.jpg,,b.jpg" gives a grid of two pictures.
            String[] images = data.getImg().split(",");
            ArrayList<String> imgList = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                if (!StringUtils.isStringEmpty(images[i])) {
                    imgList.add(images[i]);
                }
            }
            // A fresh grid adapter is built on every bind, so a recycled row never keeps the
            // previous record's pictures.
            pictureAdapter = new GridPictureAdapter(mContext, imgList);
            holder.mGridView.setAdapter(pictureAdapter);
            holder.mImgView.setVisibility(View.VISIBLE);
        }

        // Paid and waiting records share the orange-text, non-active style; the waiting case then
        // overrides the label and hides the pay-time row.
        if (data.getPayStatus() == AbkEnums.PayStateEnum.PAY.getValue()
                || data.getPayStatus() == AbkEnums.PayStateEnum.WAITING_PAY.getValue()) {
            holder.mTvOrderCompensateBtn.setClickable(false);
            holder.mTvOrderCompensateBtn.setText("已支付");
            holder.mLayoutPayTime.setVisibility(View.VISIBLE);
            if (data.getPayStatus() == AbkEnums.PayStateEnum.WAITING_PAY.getValue()) {
                holder.mTvOrderCompensateBtn.setText("等待中...");
                holder.mLayoutPayTime.setVisibility(View.GONE);
            }
            holder.mTvOrderCompensateBtn.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
            holder.mTvOrderCompensateBtn.setBackgroundResource(R.drawable.bg_measure_type_info);
        } else {
            holder.mTvOrderCompensateBtn.setClickable(true);
            holder.mTvOrderCompensateBtn.setText("支付赔偿金");
            holder.mLayoutPayTime.setVisibility(View.GONE);
            holder.mTvOrderCompensateBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mTvOrderCompensateBtn.setBackgroundResource(R.drawable.bg_btn_orange);
        }

        // setOnClickListener makes the view clickable again, so the status check inside onClick is
        // what actually limits which taps are forwarded.
        holder.mTvOrderCompensateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getPayStatus() == AbkEnums.PayStateEnum.NO_PAY.getValue()
                        || data.getPayStatus() == AbkEnums.PayStateEnum.CANCEL_PAY.getValue()) {
                    // The listener is called without a null check, so it must be set before a
                    // NO_PAY or CANCEL_PAY row can be tapped.
                    mOnItemButtonClickeListner.onClick(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is reordered.
        return position;
    }

    private OnItemButtonClickListener mOnItemButtonClickeListner;

    public void setOnItemButtonClickLitener(OnItemButtonClickListener onItemButtonClickeListner) {
        this.mOnItemButtonClickeListner = onItemButtonClickeListner;
    }

    public interface OnItemButtonClickListener {
        void onClick(int position);
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById on every scroll.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mImgView;
        LinearLayout mLayoutPayTime; //支付时间布局
        TextView mTvOrderCompensatePrice, mTvOrderCompensateBtn,
                mTvOrderCompensateTime, mTvOrderCompensatePayTime,
                mTvOrderCompensateRemark;
        GridView mGridView;


        MyViewHolder(View itemView) {
            super(itemView);
            mImgView = (ImageView) itemView.findViewById(R.id.img_view);
            mLayoutPayTime = (LinearLayout) itemView.findViewById(R.id.layout_compensate_pay_time);
            mTvOrderCompensatePrice = (TextView) itemView.findViewById(R.id.tv_compensate_price);
            mTvOrderCompensateBtn = (TextView) itemView.findViewById(R.id.tv_compensate_btn);
            mTvOrderCompensateTime = (TextView) itemView.findViewById(R.id.tv_compensate_time);
            mTvOrderCompensatePayTime = (TextView) itemView.findViewById(R.id.tv_compensate_pay_time);
            mTvOrderCompensateRemark = (TextView) itemView.findViewById(R.id.tv_compensate_remark);
            mGridView = (GridView) itemView.findViewById(R.id.grid_view_img_compensate);
        }

    }
}
