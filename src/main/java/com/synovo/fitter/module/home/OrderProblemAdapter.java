/*
 * Renders each order in a shared list as one card row, filling text, tags, a state icon and a live
 * countdown reminder. onCreateViewHolder inflates the row, MyViewHolder looks up its child views
 * once, and onBindViewHolder fills them for a position. Each bind may start a CountDownTimer that
 * rewrites the reminder every second; that timer is kept both on the holder and in countDownMap,
 * so cancelAllTimers can stop every running countdown when the host is done with the list. Row and
 * memo-button taps go to two optional listener interfaces, which must be set before rows are bound
 * to take effect.
 */
package com.synovo.fitter.module.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderProblemAdapter extends RecyclerView.Adapter<OrderProblemAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderModel.OrderBean> mOrderBeanList;
    /**
     * Holds the latest timer started for each reminder view, keyed by that view's hashCode; a
     * recycled holder keeps the same view, so rebinding replaces its entry instead of adding a new
     * one.
     */
    private SparseArray<CountDownTimer> countDownMap; //缓存Map
    /**
     * Defaults to 1 but is always overwritten by the constructor and setType.
     */
    private int type = 1;
    /**
     * Only attached to a row's memo button during bind, and only when non-null, so setting it
     * later affects rows bound after that.
     */
    private OnMemoClickListener mOnMemoClickListener;
    /**
     * Like the memo listener, only wired into rows bound while it is non-null.
     */
    private OnItemClickListener mOnItemClickListener;


    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * once a notify call rebinds the rows.
     */
    public OrderProblemAdapter(Context context, List<OrderModel.OrderBean> orderBeanList, int type) {
        super();
        this.mContext = context;
        this.mOrderBeanList = orderBeanList;
        this.type = type;
        this.countDownMap = new SparseArray<>();
    }

    public void setOnMemoClickListener(OnMemoClickListener lsn) {
        this.mOnMemoClickListener = lsn;
    }

    public void setOnItemClickListener(OnItemClickListener lsn) {
        this.mOnItemClickListener = lsn;
    }

    /**
     * Stores the new type and rebinds every visible row through notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * A null list is treated as empty, giving zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        return mOrderBeanList == null ? 0 : mOrderBeanList.size();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself; passing parent
     * still lets the row pick up the right layout params.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_list_item_new, parent, false));
        return holder;
    }

    //取消全部
    public void cancelAllTimers() {
        // Walks the map by index with keyAt and cancels each non-null timer; entries are left in
        // the map, so calling it twice just cancels the same timers again.
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Binds one order: click wiring, basic text, the countdown reminder, then a long series of
     * independent tag and label rules. Most tags are set to both VISIBLE and GONE in their
     * branches, because a recycled holder keeps whatever the previous order left on it.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        //点击事件
        if (mOnItemClickListener != null) {
            // The listener captures the position given to this bind, so a tap reports the position
            // the row had when it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        final OrderModel.OrderBean data = mOrderBeanList.get(position);
        holder.mTvOrderAddress.setText(data.getAddress());
        holder.mTvOrderPrice.setText(CommonUtils.countPrice(data.getServiceTotalFee()));
        holder.mTvOrderTime.setText(TimeUtils.millisWeek(data.getDate()));
        holder.mTvUserName.setText(StringUtils.formatString(data.getContactName()));


        // Milliseconds left until the order's overtime moment; for example an overtime 90000 ms
        // ahead of now gives 90000 and a 90-second countdown, while a past overtime gives a
        // negative value and no timer.
        final long difference = data.getOrderOvertime() - System.currentTimeMillis();
        // A recycled holder may still own the timer from its previous order; cancelling it first
        // stops two timers from writing into the same reminder view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Reset to red on every bind because the grouped cases in onTick switch the colour to
        // orange, and a recycled view would otherwise keep orange.
        holder.mTvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
        if (difference > 0) {
            // Ticks once per second for the remaining time; each tick picks the message from the
            // order's overtime type and formats what is left with getMinuteSecond.
            holder.countDownTimer = new CountDownTimer(difference, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Types 5 to 8 each have their own red message; types 9 to 16 share one orange
                    // message; any other type hides the reminder and returns so the setVisibility
                    // below is skipped.
                    switch (data.getOrderOverType()) {
                        case 5:
                            holder.mTvRemind.setText("距离超时预约处罚还剩: " + getMinuteSecond(millisUntilFinished));
                            break;
                        case 6:
                            holder.mTvRemind.setText("即将超时签到扣款: " + getMinuteSecond(millisUntilFinished) + ",实时处罚不可申诉");
                            break;
                        case 7:
                            holder.mTvRemind.setText("即将超时上传数据扣款: " + getMinuteSecond(millisUntilFinished) + ",实时处罚不可申诉");
                            break;
                        case 8:
                            holder.mTvRemind.setText("即将超时核销扣款: " + getMinuteSecond(millisUntilFinished) + ",实时处罚不可申诉");
                            break;
                        case 10:
                        case 11:
                        case 14:
                        case 12:
                        case 15:
                        case 16:
                        case 13:
                        case 9:
                            // Sets orange on every tick for these types; the red reset at bind
                            // time puts it back if the row is reused for another order.
                            holder.mTvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
                            holder.mTvRemind.setText("距离超时预约处罚还剩: " + getMinuteSecond(millisUntilFinished));
                            break;
                        default:
                            holder.mTvRemind.setVisibility(View.GONE);
                            return;
                    }
                    holder.mTvRemind.setVisibility(View.VISIBLE);
                }

                // When time runs out the reminder is cleared to zero and hidden, matching the
                // already-expired case in the else branch.
                public void onFinish() {
                    holder.mTvRemind.setText("00:00");
                    holder.mTvRemind.setVisibility(View.GONE);
                }
            }.start();
            // Registers the new timer so cancelAllTimers can stop it even after the holder is
            // detached.
            countDownMap.put(holder.mTvRemind.hashCode(), holder.countDownTimer);
        } else {
            // No time left, so no timer is started and the reminder stays hidden.
            holder.mTvRemind.setText("00:00");
            holder.mTvRemind.setVisibility(View.GONE);
        }

        // The reward tag shows only for the exact value 1; any other value hides it.
        if (data.getWantedFlag() == 1) {//1表示赏单 0不是赏单
            holder.mTvReward.setVisibility(View.VISIBLE);
        } else {
            holder.mTvReward.setVisibility(View.GONE);
        }
        if (data.getExistUltraFastService() == 1) {//1显示 0不显示
            holder.mTvOrderTmall.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderTmall.setVisibility(View.GONE);
        }
        if (data.getWorkerCityButlerTag() == 1) {//1显示 0不显示
            holder.mTvOrderCityButler.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderCityButler.setVisibility(View.GONE);
        }
        // The company tag is driven by the name itself: a non-empty name is shown as the tag text,
        // an empty one hides the tag.
        if (!StringUtils.isStringEmpty(data.getOrderListItemCompanyName())) {//企服标签
            holder.mTvCompanyTag.setVisibility(View.VISIBLE);
            holder.mTvCompanyTag.setText(data.getOrderListItemCompanyName());
        } else {
            holder.mTvCompanyTag.setVisibility(View.GONE);
        }
        //订单备注
        if (StringUtils.isStringEmpty(data.getOrderMemo())) {
            // The memo block is hidden when there is no memo text, so an empty memo never shows a
            // blank box.
            holder.mLayoutOrderMemo.setVisibility(View.GONE);
        } else {
            holder.mLayoutOrderMemo.setVisibility(View.VISIBLE);
            holder.mTvOrderMemo.setText(data.getOrderMemo());
        }
        // Same position capture as the row click; the listener receives only the position and
        // looks up the order itself.
        if (mOnMemoClickListener != null) {
            holder.mBtnMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMemoClickListener.onItemClick(position);
                }
            });
        }

        //订单状态
        if (data.getOrderExceptionStatus() == AbkEnums.OrderExceptionStatusEnum.FREEZE.getValue()) {
            // Icon priority is freeze, then after-sale, then second visit; only when none applies
            // is the overtime icon considered. The final else hides the icon first so a recycled
            // row does not keep an old icon when overtime is not 1.
            holder.mImgState.setImageResource(R.mipmap.ic_order_freeze2);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (data.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_customer2);
            holder.mImgState.setVisibility(View.VISIBLE);

        } else if (data.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_two_door2);
            holder.mImgState.setVisibility(View.VISIBLE);

        } else {
            holder.mImgState.setVisibility(View.GONE);
            if (data.getOvertime() == 1) {
                holder.mImgState.setImageResource(R.mipmap.ic_order_time_full);  //超时未接新标识
                holder.mImgState.setVisibility(View.VISIBLE);
            }
        }

        //测量类 安装类显示处理
        if ((data.getServiceChildType() != AbkEnums.MeasureTypeEnum.INSTALL.getValue()) && (data.getServiceChildType() != AbkEnums.MeasureTypeEnum.QX.getValue())) {
            // Any child type other than install and QX counts as a measurement: four known types
            // get fixed names, any other uses the industry name plus the measurement suffix,
            // always on the green background.
            if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                holder.mTvOrderType.setText("窗帘测量");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()) {
                holder.mTvOrderType.setText("墙纸测量");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue()) {
                holder.mTvOrderType.setText("墙布测量");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue()) {
                holder.mTvOrderType.setText("墙纸墙布测量");
            } else {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "测量");
            }

            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        } else {
            //安装显示
            if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.QX.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName());
            } else {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "安装");
            }

            //安装并拆旧
            if (data.getIsUninstallOld() == 1) {
                // Removing old goods replaces the install wording but can itself be replaced by an
                // after-sale subtype below.
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "拆旧");
            }

            //售后单
            if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.REPAIR.getValue()) {
                // After-sale subtypes have the final say; for example an order with isUninstallOld
                // 1 and subtype REPAIR ends with the industry name plus the repair suffix. All
                // install-branch labels use the blue background.
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "维修");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.IDENTIFY.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "鉴定");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.HH.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "换货");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.TH.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "退货");
            } else if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.JC.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "检测");
            }
            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_blue_2);
        }

        // Overtime type 5 labels the row as dispatch; otherwise it shows the reservation-time
        // label, which a failed last reservation (status 2) replaces with the failure reason while
        // the time text is replaced by an error message.
        if (data.getOrderOverType() == 5) {
            holder.mTvOrderStateRemark.setText("派单");
        } else {
            holder.mTvOrderStateRemark.setText("预约时间");
            if (data.getLastReservationStatus() == 2) {  //status 2:预约异常
                holder.mTvOrderStateRemark.setText("预约时间");
                holder.mTvOrderStateRemark.setText(data.getLastReservationFailCodeName());
                holder.mTvOrderTime.setText("预约异常");
            }
        }

        //金牌师傅
        holder.mTvGold.setVisibility(View.GONE);
        // Hidden by default above; shown only when a gold-medal worker exists and the cost value
        // is 1 or 2, so cost 0 or any other value keeps it hidden.
        if (data.getExistGoldMedalWorker() == 1) {  //是否存在金牌师傅
            if (data.getGoldMedalWorkerCost() == 1 || data.getGoldMedalWorkerCost() == 2) {  //金牌师傅补差0 不显示标签  补差1和2  金牌师傅标签
                holder.mTvGold.setVisibility(View.VISIBLE);
            }
        }

        //处理催单标签
        holder.mTvHurryTag.setVisibility(View.GONE);
        // The hurry tag can only appear in one of the two in-service flow states; in every other
        // state it stays hidden from the reset above.
        if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() || data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) {
            if (data.isReminder()) {//是否催单 催单的展示，未催单的不展示
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }
        }

        // The arrival fields are nullable Booleans: checking null first avoids an unboxing
        // NullPointerException, so null hides the tag while true and false each show their own
        // text. The two blocks below follow the same three-way rule.
        if (data.getProductArrival() == null) {
            holder.mTvHasArrive.setVisibility(View.GONE);
        } else if (data.getProductArrival()) {//产品是否到货 true到货；false 没有到货
            holder.mTvHasArrive.setVisibility(View.VISIBLE);
            holder.mTvHasArrive.setText("产品已到货");
        } else {
            holder.mTvHasArrive.setVisibility(View.VISIBLE);
            holder.mTvHasArrive.setText("产品未到货");
        }

        if (data.getAccessoriesArrival() == null) {
            holder.mTvHasArrive2.setVisibility(View.GONE);
        } else if (data.getAccessoriesArrival()) {//辅料是否到货
            holder.mTvHasArrive2.setVisibility(View.VISIBLE);
            holder.mTvHasArrive2.setText("辅料已到货");
        } else {
            holder.mTvHasArrive2.setVisibility(View.VISIBLE);
            holder.mTvHasArrive2.setText("辅料未到货");
        }

        if (data.getDeliveryArrival() == null) {
            holder.mTvHasArrive3.setVisibility(View.GONE);
        } else if (data.getDeliveryArrival()) {//产品是否已签收
            holder.mTvHasArrive3.setVisibility(View.VISIBLE);
            holder.mTvHasArrive3.setText("产品已签收");
        } else {
            holder.mTvHasArrive3.setVisibility(View.VISIBLE);
            holder.mTvHasArrive3.setText("产品配送中");
        }

        // The false-reservation tag shows only when the flag is exactly false; both null and true
        // hide it.
        if (data.getNotFalseReservation() == null) {
            holder.mTvTagXujia.setVisibility(View.GONE);
        } else if (!data.getNotFalseReservation()) {
            holder.mTvTagXujia.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagXujia.setVisibility(View.GONE);
        }

        //是否挂起
        if (data.getPendingStatus() == 1) {
            // The pending tag and its reason line are shown and hidden together, with the reason
            // text prefixed by a fixed label.
            holder.mTvTagGuaqi.setVisibility(View.VISIBLE);
            holder.mTvOrderGuaqiRemark.setVisibility(View.VISIBLE);
            holder.mTvOrderGuaqiRemark.setText("挂起原因:" + data.getPendingRemark());
        } else {
            holder.mTvTagGuaqi.setVisibility(View.GONE);
            holder.mTvOrderGuaqiRemark.setVisibility(View.GONE);
        }

        //是否必跟
        if (data.getMustFollowOrder() == 1) {
            // Same pairing as the pending block: tag and reason always share visibility.
            holder.mTvTagBigen.setVisibility(View.VISIBLE);
            holder.mTvOrderBigenRemark.setVisibility(View.VISIBLE);
            holder.mTvOrderBigenRemark.setText("必跟原因:" + data.getMustFollowOrderRemark());
        } else {
            holder.mTvTagBigen.setVisibility(View.GONE);
            holder.mTvOrderBigenRemark.setVisibility(View.GONE);
        }

        //是否躺单
        holder.mTvTagYuyue.setVisibility(View.GONE);
        // Hidden by default above, so only a true flag brings the tag back.
        if (data.isBackReservation()) {
            holder.mTvTagYuyue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits a duration into days, hours, minutes and seconds, folds the days back into hours and
     * pads each part to two digits. For example 90061000 ms is 1 day, 1 h, 1 min, 1 s, which
     * becomes 25 hours and gives 25小时01分钟01秒. Leftover milliseconds are dropped, so 59999 ms shows
     * 59 seconds, and hours of 100 or more print with three digits.
     */
    public static String getMinuteSecond(long duraMillis) {
        String dura;
        long days = duraMillis / (1000 * 60 * 60 * 24);
        long diffHours = (duraMillis - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long diffMinutes = (duraMillis - (days * (1000 * 60 * 60 * 24)) - (diffHours * (1000 * 60 * 60))) / (1000 * 60);
        long diffSeconds = (duraMillis - (days * (1000 * 60 * 60 * 24)) - (diffHours * (1000 * 60 * 60)) - (diffMinutes * (1000 * 60))) / (1000);

        diffHours = diffHours + days * 24;

        dura = String.format("%s小时%s分钟%s秒",
                diffHours < 10 ? "0" + diffHours : "" + diffHours,
                diffMinutes < 10 ? "0" + diffMinutes : "" + diffMinutes,
                diffSeconds < 10 ? "0" + diffSeconds : "" + diffSeconds);

        return dura;
    }

    /**
     * Returns the position as the id, so an item's id changes whenever items before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches every child view of one inflated row so bind does not repeat findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderCityButler;        //是否城市管家单1 是 0 否
        TextView mTvOrderTmall;             //天猫
        TextView mTvOrderType;              //订单类型
        TextView mTvReward;                 //赏
        TextView mTvHurryTag;               //催单
        TextView mTvNewMerchant;            //是否新商家首次下单
        TextView mTvTagXujia;               //是否虚假预约
        TextView mTvTagGuaqi;               //是否挂起1 是 0 否
        TextView mTvTagBigen;               //是否必跟MustFollowOrder
        TextView mTvHasArrive;              //产品是否到货
        TextView mTvHasArrive2;             //辅料是否到货
        TextView mTvHasArrive3;             //产品是否签收
        TextView mTvTagYuyue;               //是否躺单
        TextView mTvOrderBigenRemark;           //必跟原因
        TextView mTvOrderGuaqiRemark;           //挂起原因
        TextView mTvCompanyTag;             //企业单标签
        TextView mTvGold;                   //金牌师傅标签
        /**
         * The timer most recently started for this row, kept so the next bind can cancel it before
         * reusing the row.
         */
        public CountDownTimer countDownTimer;
        TextView mTvRemind;                 //催时信息提醒
        TextView mTvOrderState;             //订单状态标签
        TextView mTvOrderStateRemark;       //订单状态标签说明
        TextView mTvUserName;               //用户姓名
        TextView mTvOrderPrice;             //订单价格
        TextView mTvOrderAddress;           //订单地址
        TextView mTvOrderTime;              //订单时间
        ImageView mImgState;                //订单状态标识
        LinearLayout mLayoutOrderMemo;      //订单备注布局
        TextView mTvOrderMemo;              //订单备注
        Button mBtnMemo;                    //订单备注按钮

        /**
         * Looks up each view by its layout id once, when the row is inflated.
         */
        MyViewHolder(View view) {
            super(view);
            this.mTvOrderCityButler = view.findViewById(R.id.tv_order_city_butler);
            this.mTvOrderTmall = view.findViewById(R.id.tv_order_tmall);
            this.mTvOrderType = view.findViewById(R.id.tv_order_type);
            this.mTvReward = view.findViewById(R.id.tv_reward);
            this.mTvHurryTag = view.findViewById(R.id.tv_hurry_tag);
            this.mTvNewMerchant = view.findViewById(R.id.tv_new_merchant);
            this.mTvTagXujia = view.findViewById(R.id.tv_tag_xujia);
            this.mTvTagGuaqi = view.findViewById(R.id.tv_tag_guaqi);
            this.mTvTagBigen = view.findViewById(R.id.tv_tag_bigen);
            this.mTvHasArrive = view.findViewById(R.id.tv_has_arrive);
            this.mTvHasArrive2 = view.findViewById(R.id.tv_has_arrive2);
            this.mTvHasArrive3 = view.findViewById(R.id.tv_has_arrive3);
            this.mTvTagYuyue = view.findViewById(R.id.tv_tag_yuyue);
            this.mTvOrderBigenRemark = view.findViewById(R.id.tv_must_follow_order_remark);
            this.mTvOrderGuaqiRemark = view.findViewById(R.id.tv_pending_remark);
            this.mTvCompanyTag = view.findViewById(R.id.tv_order_company_tag);
            this.mTvGold = view.findViewById(R.id.tv_gold);
            this.mTvRemind = view.findViewById(R.id.tv_remind);
            this.mTvOrderState = view.findViewById(R.id.tv_order_state);
            this.mTvOrderStateRemark = view.findViewById(R.id.tv_order_state_remark);
            this.mTvUserName = view.findViewById(R.id.tv_user_name);
            this.mTvOrderPrice = view.findViewById(R.id.tv_order_price);
            this.mTvOrderAddress = view.findViewById(R.id.tv_address);
            this.mTvOrderTime = view.findViewById(R.id.tv_time);
            this.mImgState = view.findViewById(R.id.img_state);
            this.mLayoutOrderMemo = view.findViewById(R.id.layout_order_memo);
            this.mTvOrderMemo = view.findViewById(R.id.tv_memo);
            this.mBtnMemo = view.findViewById(R.id.btn_add_memo);
        }
    }

    /**
     * Receives only the position of the row whose memo button was tapped.
     */
    public interface OnMemoClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the tapped row view together with the position it had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
