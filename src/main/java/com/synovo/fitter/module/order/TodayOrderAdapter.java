/*
 * Binds a list of service orders, preceded by one header row, into a RecyclerView, turning each
 * OrderBean into a type label, tags, a status icon and a live countdown. Position 0 is the header,
 * bound from a separate top order and a title string. Every later position maps to list index
 * position minus one, and that shifted index is what both click callbacks report. Each bind first
 * hides the row's tags and then shows only those that the order's flow status calls for, because
 * holders are reused. Countdown timers belong to the holder and are also recorded in countDownMap
 * for cancelAllTimers. The two static formatters turn remaining milliseconds into the countdown
 * text.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringColorUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class TodayOrderAdapter extends RecyclerView.Adapter<TodayOrderAdapter.MyViewHolder>{

    private Context mContext;
    /**
     * Order rows drawn after the header. When this is null, the adapter reports zero items, so not
     * even the header is drawn.
     */
    private List<OrderModel.OrderBean> mDataList = null;

    /**
     * Listeners are read when a row is bound, so a row bound before a setter call gets no listener
     * until it is bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private OnMemoClickListener mOnMemoClickListener;
    /**
     * Every timer started in onBindViewHolder, keyed by the hash code of that holder's top-time
     * view. Binding the same holder again overwrites its entry instead of adding one. Entries are
     * only cancelled, never removed.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Shared by every row's timer callbacks and by the bind code. Each writer builds a fresh value
     * and reads it back with getResult straight away.
     */
    StringColorUtils spanStr;

    /**
     * Optional order bound to the header row. When it is null, the header's order block is hidden
     * and binding stops there.
     */
    private OrderModel.OrderBean mTaskEntityTop;
    /**
     * Header title. setHeadTitle replaces it without notifying, so new text appears only the next
     * time the header is bound.
     */
    private String mStringTitle = "待服务订单";

    /**
     * View-type codes. getItemViewType yields TYPE_HEADER for position 0 and TYPE_NORMAL for every
     * other position.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;


    public void setOnItemClickLitener (OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnMemoClickListener(OnMemoClickListener onMemoClickListener) {
        this.mOnMemoClickListener = onMemoClickListener;
    }

    public TodayOrderAdapter(Context context, List<OrderModel.OrderBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        countDownMap = new SparseArray<>();
    }

    /**
     * Replaces the row list and redraws everything. Passing null empties the adapter, header
     * included.
     */
    public void setDataList(List<OrderModel.OrderBean> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Shares its name with the list setter but sets only the header's order, leaving the rows as
     * they are.
     */
    public void setDataList(OrderModel.OrderBean top) {
        this.mTaskEntityTop = top;
        this.notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, unlike the two setters above.
     */
    public void setHeadTitle(String headTitle) {
        this.mStringTitle = headTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0, so data rows start at position 1.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. A list of 3 orders gives 4 items, an empty list gives 1
        // (header only), and a null list gives 0.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and rows share MyViewHolder; only the inflated layout differs.
        if (viewType == TYPE_HEADER) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_today_list_item_head, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_list_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        OrderModel.OrderBean data = null;

        if (getItemViewType(position) == TYPE_HEADER) {
            data = mTaskEntityTop;
            holder.mTvHeadTitle.setText(mStringTitle);
            // The title strip is hidden when no rows follow. mDataList cannot be null here,
            // because getItemCount returns 0 in that case and no position is bound.
            if (mDataList.size() == 0) {
                holder.layoutHeadTitle.setVisibility(View.GONE);
            } else {
                holder.layoutHeadTitle.setVisibility(View.VISIBLE);
            }
            // A header without a top order hides its order block, and the check below then returns
            // before any order binding.
            if (data == null) {
                holder.layoutHead.setVisibility(View.GONE);
            } else {
                holder.layoutHead.setVisibility(View.VISIBLE);
            }
        } else {
            // Shifts past the header, so position 1 binds list index 0.
            data = mDataList.get(position - 1);
            holder.mTvOrderPrice.setText(CommonUtils.countPrice(data.getServiceTotalFee()));
        }

        // Only reached with null data for a header that has no top order.
        if (data == null) {
            return;
        }

        if (mOnItemClickLitener != null) {
            // pos is the list index: a click on the header reports -1, and a click on position 3
            // reports index 2.
            final int pos = position - 1;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

        if (mOnMemoClickListener != null) {
            final int pos = position - 1;
            holder.mBtnMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMemoClickListener.onItemClick(pos);
                }
            });
        }

        // Prefixes the county to the street address with no separator. The result is kept in the
        // addressOrder field before it is displayed.
        addressOrder = data.getAddressCounty()  + data.getContactAddress();
        holder.mTvOrderAddress.setText(addressOrder);
        holder.mTvUserName.setText(StringUtils.formatString(data.getContactName()));
        holder.mTvOrderPrice.setText(CommonUtils.countPrice(data.getServiceTotalFee()));
        // Visit time comes from getDate; the in-service branch below may replace this text.
        holder.mTvOrderTime.setText(TimeUtils.millisWeek(data.getDate()));

        // The reward label shows only when wantedFlag is 1; any other value hides it.
        if (data.getWantedFlag() == 1) {
            holder.mTvReward.setVisibility(View.VISIBLE);
        } else {
            holder.mTvReward.setVisibility(View.GONE);
        }

        // The Tmall badge shows for TMALL orders or for a Taobao sub-order type of 3.
        if (data.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue() || data.getSubOrderTaobaoType() == 3) {
            holder.mTvOrderTmall.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderTmall.setVisibility(View.GONE);
        }

        // Hides the memo block for an empty memo so a reused row does not keep an earlier order's
        // memo.
        if (StringUtils.isStringEmpty(data.getOrderMemo())) {
            holder.mLayoutOrderMemo.setVisibility(View.GONE);
        } else {
            holder.mLayoutOrderMemo.setVisibility(View.VISIBLE);
            holder.mTvOrderMemo.setText(data.getOrderMemo());
        }

        //状态显示
        if (data.getOrderExceptionStatus() == AbkEnums.OrderExceptionStatusEnum.FREEZE.getValue()) {
            // Status icon priority is frozen, then after-sale, then repeat visit. The overtime
            // flag can show its icon only when none of these apply. An order that is both frozen
            // and after-sale gets the frozen icon.
            holder.mImgState.setImageResource(R.mipmap.ic_order_freeze2);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (data.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_customer2);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (data.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_two_door2);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else {
            // Hidden first, so a reused row that showed an icon loses it unless overtime is 1.
            holder.mImgState.setVisibility(View.GONE);
            if (data.getOvertime() == 1) {
                holder.mImgState.setImageResource(R.mipmap.ic_order_time_full);
                holder.mImgState.setVisibility(View.VISIBLE);
            }
        }

        //工单类型显示
        if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue() || data.getServiceChildType() == AbkEnums.MeasureTypeEnum.QX.getValue()) {
            // Within the install and QX types, the label is written in stages and each later match
            // overwrites the earlier text. The order is: base label, then the uninstall-old
            // suffix, then a sub-business suffix. A QX order with isUninstallOld 1 and
            // sub-business type REPAIR ends up as the industry name plus 维修.
            if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.QX.getValue()){
                holder.mTvOrderType.setText(data.getServiceIndustryName());
            } else {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "安装");
            }
            if (data.getIsUninstallOld() == 1) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "拆旧");
            }
            if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.REPAIR.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "维修");
            } else  if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.IDENTIFY.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "鉴定");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.HH.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "换货");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.TH.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "退货");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.JC.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "检测");
            }
            // Every install and QX label gets the blue background; every measurement label below
            // gets green.
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_blue_2);
        } else if ((data.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue())){ // 窗帘的普通测量
            holder.mTvOrderType.setText("窗帘测量");
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        } else if ((data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue())){ // 墙纸的普通测量
            holder.mTvOrderType.setText("墙纸测量");
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        } else if ((data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue())){ // 墙布的普通测量
            holder.mTvOrderType.setText("墙布测量");
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        } else if ((data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue())){ // 墙纸墙布的普通测量
            holder.mTvOrderType.setText("墙纸墙布测量");
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        } else { // 其他的普通测量
            // Covers any other service child type by appending 测量 to the industry name.
            holder.mTvOrderType.setText(data.getServiceIndustryName() + "测量");
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        }

        //隐藏所有标签
        holder.mTvHurryTag.setVisibility(View.GONE);
        // Hides every tag, remark, the gold label, the top-time strip and the send time before the
        // branches below run. Holders are reused, and some of these, such as mTvTagYuyue, are only
        // ever set visible further down, never hidden.
        holder.mTvHasArrive.setVisibility(View.GONE);
        holder.mTvHasArrive2.setVisibility(View.GONE);
        holder.mTvHasArrive3.setVisibility(View.GONE);
        holder.mTvTagYuyue.setVisibility(View.GONE);
        holder.mTvTagXujia.setVisibility(View.GONE);
        holder.mTvTagGuaqi.setVisibility(View.GONE);
        holder.mTvTagBigen.setVisibility(View.GONE);
        holder.mTvOrderGuaqiRemark.setVisibility(View.GONE);
        holder.mTvOrderBigenRemark.setVisibility(View.GONE);
        holder.mTvGold.setVisibility(View.GONE);
        holder.mLayoutTopTime.setVisibility(View.GONE);
        holder.mTvSendTime.setVisibility(View.GONE);


        //金牌师傅
        if (data.getExistGoldMedalWorker() == 1) {
            // The gold label needs both a gold-medal worker and a cost value of 1 or 2. Otherwise
            // it stays hidden from the reset.
            if (data.getGoldMedalWorkerCost() == 1 || data.getGoldMedalWorkerCost() == 2) {
                holder.mTvGold.setVisibility(View.VISIBLE);
            }
        }

        //顶部倒计时
        long time = data.getOrderOvertime() - System.currentTimeMillis();
        // time is the milliseconds left until getOrderOvertime at the moment of binding. The
        // holder's previous timer is cancelled first. Without this, a reused row would keep a
        // timer ticking for its old order and writing that order's text into the reused view.
        if(holder.countDownTimer != null){
            holder.countDownTimer.cancel();
        }
        // A positive time starts a one-second countdown; zero or negative time falls through to
        // the overdue branch below.
        if (time > 0) {
            final OrderModel.OrderBean finalData = data;
            // Only orderOverType values 5 to 8 produce text. Any other type returns from the
            // callback before touching the view, leaving the top-time strip hidden.
            holder.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    switch (finalData.getOrderOverType()) {
                        case 5:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距预约结束:" + getMinuteSecond(millisUntilFinished), getMinuteSecond(millisUntilFinished), R.color.cl_orange).fillColor();
                            break;
                        case 6:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            // getMinuteSecond2 returns hh:mm:ss while less than three hours
                            // remain, and otherwise a range joined by '-', so the dash picks the
                            // wording. For example, 2h30m left shows a countdown. 5h left shows
                            // the two-hour window ending at the overtime, prefixed by 今日 when that
                            // moment is today, or by its date otherwise.
                            String str = getMinuteSecond2(millisUntilFinished, finalData.getOrderOvertime());
                            if (str.contains("-")) {
                                if (TimeUtils.isToday(finalData.getOrderOvertime())) {
                                    spanStr = new StringColorUtils(mContext, "请在今日" + str + "内到达服务点", str, R.color.cl_orange).fillColor();
                                } else {
                                    spanStr = new StringColorUtils(mContext, "请在" + TimeUtils.millisString(finalData.getOrderOvertime()) + " " + str + " 内到达服务点",
                                            TimeUtils.millisString(finalData.getOrderOvertime()) + " " + str, R.color.cl_orange).fillColor();
                                }
                            } else {
                                spanStr = new StringColorUtils(mContext, "距到达服务点结束:" + str, str, R.color.cl_orange).fillColor();
                            }
                            break;
                        case 7:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距上传数据结束:" + getMinuteSecond(millisUntilFinished), getMinuteSecond(millisUntilFinished), R.color.cl_orange).fillColor();
                            break;
                        case 8:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距申请验收结束:" + getMinuteSecond(millisUntilFinished), getMinuteSecond(millisUntilFinished), R.color.cl_orange).fillColor();
                            break;
                        default:
                            return;
                    }
                    // Applies the text built by whichever case ran, since the default case has
                    // already returned.
                    holder.mTvTopTime.setText(spanStr.getResult());
                }

                @Override
                public void onFinish() {
                    // At zero, the same four types switch to the timed-out wording; other types
                    // again leave the view untouched.
                    switch (finalData.getOrderOverType()) {
                        case 5:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距预约结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                            break;
                        case 6:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距到达服务点结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                            break;
                        case 7:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距上传数据结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                            break;
                        case 8:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext, "距申请验收结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                            break;
                        default:
                            return;
                    }
                    holder.mTvTopTime.setText(spanStr.getResult());
                }
            }.start();
            // Recorded so cancelAllTimers can stop it. The key is stable for a given holder, so
            // binding it again replaces the previous entry.
            countDownMap.put(holder.mTvTopTime.hashCode(), holder.countDownTimer);
        } else { //处理超时显示
            // Overdue text appears only for the two in-service flow statuses. Other statuses keep
            // the strip hidden from the reset.
            if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() || data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) { //待服务
                switch (data.getOrderOverType()) {
                    case 5:
                        holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext, "距预约结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                        break;
                    case 6:
                        holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext, "距到达服务点结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                        break;
                    case 7:
                        holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext, "距上传数据结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                        break;
                    case 8:
                        holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext, "距申请验收结束: 已超时", "已超时", R.color.cl_orange).fillColor();
                        break;
                    default:
                        // For an unmatched overtime type, curtain orders (industry name 窗帘) get a
                        // re-booking deadline built from getDate. It shows a time of day when that
                        // date is today and a full date string otherwise.
                        if (!StringUtils.isStringEmpty(data.getServiceIndustryName()) && data.getServiceIndustryName().equals("窗帘")) { //额外处理窗帘再次预约
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            if (TimeUtils.isToday(data.getDate())) {
                                spanStr = new StringColorUtils(mContext, String.format("请在今日%s前再次预约", TimeUtils.millis2StringTime(data.getDate())), TimeUtils.millis2StringTime(data.getDate()), R.color.cl_orange).fillColor();
                            } else {
                                spanStr = new StringColorUtils(mContext, String.format("请在%s前再次预约", TimeUtils.millis2String(data.getDate())), TimeUtils.millis2String(data.getDate()), R.color.cl_orange).fillColor();
                            }
                        } else { //其他类目无需显示
                            // Other industries get the text "1" while mLayoutTopTime keeps the
                            // GONE state set by the reset.
                            spanStr = new StringColorUtils(mContext, "1", "1", R.color.cl_orange).fillColor();
                        }
                        break;
                }
                holder.mTvTopTime.setText(spanStr.getResult());
            }
        }

        //默认状态显示
        if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() || data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) { //待服务
            // In-service orders show three arrival tags from nullable Booleans. null hides the
            // tag, while true and false each show it with opposite wording. Product, accessories
            // and delivery are handled alike.
            if (data.getProductArrival() == null) {
                holder.mTvHasArrive.setVisibility(View.GONE);
            } else {
                if (data.getProductArrival()) {
                    holder.mTvHasArrive.setVisibility(View.VISIBLE);
                    holder.mTvHasArrive.setText("产品已到货");
                } else {
                    holder.mTvHasArrive.setVisibility(View.VISIBLE);
                    holder.mTvHasArrive.setText("产品未到货");
                }
            }

            if (data.getAccessoriesArrival() == null) {
                holder.mTvHasArrive2.setVisibility(View.GONE);
            } else {
                if (data.getAccessoriesArrival()) {
                    holder.mTvHasArrive2.setVisibility(View.VISIBLE);
                    holder.mTvHasArrive2.setText("辅料已到货");
                } else {
                    holder.mTvHasArrive2.setVisibility(View.VISIBLE);
                    holder.mTvHasArrive2.setText("辅料未到货");
                }
            }

            if (data.getDeliveryArrival() == null) {
                holder.mTvHasArrive3.setVisibility(View.GONE);
            } else {
                if (data.getDeliveryArrival()) {
                    holder.mTvHasArrive3.setVisibility(View.VISIBLE);
                    holder.mTvHasArrive3.setText("产品已签收");
                } else {
                    holder.mTvHasArrive3.setVisibility(View.VISIBLE);
                    holder.mTvHasArrive3.setText("产品配送中");
                }
            }

            // mTvTagXujia shows only when notFalseReservation is explicitly false; null or true
            // hide it.
            if (data.getNotFalseReservation() == null) {
                holder.mTvTagXujia.setVisibility(View.GONE);
            } else {
                if (!data.getNotFalseReservation()) {
                    holder.mTvTagXujia.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvTagXujia.setVisibility(View.GONE);
                }
            }

            // Pending and must-follow orders each show a tag plus a remark line prefixed with its
            // label. String concatenation prints a null remark as "null".
            if (data.getPendingStatus() == 1) {
                holder.mTvTagGuaqi.setVisibility(View.VISIBLE);
                holder.mTvOrderGuaqiRemark.setVisibility(View.VISIBLE);
                holder.mTvOrderGuaqiRemark.setText("挂起原因:" + data.getPendingRemark());
            } else {
                holder.mTvTagGuaqi.setVisibility(View.GONE);
                holder.mTvOrderGuaqiRemark.setVisibility(View.GONE);
            }

            if (data.getMustFollowOrder() == 1) {
                holder.mTvTagBigen.setVisibility(View.VISIBLE);
                holder.mTvOrderBigenRemark.setVisibility(View.VISIBLE);
                holder.mTvOrderBigenRemark.setText("必跟原因:" + data.getMustFollowOrderRemark());
            } else {
                holder.mTvTagBigen.setVisibility(View.GONE);
                holder.mTvOrderBigenRemark.setVisibility(View.GONE);
            }

            if (data.isReminder()) {
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }

            // There is no else branch; this tag relies on the reset above to stay hidden.
            if (data.isBackReservation()) {
                holder.mTvTagYuyue.setVisibility(View.VISIBLE);
            }

            // The state text defaults to 待服务 and the checks below overwrite it in order.
            // IN_SERVICE2 gives 待预约 plus the dispatch time, and a zero date also forces 待预约.
            holder.mTvOrderState.setText("待服务");

            if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) {
                holder.mTvOrderState.setText("待预约");
                holder.mTvSendTime.setText("派单时间:" + TimeUtils.millis2String(data.getAppointTime()));
                holder.mTvSendTime.setVisibility(View.VISIBLE);
            }

            holder.mTvOrderStateRemark.setText("上门服务");

            // A date of 0 means no visit time has been booked yet. The time line shows a waiting
            // message and the remark is cleared, overriding the 上门服务 default.
            if (data.getDate() == 0) { //尚未预约上门时间
                holder.mTvOrderTime.setText("等待预约上门时间");
                holder.mTvOrderStateRemark.setText("");
                holder.mTvOrderState.setText("待预约");
            } else {
                if (!StringUtils.isStringEmpty(data.getLastReservationFailCodeName())) {
                    holder.mTvOrderStateRemark.setText(data.getLastReservationFailCodeName());
                }
            }

            // A reservation status of 2 is checked last, so it overrides the time line set by the
            // date checks. A positive predicted visit time is shown through millisWeek; otherwise
            // 预约失败 appears. A non-empty failure reason replaces the remark.
            if (data.getLastReservationStatus() == 2) { //预约失败
                if (data.getPredictVisitTime() > 0) {
                    holder.mTvOrderTime.setText(TimeUtils.millisWeek(data.getPredictVisitTime()));
                } else {
                    holder.mTvOrderTime.setText("预约失败");
                }

                if (!StringUtils.isStringEmpty(data.getLastReservationFailCodeName())) {
                    holder.mTvOrderStateRemark.setText(data.getLastReservationFailCodeName());
                }
            }

        } else if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue()) {
            // Orders awaiting acceptance show state tags without remark lines; the arrival tags
            // stay hidden from the reset.
            holder.mTvOrderState.setText("待验收");

            if (data.getNotFalseReservation() == null) { //无预约的标签不处理
                holder.mTvHasArrive3.setVisibility(View.GONE);
            } else {
                if (!data.getNotFalseReservation()) {
                    holder.mTvTagXujia.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvTagXujia.setVisibility(View.GONE);
                }
            }

            if (data.getPendingStatus() == 1) {
                holder.mTvTagGuaqi.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTagGuaqi.setVisibility(View.GONE);
            }

            if (data.getMustFollowOrder() == 1) {
                holder.mTvTagBigen.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTagBigen.setVisibility(View.GONE);
            }

            if (data.isReminder()) {
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }

            holder.mTvOrderStateRemark.setText("申请验收");

        } else if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
            holder.mTvOrderState.setText("已完成");
            holder.mTvOrderStateRemark.setText("订单完成");
            // Completed orders mask the contact name to its first character plus "**", so a
            // three-character name shows as one character and two asterisks. When isStringEmpty
            // reports the name as empty, the value set earlier stays.
            if (!StringUtils.isStringEmpty(data.getContactName())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(data.getContactName().substring(0, 1));
                stringBuilder.append("**");
                holder.mTvUserName.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * Cancels every timer recorded in countDownMap, walking it by index through keyAt. Entries
     * stay in the map afterwards.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Address string built by onBindViewHolder; each bind overwrites it.
     */
    String addressOrder;

    /**
     * 获取时分秒
     * @param s 毫秒
     */
    public static String getMinuteSecond(long s){

        //毫秒转天
        long ms = 1000*60*60*24;
        // Splits s into days, hours, minutes and seconds by successive division, then folds the
        // days back into the hour count, so hours can exceed 24. For s = 90061000 this gives day
        // 1, hour 1, minute 1 and second 1; hour then becomes 25, so the result is "25:01:01".
        // Each part below 10 is zero-padded, and leftover milliseconds are dropped.
        long day = s/ms;
        long dayMax = day*ms;

        //毫秒转小时
        ms = 1000*60*60;
        long hour = (s-dayMax)/ms;
        long hourMax = hour*ms;

        //毫秒转分
        ms = 1000*60;
        long minute = (s - dayMax - hourMax)/ms;
        long minuteMax = minute*ms;

        //毫秒转秒
        ms = 1000;
        long second = (s- dayMax - hourMax -minuteMax)/ms;
        // Days are folded back into hours here, which getMinuteSecond2 does not do.
        hour += day * 24;

        String h = hour < 10 ? "0" + hour : hour + "";
        String m = minute < 10 ? "0" + minute : minute + "";
        String ss = second < 10 ? "0" + second : second + "";

        return String.format("%s:%s:%s", h, m, ss);
    }

    /**
     * Uses the same split as getMinuteSecond but keeps days separate. It returns hh:mm:ss only
     * when day is 0 and hour is at most 2, since the minute and second tests always hold, which
     * means under three hours. Otherwise it returns the window from two hours before overTime to
     * overTime, both formatted with TIME_FORMAT2 and joined by '-'. For s = 9000000 (2h30m) the
     * result is "02:30:00"; for s = 10800000 (3h) it is the range.
     */
    public static String getMinuteSecond2(long s, long overTime) {
        //毫秒转天
        long ms = 1000 * 60 * 60 * 24;
        long day = s / ms;
        long dayMax = day * ms;

        //毫秒转小时
        ms = 1000 * 60 * 60;
        long hour = (s - dayMax) / ms;
        long hourMax = hour*ms;

        //毫秒转分
        ms = 1000 * 60;
        long minute = (s - dayMax - hourMax) / ms;
        long minuteMax = minute*ms;

        //毫秒转秒
        ms = 1000;
        long second = (s - dayMax - hourMax - minuteMax) / ms;

        String h = hour < 10 ? "0" + hour : hour + "";
        String m = minute < 10 ? "0" + minute : minute + "";
        String ss = second < 10 ? "0" + second : second + "";

        if (day == 0 && hour <= 2 && minute <= 59 && second <= 59 ) {
            return String.format("%s:%s:%s", h, m, ss);
        } else {
            return String.format("%s-%s", TimeUtils.millis2String((overTime - 1000 * 60 * 60 * 2), TimeUtils.TIME_FORMAT2),
                    TimeUtils.millis2String(overTime, TimeUtils.TIME_FORMAT2));
        }
    }

    /**
     * Holds one row's views for both layouts, plus the timer currently driving that row's
     * countdown. onBindViewHolder cancels and replaces countDownTimer on each bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public CountDownTimer countDownTimer;

        TextView mTvOrderType;
        TextView mTvOrderTmall;
        TextView mTvReward;
        TextView mTvHurryTag;
        TextView mTvNewMerchant;
        TextView mTvHasArrive;
        TextView mTvHasArrive2;
        TextView mTvHasArrive3;
        TextView mTvTagXujia;
        TextView mTvTagGuaqi;
        TextView mTvTagBigen;
        TextView mTvOrderBigenRemark;
        TextView mTvOrderGuaqiRemark;
        TextView mTvTagYuyue;
        TextView mTvOrderState;
        TextView mTvOrderStateRemark;
        TextView mTvUserName;
        TextView mTvOrderPrice;
        TextView mTvOrderAddress;
        TextView mTvOrderTime;
        ImageView mImgState;
        TextView mTvGold;
        LinearLayout mLayoutOrderMemo;
        TextView mTvOrderMemo;
        Button mBtnMemo;
        TextView mTvHeadTitle;
        LinearLayout layoutHead, layoutHeadTitle;
        LinearLayout mLayoutTopTime;
        TextView mTvTopTime;
        TextView mTvSendTime;

        /**
         * Looks up every view id whichever layout was inflated, so header and row holders carry
         * the same set of fields.
         */
        MyViewHolder(View view) {
            super(view);
            mTvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
            mTvOrderTmall = (TextView) view.findViewById(R.id.tv_order_tmall);
            mTvReward = (TextView) view.findViewById(R.id.tv_reward);
            mTvHurryTag = (TextView) view.findViewById(R.id.tv_hurry_tag);
            mTvNewMerchant = (TextView) view.findViewById(R.id.tv_new_merchant);
            mTvHasArrive = (TextView) view.findViewById(R.id.tv_has_arrive);
            mTvHasArrive2 = (TextView) view.findViewById(R.id.tv_has_arrive2);
            mTvHasArrive3 = (TextView) view.findViewById(R.id.tv_has_arrive3);
            mTvTagXujia = (TextView) view.findViewById(R.id.tv_tag_xujia);
            mTvTagGuaqi = (TextView) view.findViewById(R.id.tv_tag_guaqi);
            mTvTagBigen = (TextView) view.findViewById(R.id.tv_tag_bigen);
            mTvOrderBigenRemark = (TextView) view.findViewById(R.id.tv_must_follow_order_remark);
            mTvOrderGuaqiRemark = (TextView) view.findViewById(R.id.tv_pending_remark);
            mTvTagYuyue = (TextView) view.findViewById(R.id.tv_tag_yuyue);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvOrderStateRemark = (TextView) view.findViewById(R.id.tv_order_state_remark);
            mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            mTvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
            mTvOrderAddress = (TextView) view.findViewById(R.id.tv_address);
            mTvOrderTime = (TextView) view.findViewById(R.id.tv_time);
            mImgState = (ImageView) view.findViewById(R.id.img_state);
            mTvGold = (TextView) view.findViewById(R.id.tv_gold);
            mLayoutOrderMemo = (LinearLayout) view.findViewById(R.id.layout_order_memo);
            mTvOrderMemo = (TextView) view.findViewById(R.id.tv_memo);
            mBtnMemo = (Button) view.findViewById(R.id.btn_add_memo);
            mTvHeadTitle = (TextView) view.findViewById(R.id.tv_title);
            layoutHead = (LinearLayout) view.findViewById(R.id.layout_head);
            layoutHeadTitle = (LinearLayout) view.findViewById(R.id.layout_head_title);
            mLayoutTopTime = view.findViewById(R.id.layout_top_time);
            mTvTopTime = view.findViewById(R.id.tv_top_time);
            mTvSendTime = view.findViewById(R.id.tv_send_time);
        }
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    //    点击事件
    public interface OnItemClickLitener {
        /**
         * p is the list index (adapter position minus one), which is -1 for the header.
         */
        void onItemClick(View view, int p);
    }

    public interface OnMemoClickListener {
        /**
         * position is likewise the list index, not the adapter position.
         */
        void onItemClick(int position);
    }
}
