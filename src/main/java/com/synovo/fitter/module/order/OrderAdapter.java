/*
 * Binds a list of order beans to RecyclerView rows: each row inflates order_list_item, and its
 * holder's views are filled from the bean at that position. Binding loads the order's first image
 * through a Fresco request resized to 300 by 300. It then fills the text fields and picks
 * visibilities, type label, time title and time text from the order's type, business type,
 * exception status and flow status. The list reference given to the constructor is read on every
 * count and bind. The optional click listener is attached while a row binds, so rows bound before
 * setOnItemClickListener is called get none from that bind.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * Adapter whose holders cache the row's views, and whose bind step resets every view it may change
 * so recycled rows don't show stale state.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, with no copy taken here.
     */
    private List<OrderModel.OrderBean> mOrderBeanList;
    /**
     * Null until setOnItemClickListener is called; checked on each bind.
     */
    private OnItemClickListener mOnItemClickListener;

    public OrderAdapter(Context context, List<OrderModel.OrderBean> list) {
        mContext = context;
        mOrderBeanList = list;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound.
        return mOrderBeanList == null ? 0 : mOrderBeanList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // When the listener is null, no click listener is set, and a recycled holder keeps
        // whatever listener an earlier bind gave it.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound, together with the row
                    // view.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        OrderModel.OrderBean order = mOrderBeanList.get(position);
        // The image URI comes from the first entry that CommonUtils.getTaskImgFirst picks from
        // getOrderImgs, and ResizeOptions makes Fresco decode it scaled toward 300 by 300.
        ImageRequest imgRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(CommonUtils.getTaskImgFirst(order.getOrderImgs()))).setResizeOptions(new ResizeOptions(300, 300)).build();
        // Passing the view's current controller lets Fresco reuse it for the recycled view rather
        // than build one from scratch.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(holder.mImgOrder.getController()).setImageRequest(imgRequest).build();
        holder.mImgOrder.setController(controller);
        holder.mTvOrderName.setText(order.getProjectSimple());
        holder.mTvOrderId.setText(order.getOrderNum());
        holder.mTvOrderAddress.setText(order.getAddress());
        holder.mTvOrderPrice.setText(CommonUtils.countPrice(order.getServiceTotalFee()));
        holder.mTvOrderTime.setText(TimeUtils.millis2String(order.getDate()));
        // Orange is set up front because the failed-reservation branch below may have turned a
        // recycled row red.
        holder.mTvOrderTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));

        // Only the final row shows the bottom image; with 5 orders that is position 4.
        if (position == mOrderBeanList.size() - 1) {
            holder.mImgBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mImgBottom.setVisibility(View.GONE);
        }

        // 是否天猫订单
        if (order.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
            holder.mImgTag.setVisibility(View.VISIBLE);
        } else {
            holder.mImgTag.setVisibility(View.GONE);
        }

        // Only a wanted flag of exactly 1 shows the reward image.
        if (order.getWantedFlag() == 1) {
            holder.mImgReward.setVisibility(View.VISIBLE);
        } else {
            holder.mImgReward.setVisibility(View.GONE);
        }

        // Only one state icon shows, in this order of priority: freeze, then AFTER business type,
        // then AGAIN, then overtime; for example, a frozen order that is also overtime shows the
        // freeze icon.
        if (order.getOrderExceptionStatus() == AbkEnums.OrderExceptionStatusEnum.FREEZE.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_freeze);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (order.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_customer);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (order.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_two_door);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else {
            // Hidden first so that rows which are neither frozen, AFTER, AGAIN nor overtime show
            // no state icon.
            holder.mImgState.setVisibility(View.GONE);
            // 是否超时
            if (order.getOvertime() == 1) {
                holder.mImgState.setImageResource(R.mipmap.ic_order_time_full);
                holder.mImgState.setVisibility(View.VISIBLE);
            }
        }

        // 安装单（含拆旧单、维修单、鉴定单）
        if (order.getServiceChildType().intValue() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
            holder.mTvOrderType.setText("安装单");
            // Later setText calls win: a sub business type of 1 or 2 replaces the uninstall label,
            // so isUninstallOld 1 with sub type 2 ends on the last label.
            if (order.getIsUninstallOld() == 1) {
                holder.mTvOrderType.setText("拆旧单");
            }
            if (order.getSubOrderBusinessType() == 1) {
                holder.mTvOrderType.setText("维修单");
            } else if (order.getSubOrderBusinessType() == 2) {
                holder.mTvOrderType.setText("鉴定单");
            }
            // The product name layout is made visible for install orders.
            holder.mLayoutProductName.setVisibility(View.VISIBLE);
            holder.mTvOrderNameTitle.setText("安装产品:");

        } else {
            // Every non-install child type takes this branch, and the measure label below replaces
            // the project name set earlier in mTvOrderName.
            holder.mTvOrderType.setText("测量单");
            holder.mTvOrderNameTitle.setText("测量类型:");
            if (order.getServiceChildType().intValue() == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                holder.mTvOrderName.setText("普通测量");
            } else if (order.getServiceChildType().intValue() == AbkEnums.MeasureTypeEnum.ALL.getValue()
                    || order.getServiceChildType().intValue() == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
                holder.mTvOrderName.setText("精细测量");
            } else if (order.getServiceChildType().intValue() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()) {
                holder.mTvOrderName.setText("墙纸测量");
            } else if (order.getServiceChildType().intValue() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue()) {
                holder.mTvOrderName.setText("墙布测量");
            } else {
                // Fallback for any child type not matched above.
                holder.mTvOrderName.setText("墙纸+墙布测量");
            }
        }

        // The default title and a hidden hurry tag are restored each bind; the flow-status
        // branches below override them.
        holder.mTvOrderTimeTitle.setText("发布时间：");
        holder.mTvHurryTag.setVisibility(View.GONE);
        // The hurry tag shows only for IN_SERVICE or WAIT_ACCEPTANCE orders whose isReminder is
        // true.
        if (order.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {  // 服务中
            if (order.isReminder()) {
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }
            holder.mTvOrderTimeTitle.setText("上门时间:");
            // A date of 0 replaces the formatted time with a prompt to contact the owner.
            if (order.getDate() == 0) {
                holder.mTvOrderTime.setText("马上联系业主预约上门时间");
            }

            // A last reservation status of 2 overrides the time text, adds the fail code name
            // after two spaces when it is non-empty, and turns the text red.
            if (order.getLastReservationStatus() == 2) { // 预约失败
                holder.mTvOrderTime.setText("预约失败");
                if (!StringUtils.isStringEmpty(order.getLastReservationFailCodeName())) {
                    holder.mTvOrderTime.setText("预约失败" + "  " + order.getLastReservationFailCodeName());
                }
                holder.mTvOrderTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
            } else {
                // Restores orange in case a recycled row was red.
                holder.mTvOrderTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
            }
        } else if (order.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue()) {
            if (order.isReminder()) {
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }
            holder.mTvOrderTimeTitle.setText("申请验收时间:");

        } else if (order.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
            // Completed orders only change the title; any other flow status keeps the default
            // title set above.
            holder.mTvOrderTimeTitle.setText("完成时间:");
        }
    }

    @Override
    public long getItemId(int position) {
        // The row's position is returned as its id.
        return position;
    }

    /**
     * Takes effect for rows bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each row's views once at inflation so bind does no findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImgOrder;
        LinearLayout mLayoutProductName;
        ImageView mImgReward, mImgTag, mImgState, mImgBottom;
        TextView mTvOrderId, mTvHurryTag, mTvOrderType, mTvOrderName, mTvOrderNameTitle, mTvOrderPrice, mTvOrderAddress;    //订单数据
        TextView mTvOrderTime, mTvOrderTimeTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            mImgOrder = itemView.findViewById(R.id.iv_task_icon);
            mLayoutProductName = itemView.findViewById(R.id.ll_product_name);
            mImgReward = itemView.findViewById(R.id.img_reward);
            mImgTag = itemView.findViewById(R.id.img_tmall_tag);
            mImgState = itemView.findViewById(R.id.img_state);
            mImgBottom = itemView.findViewById(R.id.img_bottom);
            mTvOrderId = itemView.findViewById(R.id.tv_task_id);
            mTvHurryTag = itemView.findViewById(R.id.tv_hurry_tag);
            mTvOrderType = itemView.findViewById(R.id.tv_order_type);
            mTvOrderName = itemView.findViewById(R.id.tv_task_item_one);
            mTvOrderNameTitle = itemView.findViewById(R.id.task_lable_one);
            mTvOrderPrice = itemView.findViewById(R.id.tv_task_price);
            mTvOrderAddress = itemView.findViewById(R.id.tv_task_address);
            mTvOrderTime = itemView.findViewById(R.id.tv_task_publish_time);
            mTvOrderTimeTitle = itemView.findViewById(R.id.tv_time_lable);
        }
    }

    /**
     * Callback for row taps; receives the tapped row view and its bound position.
     */
    public interface OnItemClickListener {


        void onItemClick(View v, int position);
    }
}
