/*
 * Renders a list of orders as cards in a RecyclerView. onBindViewHolder maps each OrderBean onto
 * the views cached in MyViewHolder, choosing texts, icons and visibilities from the order's flags,
 * flow status and service type. When an order's deadline lies in the future, binding also starts a
 * per-row CountDownTimer that rewrites the top banner every second. The static formatters
 * getMinuteSecond, getMinuteSecond2 and getMinuteSecond3 build the banner text, with isInTimeRange
 * as a helper. Each timer is registered in countDownMap so that cancelAllTimers can stop them all,
 * and the fields serviceTagList and spanStr are scratch state reused by every row. Item and memo
 * clicks are forwarded through two listener interfaces, which are read at bind time and so must be
 * set before rows are bound.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.net.Uri;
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
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringColorUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The constructor keeps the list it is given and reads it again on every bind, so callers change
 * the rows by changing that list and notifying the adapter; a null list yields zero items.
 */
public class OrderAdapterNew extends RecyclerView.Adapter<OrderAdapterNew.MyViewHolder> {

    private Context mContext;
    private List<OrderModel.OrderBean> mOrderBeanList;
    /**
     * Holds the running timer of each bound row, keyed by the hash code of the row's countdown
     * TextView. Binding the same row again puts a new timer under the same key, so the map holds
     * at most one timer per row view; cancelAllTimers walks it.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Checked only inside onBindViewHolder, so rows bound before it was set get no item click
     * handler until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnMemoClickListener mOnMemoClickListener;
    /**
     * Created once in the constructor and used by the tag chips that the per-row TagAdapter
     * inflates.
     */
    private LayoutInflater mInflater = null;
    /**
     * Scratch list that is cleared and refilled on every bind with the merchant's special-service
     * tags, plus an optional schedule tag, before it is handed to that row's TagAdapter.
     */
    private List<TagsModel.TagsBean> serviceTagList;
    /**
     * Overwritten on each bind with county plus contact address and only read within that same
     * bind.
     */
    String addressOrder;
    /**
     * Banner text shared by all rows; each timer callback and the in-service branch assign it and
     * then read it back within the same call to set mTvTopTime.
     */
    StringColorUtils spanStr;
    /**
     * User id read once at construction; an adapter built before the user changes keeps comparing
     * against the old id.
     */
    long mUserId;

    /**
     * Only rows bound after this call get the listener attached.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Attached to each row's memo button during binding, so rows bound before this call keep no
     * memo handler until rebound.
     */
    public void setOnMemoClickListener(OnMemoClickListener mOnMemoClickListener) {
        this.mOnMemoClickListener = mOnMemoClickListener;
    }

    public OrderAdapterNew(Context context, List<OrderModel.OrderBean> list) {
        super();
        mContext = context;
        mOrderBeanList = list;
        // Compared with each order's worker id so that the transfer tag shows only on the
        // signed-in worker's own orders.
        mUserId = AppPreference.getUserId(context);
        mInflater = LayoutInflater.from(mContext);
        // Starts empty; entries are added only when a bound order has a deadline still in the
        // future.
        countDownMap = new SparseArray<>();
        serviceTagList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mOrderBeanList == null ? 0 : mOrderBeanList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout's params are resolved against it.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_list_item_new, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click handler captures the position as it was at bind time, and a recycled holder
        // keeps a handler from an earlier bind when no listener is set now.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Binding first fills the fields every state shares, then the tags and icons, then the
        // deadline banner, and last the texts that depend on the flow status, so later steps may
        // overwrite earlier ones.
        final OrderModel.OrderBean data = mOrderBeanList.get(position);
        addressOrder = data.getAddressCounty() + data.getContactAddress();
        holder.mTvOrderAddress.setText(addressOrder);
        holder.mTvOrderPrice.setText(CommonUtils.countPrice(data.getServiceTotalFee()));
        holder.mTvOrderTime.setText(TimeUtils.millisWeek(data.getDate()));
        // The company tag is shown only for a non-empty company name and is hidden otherwise, so a
        // recycled row never keeps another order's tag.
        if (!StringUtils.isStringEmpty(data.getOrderListItemCompanyName())) {
            holder.mTvCompanyTag.setVisibility(View.VISIBLE);
            holder.mTvCompanyTag.setText(data.getOrderListItemCompanyName());
        } else {
            holder.mTvCompanyTag.setVisibility(View.GONE);
        }

        // The memo block is hidden when there is no memo, and only a non-empty memo fills and
        // shows it.
        if (StringUtils.isStringEmpty(data.getOrderMemo())) {
            holder.mLayoutOrderMemo.setVisibility(View.GONE);
        } else {
            holder.mLayoutOrderMemo.setVisibility(View.VISIBLE);
            holder.mTvOrderMemo.setText(data.getOrderMemo());
        }
        //天猫超时达
        if (data.getExistUltraFastService() == 1) {
            holder.mTvOrderTmall.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderTmall.setVisibility(View.GONE);
        }
        //城市管家标签
        if (data.getWorkerCityButlerTag() == 1) {
            holder.mTvOrderCityButler.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderCityButler.setVisibility(View.GONE);
        }
        //任务订单（转单）
        if (data.isTaskOrderTag() && mUserId == data.getWorkerUserId()) {
            holder.mTvOrderChange.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderChange.setVisibility(View.GONE);
        }
        //显示商家logo
        if (StringUtils.isStringEmpty(data.getMerchantLogo())) {
            holder.mImg.setVisibility(View.GONE);
            holder.mImgTimeTag.setVisibility(View.VISIBLE);
            holder.mImgAddrTag.setVisibility(View.VISIBLE);
            holder.mImgAddrTag2.setVisibility(View.INVISIBLE);
        } else {
            // ResizeOptions asks Fresco to decode the logo downsampled to about 300 by 300 pixels
            // instead of at full size.
            ImageRequest imageRequest =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(data.getMerchantLogo()))
                            .setResizeOptions(new ResizeOptions(300, 300))
                            .build();
            // Passing the view's current controller lets Fresco reuse it when the row is recycled
            // instead of building a new one each bind.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.mImg.getController())
                    .setImageRequest(imageRequest)
                    .build();
            holder.mImg.setController(controller);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mImgTimeTag.setVisibility(View.GONE);
            holder.mImgAddrTag.setVisibility(View.GONE);
            holder.mImgAddrTag2.setVisibility(View.GONE);
        }
        // The list is cleared before refilling because the same field serves every row.
        serviceTagList.clear();
        serviceTagList.addAll(data.getMerchantSpecialServiceTagList());
        // The schedule tag is appended after the merchant tags with type 2, which the chip view
        // below styles orange. For example, two merchant tags plus a scheduled time give three
        // chips, the last one orange.
        if (data.isScheduleTime()) {
            TagsModel.TagsBean bean = new TagsModel.TagsBean();
            bean.setName("指定上门时间");
            bean.setType(2);
            serviceTagList.add(bean);
        }
        // With no tags at all the flow layout is hidden and no adapter is set.
        if (serviceTagList.size() == 0) {
            holder.flGoodsTag.setVisibility(View.GONE);
        } else {
            holder.flGoodsTag.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on each bind over the current contents of serviceTagList,
            // and getView inflates one chip per tag.
            com.synovo.publicmodel.view.tag.TagAdapter serviceTagAdapter = new com.synovo.publicmodel.view.tag.TagAdapter<TagsModel.TagsBean>(serviceTagList) {
                @Override
                protected View getView(ViewGroup parent, int position, TagsModel.TagsBean beanS) {
                    TextView tv = null;
                    ImageView img = null;
                    // The icon starts GONE and is shown only by the branches below.
                    View body = mInflater.inflate(R.layout.tag_tv_item8, parent, false);
                    tv = (TextView) body.findViewById(R.id.tv_name);
                    img = (ImageView) body.findViewById(R.id.img_tag);
                    tv.setText(beanS.getName());
                    img.setVisibility(View.GONE);
                    // Type 2 chips get the time icon and orange styling every time. All other
                    // chips are red, and only the chip at position 0 shows the tag icon, so a run
                    // of merchant tags carries a single leading icon.
                    if (beanS.getType() == 2) {
                        img.setImageResource(R.mipmap.ic_order_tag_time);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
                        tv.setBackgroundResource(R.drawable.shape_orange_3);
                        img.setVisibility(View.VISIBLE);
                    } else {
                        img.setImageResource(R.mipmap.ic_order_tag_tag);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
                        tv.setBackgroundResource(R.drawable.shape_red_3);
                        if (position == 0) {
                            img.setVisibility(View.VISIBLE);
                        }
                    }
                    return body;
                }
            };
            holder.flGoodsTag.setAdapter(serviceTagAdapter);
        }
        // Like the item click, the memo handler receives the bind-time position and is attached
        // only when a memo listener is present.
        if (mOnMemoClickListener != null) {
            holder.mBtnMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMemoClickListener.onItemClick(position);
                }
            });
        }
        // The reward tag shows only when the wanted flag equals 1.
        if (data.getWantedFlag() == 1) {
            holder.mTvReward.setVisibility(View.VISIBLE);
        } else {
            holder.mTvReward.setVisibility(View.GONE);
        }
        //设置姓氏
        if (!StringUtils.isStringEmpty(data.getContactName()))
            holder.mTvUserName.setText(data.getContactName().substring(0, 1) + "**");
        // The status icon follows a fixed priority: frozen first, then after-sale, then a repeat
        // visit (a repair icon for the two repair sub-types and a two-visit icon otherwise), and
        // only when none of these apply, the overtime icon.
        if (data.getOrderExceptionStatus() == AbkEnums.OrderExceptionStatusEnum.FREEZE.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_freeze2);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (data.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
            holder.mImgState.setImageResource(R.mipmap.ic_order_customer2);
            holder.mImgState.setVisibility(View.VISIBLE);
        } else if (data.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.REPAIR.getValue() ||
                    data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.DYREPAIR.getValue()) {
                holder.mImgState.setImageResource(R.mipmap.ic_order_repair);
            } else {
                holder.mImgState.setImageResource(R.mipmap.ic_order_two_door2);
            }
            holder.mImgState.setVisibility(View.VISIBLE);
        } else {
            // The icon is hidden first so that a recycled row shows the overtime icon only when
            // this order's overtime flag is 1.
            holder.mImgState.setVisibility(View.GONE);
            if (data.getOvertime() == 1) {
                holder.mImgState.setImageResource(R.mipmap.ic_order_time_full);
                holder.mImgState.setVisibility(View.VISIBLE);
            }
        }

        //中间TAG 测量安装相关
        holder.mTvMeaureType.setVisibility(View.GONE);
        holder.mTvTag1.setVisibility(View.GONE);
        holder.mTvTag2.setVisibility(View.GONE);
        holder.mTvOrderType.setVisibility(View.VISIBLE);

        /**
         * 安装类型（INSTALL、QX）
         */
        if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue() ||
                data.getServiceChildType() == AbkEnums.MeasureTypeEnum.QX.getValue()) {
            if (!StringUtils.isStringEmpty(data.getAppProjectSimple())) {
                // Only the first two comma-separated pieces are shown. For example "A,B,C" yields
                // tag1 "A" and tag2 "B", and "C" is dropped; an empty string never reaches the
                // split.
                String[] con = data.getAppProjectSimple().split(",");
                if (con.length == 1) {
                    holder.mTvTag1.setVisibility(View.VISIBLE);
                    holder.mTvTag1.setText(con[0]);
                }
                if (con.length > 1) {
                    holder.mTvTag1.setVisibility(View.VISIBLE);
                    holder.mTvTag2.setVisibility(View.VISIBLE);
                    holder.mTvTag1.setText(con[0]);
                    holder.mTvTag2.setText(con[1]);
                    // The second tag is hidden when it is longer than five characters and the
                    // industry name contains the wallpaper-and-wall-cloth name.
                    if (con[1].length() > 5 && data.getServiceIndustryName().contains("墙纸墙布")) {//隐藏过长的第二个TAG
                        holder.mTvTag2.setVisibility(View.GONE);
                    }
                }
            }
            // The label is set in steps, each able to overwrite the one before: first the plain
            // industry name (QX) or name plus the install suffix, then the uninstall-old suffix,
            // then one suffix per matching sub business type. For example, a QX order with a
            // REPAIR sub-type ends up as the industry name plus the repair suffix.
            if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.QX.getValue()) {
                holder.mTvOrderType.setText(data.getServiceIndustryName());
            } else {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "安装");
            }


            if (data.getIsUninstallOld() == 1) {//拆旧
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "拆旧");
            }
            if (data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.REPAIR.getValue() ||
                    data.getSubOrderBusinessType() == AbkEnums.SubOrderBusinessTypeEnum.DYREPAIR.getValue()) {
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
        } else {
            /**
             * 测量、维修类型
             */

            if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {//普测
                holder.mTvOrderType.setText("窗帘测量");
                holder.mTvMeaureType.setVisibility(View.GONE);
                holder.mTvMeaureType.setText("普通");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()) {//墙纸
                holder.mTvOrderType.setText("墙纸测量");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue()) {//墙布
                holder.mTvOrderType.setText("墙布测量");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue()) {//墙纸+墙布
                holder.mTvOrderType.setText("墙纸+墙布测量");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.REPAIR.getValue()) {//维修
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "维修");
            } else if (data.getServiceChildType() == AbkEnums.MeasureTypeEnum.ALL.getValue() ||
                    data.getServiceChildType() == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {//精测和天猫
                holder.mTvOrderType.setText("窗帘测量");
                holder.mTvMeaureType.setVisibility(View.VISIBLE);
                holder.mTvMeaureType.setText("精细");
            } else {
                holder.mTvOrderType.setText(data.getServiceIndustryName() + "测量");
            }

            holder.mTvOrderType.setBackgroundResource(R.drawable.shape_green_2);
        }

        //重置标签显示
        holder.mTvHurryTag.setVisibility(View.GONE);
        holder.mTvHasArrive.setVisibility(View.GONE);
        holder.mTvHasArrive2.setVisibility(View.GONE);
        holder.mTvHasArrive3.setVisibility(View.GONE);
        holder.mTvTagYuyue.setVisibility(View.GONE);
        holder.mTvTagAbkShop.setVisibility(View.GONE);
        holder.mTvGold.setVisibility(View.GONE);
        holder.mTvTagXujia.setVisibility(View.GONE);
        holder.mTvTagGuaqi.setVisibility(View.GONE);
        holder.mTvTagBigen.setVisibility(View.GONE);
        holder.mTvOrderGuaqiRemark.setVisibility(View.GONE);
        holder.mTvOrderBigenRemark.setVisibility(View.GONE);
        holder.mTvTagProject.setVisibility(View.GONE);
        holder.mLayoutTopTime.setVisibility(View.GONE);
        holder.mTvSendTime.setVisibility(View.GONE);
        holder.mTvPriceMarkup.setVisibility(View.GONE);
        holder.mTvPowerSupply.setVisibility(View.GONE);

        //电源位置标签
        if (data.isShowPowerSupplyPosition()) {
            holder.mTvPowerSupply.setVisibility(View.VISIBLE);
        }
        // Only the first name in the order's tag list is displayed; a null or empty list leaves
        // the label hidden.
        if (data.getOrderTagNameList() != null && data.getOrderTagNameList().size() > 0) {
            holder.mTvPriceMarkup.setText(data.getOrderTagNameList().get(0));
            holder.mTvPriceMarkup.setVisibility(View.VISIBLE);
        }

        // The gold-medal tag needs both the gold-medal worker flag equal to 1 and a cost value of
        // 1 or 2.
        if (data.getExistGoldMedalWorker() == 1 && (data.getGoldMedalWorkerCost() == 1 || data.getGoldMedalWorkerCost() == 2)) {
            holder.mTvGold.setVisibility(View.VISIBLE);
        }

        //快递物流
        if (data.getOrderExpressStatus() == 0) {
            holder.mLayoutExpress.setVisibility(View.GONE);
        } else {
            holder.mLayoutExpress.setVisibility(View.VISIBLE);
            holder.mTvExpressState.setText(data.getOrderExpressStatusName());
            holder.mTvExpressInfo.setText(data.getOrderExpressDesc());
        }

        //时限样式
        long time = data.getOrderOvertime() - System.currentTimeMillis();
        // The holder is recycled, so its previous timer must be stopped before a new one is made.
        // Without this, an old timer would keep writing another order's countdown into this row's
        // views.
        if (holder.countDownTimer != null)
            holder.countDownTimer.cancel();
        if (time > 0) {
            // The timer runs for the remaining time and calls onTick about once a second with the
            // milliseconds still left, which every case formats in place of a fresh clock reading.
            holder.countDownTimer = new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The order's over-type selects the wording. Every case except default shows
                    // the banner, and each builds spanStr with the changing part colored orange.
                    switch (data.getOrderOverType()) {
                        case 5:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距超时预约:" + getMinuteSecond(millisUntilFinished),
                                    getMinuteSecond(millisUntilFinished),
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 6:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            // getMinuteSecond2 returns either an "HH:MM:SS" countdown, when under
                            // three hours remain, or a time range that contains "-". The range
                            // form is phrased as a window to reach the service point, today or on
                            // the deadline's date; the countdown form is phrased as time left.
                            String minuteSecond2 = getMinuteSecond2(millisUntilFinished, data.getOrderOvertime());
                            if (minuteSecond2.contains("-")) {
                                if (TimeUtils.isToday(data.getOrderOvertime())) {
                                    spanStr = new StringColorUtils(mContext,
                                            "请在今日" + minuteSecond2 + "内到达服务点",
                                            minuteSecond2,
                                            R.color.cl_orange)
                                            .fillColor();
                                } else {
                                    spanStr = new StringColorUtils(mContext,
                                            "请在" + TimeUtils.millisString(data.getOrderOvertime()) + " " + minuteSecond2 + " 内到达服务点",
                                            TimeUtils.millisString(data.getOrderOvertime()) + " " + minuteSecond2,
                                            R.color.cl_orange).fillColor();
                                }
                            } else {
                                spanStr = new StringColorUtils(mContext,
                                        "距到达服务点结束:" + minuteSecond2,
                                        minuteSecond2,
                                        R.color.cl_orange)
                                        .fillColor();
                            }
                            break;
                        case 7:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距上传数据结束:" + getMinuteSecond(millisUntilFinished),
                                    getMinuteSecond(millisUntilFinished),
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 8:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距申请验收结束:" + getMinuteSecond(millisUntilFinished),
                                    getMinuteSecond(millisUntilFinished),
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 9:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            // Deadlines today show a live countdown. Tomorrow's and later
                            // deadlines show only their clock time with the tomorrow or day-after
                            // wording, and the day-after wording is used for every date beyond
                            // tomorrow.
                            if (TimeUtils.isToday(data.getOrderOvertime())) {
                                spanStr = new StringColorUtils(mContext,
                                        "距再次预约结束:" + getMinuteSecond(millisUntilFinished),
                                        getMinuteSecond(millisUntilFinished),
                                        R.color.cl_orange)
                                        .fillColor();
                            } else if (TimeUtils.isTomorrow(data.getOrderOvertime())) {
                                spanStr = new StringColorUtils(mContext,
                                        "请在明日" + TimeUtils.millis2String(data.getOrderOvertime(), TimeUtils.TIME_FORMAT2) + "前再次预约",
                                        TimeUtils.millis2String(data.getOrderOvertime(), TimeUtils.TIME_FORMAT2),
                                        R.color.cl_orange)
                                        .fillColor();
                            } else {
                                spanStr = new StringColorUtils(mContext,
                                        "请在后日" + TimeUtils.millis2String(data.getOrderOvertime(), TimeUtils.TIME_FORMAT2) + "前再次预约",
                                        TimeUtils.millis2String(data.getOrderOvertime(), TimeUtils.TIME_FORMAT2),
                                        R.color.cl_orange)
                                        .fillColor();
                            }
                            break;
                        case 17:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            // With a next reservation still ahead, the banner shows that time plus
                            // a relative day in red. Once it has passed, the banner counts down to
                            // the deadline and the send-time line shows the planned reservation
                            // time instead. This tick runs after binding finishes, so it can
                            // re-show mTvSendTime after the status section below hid it.
                            if (data.getNextReservationTime() > System.currentTimeMillis()) {
                                String time = TimeUtils.millis2String(data.getNextReservationTime());//下次预约
                                String after = "";
                                if (TimeUtils.isToday(data.getNextReservationTime())) {
                                    after = "今天";
                                } else if (TimeUtils.isTomorrow(data.getNextReservationTime())) {
                                    after = "明天";
                                } else {
                                    // Both instants are truncated to local midnight before
                                    // subtracting, so the difference is a whole number of calendar
                                    // days. For example, a reservation at 09:00 three days from
                                    // now gives 3 days times 86,400,000 ms divided by 86,400,000,
                                    // which is 3, followed by the days-later suffix.
                                    Calendar calendarFrom = Calendar.getInstance();
                                    calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
                                    calendarFrom.set(Calendar.MINUTE, 0);
                                    calendarFrom.set(Calendar.SECOND, 0);
                                    calendarFrom.set(Calendar.MILLISECOND, 0);
                                    Calendar calendario_to = Calendar.getInstance();
                                    calendario_to.setTimeInMillis(data.getNextReservationTime());
                                    calendario_to.set(Calendar.HOUR_OF_DAY, 0);
                                    calendario_to.set(Calendar.MINUTE, 0);
                                    calendario_to.set(Calendar.SECOND, 0);
                                    calendario_to.set(Calendar.MILLISECOND, 0);
                                    after = (calendario_to.getTimeInMillis() - calendarFrom.getTimeInMillis()) / (1000 * 60 * 60 * 24) + "天后";
                                }
                                spanStr = new StringColorUtils(mContext,
                                        "下次预约：" + time + "（" + after + "）",
                                        time,
                                        R.color.cl_orange)
                                        .setExtra("（" + after + "）", R.color.cl_red, true)
                                        .fillColor();
                            } else {
                                spanStr = new StringColorUtils(mContext,
                                        "距超时预约:" + getMinuteSecond(millisUntilFinished),
                                        getMinuteSecond(millisUntilFinished),
                                        R.color.cl_orange)
                                        .fillColor();
                                holder.mTvSendTime.setText("计划再约:" + TimeUtils.millis2String((data.getNextReservationTime())));
                                holder.mTvSendTime.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 10:
                        case 11:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距再次预约结束:" + getMinuteSecond(millisUntilFinished),
                                    getMinuteSecond(millisUntilFinished),
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            // getMinuteSecond3 returns a bare "HH:MM:SS" countdown close to the
                            // deadline and otherwise the deadline's formatted date and time. Only
                            // the date form can contain a space, so the space test picks the
                            // "re-reserve before" wording for it.
                            String minuteSecond3 = getMinuteSecond3(millisUntilFinished, data.getOrderOvertime());
                            if (minuteSecond3.contains(" ")) {
                                spanStr = new StringColorUtils(mContext,
                                        "请在" + minuteSecond3 + " 前再次预约",
                                        minuteSecond3,
                                        R.color.cl_orange)
                                        .fillColor();
                            } else {
                                spanStr = new StringColorUtils(mContext,
                                        "距再次预约结束:" + minuteSecond3,
                                        minuteSecond3,
                                        R.color.cl_orange)
                                        .fillColor();
                            }

                            break;
                        case 18:
                        case 19:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距超时预约:" + getMinuteSecond(millisUntilFinished),
                                    getMinuteSecond(millisUntilFinished),
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        // Unknown over-types hide the banner; the placeholder text only keeps
                        // spanStr non-null for the setText below.
                        default:
                            holder.mLayoutTopTime.setVisibility(View.GONE);
                            spanStr = new StringColorUtils(mContext,
                                    "1",
                                    "1",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                    }
                    // Runs once per tick for every case, so the banner always reflects the latest
                    // remaining time.
                    holder.mTvTopTime.setText(spanStr.getResult());
                }

                @Override
                public void onFinish() {
                    switch (data.getOrderOverType()) {
                        case 5:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距超时预约: 已超时",
                                    "已超时",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 6:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距到达服务点结束: 已超时",
                                    "已超时",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 7:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距上传数据结束: 已超时",
                                    "已超时",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 8:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距申请验收结束: 已超时",
                                    "已超时",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距再次预约结束: 已超时",
                                    "已超时",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        case 17:
                        case 18:
                        case 19:
                            holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                            spanStr = new StringColorUtils(mContext,
                                    "距超时预约: 已超时",
                                    "已超时",
                                    R.color.cl_orange)
                                    .fillColor();
                            break;
                        default:
                            return;
                    }
                    holder.mTvTopTime.setText(spanStr.getResult());
                }
            }.start();
            // Registering the timer lets cancelAllTimers stop it later; keying by the row's
            // TextView means a rebind of the same row overwrites the previous entry.
            countDownMap.put(holder.mTvTopTime.hashCode(), holder.countDownTimer);
        } else if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() ||
                data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) {
            switch (data.getOrderOverType()) {
                case 5:
                    // A last reservation status of 2 replaces the expired wording with the
                    // reservation-error wording.
                    if (data.getLastReservationStatus() == 2) {
                        holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext,
                                "距超时预约: 预约异常",
                                "预约异常",
                                R.color.cl_orange)
                                .fillColor();
                    } else {
                        holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext,
                                "距超时预约: 已超时",
                                "已超时",
                                R.color.cl_orange)
                                .fillColor();
                    }
                    break;
                case 6:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "距到达服务点结束: 已超时",
                            "已超时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                case 7:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "距上传数据结束: 已超时",
                            "已超时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                case 8:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "距申请验收结束: 已超时",
                            "已超时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                case 9:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "距再次预约结束: 已超时",
                            "已超时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                // These over-types show a fixed reminder about how many hours remain to reserve
                // again after the owner's phone confirmation (4 hours here, 2 hours for type 18)
                // instead of an expired notice.
                case 10:
                case 19:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "业主电话确认后请在4小时内再次预约",
                            "4小时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                case 11:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "若转单失败请在24小时内再次预约",
                            "24小时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                // Besides the expired notice, shows the planned next-reservation time on the
                // send-time line.
                case 17:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "距超时预约: 已超时",
                            "已超时",
                            R.color.cl_orange)
                            .fillColor();
                    holder.mTvSendTime.setText("计划再约:" + TimeUtils.millis2String((data.getNextReservationTime())));
                    holder.mTvSendTime.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    holder.mLayoutTopTime.setVisibility(View.VISIBLE);
                    spanStr = new StringColorUtils(mContext,
                            "业主电话确认后请在2小时内再次预约",
                            "2小时",
                            R.color.cl_orange)
                            .fillColor();
                    break;
                default:
                    holder.mLayoutTopTime.setVisibility(View.GONE);
                    spanStr = new StringColorUtils(mContext,
                            "1",
                            "1",
                            R.color.cl_orange)
                            .fillColor();
                    break;
            }
            holder.mTvTopTime.setText(spanStr.getResult());
        }

        /**
         * 待服务和待预约
         */
        if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() ||
                data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) {
            if (data.getProjectGroup() == 1) {
                holder.mTvTagProject.setVisibility(View.VISIBLE);
            }

            // Each arrival flag has three states: null hides the tag, true shows the arrived text
            // and false shows the not-arrived text. The delivery flag shows signed-for or
            // in-delivery text.
            if (data.getProductArrival() == null) {
                holder.mTvHasArrive.setVisibility(View.GONE);
            } else if (data.getProductArrival()) {
                holder.mTvHasArrive.setVisibility(View.VISIBLE);
                holder.mTvHasArrive.setText("产品已到货");
            } else {
                holder.mTvHasArrive.setVisibility(View.VISIBLE);
                holder.mTvHasArrive.setText("产品未到货");
            }

            if (data.getAccessoriesArrival() == null) {
                holder.mTvHasArrive2.setVisibility(View.GONE);
            } else if (data.getAccessoriesArrival()) {
                holder.mTvHasArrive2.setVisibility(View.VISIBLE);
                holder.mTvHasArrive2.setText("辅料已到货");
            } else {
                holder.mTvHasArrive2.setVisibility(View.VISIBLE);
                holder.mTvHasArrive2.setText("辅料未到货");
            }

            if (data.getDeliveryArrival() == null) {
                holder.mTvHasArrive3.setVisibility(View.GONE);
            } else if (data.getDeliveryArrival()) {
                holder.mTvHasArrive3.setVisibility(View.VISIBLE);
                holder.mTvHasArrive3.setText("产品已签收");
            } else {
                holder.mTvHasArrive3.setVisibility(View.VISIBLE);
                holder.mTvHasArrive3.setText("产品配送中");
            }

            // The false-reservation tag shows only when the flag is exactly false; null and true
            // both hide it.
            if (data.getNotFalseReservation() == null) {
                holder.mTvTagXujia.setVisibility(View.GONE);
            } else if (!data.getNotFalseReservation()) {
                holder.mTvTagXujia.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTagXujia.setVisibility(View.GONE);
            }

            // A pending order shows both the tag and its remark line with the pending reason
            // prepended.
            if (data.getPendingStatus() == 1) {//挂起
                holder.mTvTagGuaqi.setVisibility(View.VISIBLE);
                holder.mTvOrderGuaqiRemark.setVisibility(View.VISIBLE);
                holder.mTvOrderGuaqiRemark.setText("挂起原因:" + data.getPendingRemark());
            } else {
                holder.mTvTagGuaqi.setVisibility(View.GONE);
                holder.mTvOrderGuaqiRemark.setVisibility(View.GONE);
            }

            if (data.getMustFollowOrder() == 1) {//必跟单
                holder.mTvTagBigen.setVisibility(View.VISIBLE);
                holder.mTvOrderBigenRemark.setVisibility(View.VISIBLE);
                holder.mTvOrderBigenRemark.setText("必跟原因:" + data.getMustFollowOrderRemark());
            } else {
                holder.mTvTagBigen.setVisibility(View.GONE);
                holder.mTvOrderBigenRemark.setVisibility(View.GONE);
            }

            if (data.isBackReservation()) {
                holder.mTvTagYuyue.setVisibility(View.VISIBLE);
            }
            if (data.isExistPerfectTrack()) {
                holder.mTvTagAbkShop.setVisibility(View.VISIBLE);
            }

            // Overwrites the masked name with the full contact name, cut to its first four
            // characters when longer. For example "ABCDEF" becomes "ABCD".
            holder.mTvUserName.setText(StringUtils.formatString(data.getContactName()));
            if (!StringUtils.isStringEmpty(data.getContactName()) && data.getContactName().length() > 4)
                holder.mTvUserName.setText(data.getContactName().substring(0, 4));

            if (data.isReminder()) {//催单
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }

            // The awaiting-service label is replaced by the awaiting-reservation label for the
            // second in-service status, and again below when no visit date is set.
            holder.mTvOrderState.setText("待服务");
            if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) {
                holder.mTvOrderState.setText("待预约");
            }
            //时间显示
            if (data.getDate() == 0) {
                holder.mTvOrderTime.setText("等待预约上门时间");
                holder.mTvOrderStateRemark.setText("");
                holder.mTvOrderState.setText("待预约");
                holder.mTvSendTime.setText("派单时间:" + TimeUtils.millis2String((data.getAppointTime())));
                holder.mTvSendTime.setVisibility(View.VISIBLE);
            } else {
                //上门服务
                holder.mTvOrderStateRemark.setText("上门服务");
                if (!StringUtils.isStringEmpty(data.getLastReservationFailCodeName())) {
                    holder.mTvOrderStateRemark.setText(data.getLastReservationFailCodeName());
                }
            }
            //预约异常状态
            if (data.getLastReservationStatus() == 2 && !StringUtils.isStringEmpty(data.getLastReservationFailCodeName())) {
                holder.mTvSendTime.setVisibility(View.GONE);
                holder.mTvOrderStateRemark.setText(data.getLastReservationFailCodeName());
                if (data.getNextReservationTime() > 0) {
                    holder.mTvOrderTime.setText("再次预约");
                    holder.mTvOrderStateRemark.setText("上次异常:" + data.getLastReservationFailCodeName());
                    if (data.getNextReservationTime() > System.currentTimeMillis()) {
                        holder.mTvSendTime.setVisibility(View.GONE);
                    } else {
                        holder.mTvSendTime.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue()) {
            /**
             * 待验收
             */
            if (data.getProjectGroup() == 1) {
                // Awaiting acceptance shows the project, false-reservation, pending, must-follow
                // and reminder tags but, unlike the in-service branch, no remark lines or arrival
                // tags.
                holder.mTvTagProject.setVisibility(View.VISIBLE);
            }

            if (data.getNotFalseReservation() == null) {
                holder.mTvTagXujia.setVisibility(View.GONE);
            } else if (!data.getNotFalseReservation()) {
                holder.mTvTagXujia.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTagXujia.setVisibility(View.GONE);
            }

            if (data.getPendingStatus() == 1) {//挂起
                holder.mTvTagGuaqi.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTagGuaqi.setVisibility(View.GONE);
            }

            if (data.getMustFollowOrder() == 1) {//必跟单
                holder.mTvTagBigen.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTagBigen.setVisibility(View.GONE);
            }

            // Same name rule as the in-service branch: the full contact name, cut to four
            // characters when longer.
            holder.mTvUserName.setText(StringUtils.formatString(data.getContactName()));
            if (!StringUtils.isStringEmpty(data.getContactName()) && data.getContactName().length() > 4)
                holder.mTvUserName.setText(data.getContactName().substring(0, 4));

            holder.mTvOrderState.setText("待验收");
            //催单
            if (data.isReminder()) {
                holder.mTvHurryTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvHurryTag.setVisibility(View.GONE);
            }
            holder.mTvOrderStateRemark.setText("申请验收");

        } else if (data.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
            /**
             * 已完成
             */
            if (data.getProjectGroup() == 1) {
                // Completed orders only add the project tag and the completed texts. The masked
                // contact name from earlier in the bind remains.
                holder.mTvTagProject.setVisibility(View.VISIBLE);
            }
            holder.mTvOrderState.setText("已完成");
            holder.mTvOrderStateRemark.setText("订单完成");
        }
    }

    /**
     * Cancels every timer registered in countDownMap, including those of rows no longer on screen,
     * so no further ticks or finish callbacks write to the views. The map itself is not emptied,
     * so a later call cancels the same timers again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer temp = countDownMap.get(countDownMap.keyAt(i));
            if (temp != null)
                temp.cancel();
        }
    }

    /**
     * 获取时分秒的倒计时时间格式
     */
    public static String getMinuteSecond(long remainTime) {
        // Whole days are folded into the hours. Example: 90,061,000 ms (1 day, 1 h, 1 min, 1 s)
        // formats as "25:01:01". Hours, minutes and seconds are zero-padded to two digits.
        String str = "";
        long daySecond = 24 * 60 * 60 * 1000;
        long day = (remainTime / daySecond);
        long hourSecond = 60 * 60 * 1000;
        long hour = (remainTime - day * daySecond) / hourSecond;
        long minuteSecond = 60 * 1000;
        long minute = (remainTime - day * daySecond - hour * hourSecond) / minuteSecond;
        long second = (remainTime - day * daySecond - hour * hourSecond - minute * minuteSecond) / 1000;
        hour += day * 24;
        String strHour = hour < 10L ? "0" + hour : hour + "";
        String strMinute = minute < 10L ? "0" + minute : minute + "";
        String strSecond = second < 10L ? "0" + second : second + "";
        // The hour field can grow past two digits for long spans, since whole days are added into
        // it instead of wrapping.
        str = String.format("%s:%s:%s", strHour, strMinute, strSecond);
        return str;
    }

    /**
     * 获取时分秒的倒计时时间格式，超出范围时返回时间区间
     *
     * @param remainTime 剩余时间
     * @param overTime   时限时间
     */
    public static String getMinuteSecond2(long remainTime, long overTime) {
        // Unlike getMinuteSecond, whole days are not folded into the hours here. Any remainder of
        // a day or more always takes the range branch, so that never shows.
        String str = "";
        long daySecond = 24 * 60 * 60 * 1000;
        long day = (remainTime / daySecond);
        long hourSecond = 60 * 60 * 1000;
        long hour = (remainTime - day * daySecond) / hourSecond;
        long minuteSecond = 60 * 1000;
        long minute = (remainTime - day * daySecond - hour * hourSecond) / minuteSecond;
        long second = (remainTime - day * daySecond - hour * hourSecond - minute * minuteSecond) / 1000;
        String strHour = hour < 10L ? "0" + hour : hour + "";
        String strMinute = minute < 10L ? "0" + minute : minute + "";
        String strSecond = second < 10L ? "0" + second : second + "";
        // The minute and second tests always hold by construction, so this is true exactly when
        // less than three hours remain. For example, 9,000,000 ms (2 h 30 min) gives "02:30:00",
        // while 10,800,000 ms (3 h) gives hour 3 and the range form.
        if (day == 0 && hour <= 2 && minute <= 59 && second <= 59) {
            str = String.format("%s:%s:%s", strHour, strMinute, strSecond);
        } else {
            // The range runs from two hours before the deadline to the deadline, both formatted
            // with TIME_FORMAT2. The "-" between them is what the caller tests for.
            str = String.format("%s-%s",
                    TimeUtils.millis2String(overTime - 2 * 60 * 60 * 1000, TimeUtils.TIME_FORMAT2),
                    TimeUtils.millis2String(overTime, TimeUtils.TIME_FORMAT2)
            );
        }
        return str;
    }

    /**
     * get nextReserbationTime last 12 hour .
     *
     * @param remainTime  剩余时间
     * @param overRunTime 时限时间
     */
    public static String getMinuteSecond3(long remainTime, long overRunTime) {
        // Decides whether the countdown is close enough to show as "HH:MM:SS" or should show the
        // deadline's date and time instead. The window before the deadline is 12 hours plus an
        // extra span that depends on the deadline's time of day.
        String str = "";
        long daySecond = 24 * 60 * 60 * 1000;
        long day = (remainTime / daySecond);
        long hourSecond = 60 * 60 * 1000;
        long hour = (remainTime - day * daySecond) / hourSecond;
        long minuteSecond = 60 * 1000;
        long minute = (remainTime - day * daySecond - hour * hourSecond) / minuteSecond;
        long second = (remainTime - day * daySecond - hour * hourSecond - minute * minuteSecond) / 1000;
        String strHour = hour < 10L ? "0" + hour : hour + "";
        String strMinute = minute < 10L ? "0" + minute : minute + "";
        String strSecond = second < 10L ? "0" + second : second + "";
        // temp is the extra span added to the 12-hour window; it stays 0 when none of the ranges
        // below match, including the 20:00 to 22:00 stretch and the exact range boundaries.
        long tempEnd = 0;
        long temp = 0L;
        // 时限时间与前一个22点之间的差值
        if (isInTimeRange(TimeUtils.millis2String(overRunTime, TimeUtils.TIME_FORMAT), "00:00:00", "08:00:00")) {
            tempEnd = TimeUtils.string2Millis(TimeUtils.millis2String((overRunTime - 86400000), TimeUtils.DATE_FORMAT) + " " + "22:00");
            temp = overRunTime - tempEnd;
        } else if (isInTimeRange(TimeUtils.millis2String(overRunTime, TimeUtils.TIME_FORMAT), "22:00:00", "23:59:59")) {
            // For a deadline between 22:00 and 23:59:59, the extra span reaches back to 22:00 the
            // same day. For example, 23:00 gives temp = 1 h and a 13-hour window.
            tempEnd = TimeUtils.string2Millis(TimeUtils.millis2String(overRunTime, TimeUtils.DATE_FORMAT) + " " + "22:00");
            temp = overRunTime - tempEnd;
        } else if (isInTimeRange(TimeUtils.millis2String(overRunTime, TimeUtils.TIME_FORMAT), "08:00:00", "20:00:00")) {
            // Daytime deadlines between 08:00 and 20:00 get a fixed 10-hour extra span (36,000,000
            // ms), so the countdown shows in the last 22 hours.
            temp = 36000000L;
        }
        // The window start is compared against the current clock, not against remainTime. Hours
        // are not folded with days, so the countdown text is only accurate while less than a day
        // remains, which every window above keeps to.
        if (overRunTime - 12 * 60 * 60 * 1000 - temp < System.currentTimeMillis()) {
            str = String.format("%s:%s:%s", strHour, strMinute, strSecond);
        } else {
            str = String.format("%s", TimeUtils.millis2String(overRunTime, TimeUtils.DEFAULT_FORMAT));
        }
        return str;
    }

    /**
     * str1:当前时间,str2:A区间开始时间,str3:A区间结束时间
     * 在 A 区间内（不含边界）返回 true，否则返回 false
     */
    public static boolean isInTimeRange(String str1, String str2, String str3) {
        // Colons are stripped and the rest parsed as an integer, so "08:00:00" becomes 80000 and
        // "23:59:59" becomes 235959, and integer order matches time-of-day order. Input that is
        // not digits after stripping makes Integer.valueOf throw NumberFormatException.
        int now = Integer.valueOf(str1.replaceAll(":", ""));
        int f1 = Integer.valueOf(str2.replaceAll(":", ""));
        int f2 = Integer.valueOf(str3.replaceAll(":", ""));
        // A start later than the end wraps over midnight. For example, start "22:00:00" and end
        // "06:00:00" with now "23:00:00" gives 230000 > 220000, so the result is true. Both bounds
        // are exclusive in either branch.
        if (f1 > f2) {//区间跨过零点
            return now < f2 || now > f1;
        } else {
            return now > f1 && now < f2;
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it follows the row slot rather than the order shown
        // in it.
        return position;
    }

    /**
     * Caches every view a card needs so binding avoids repeated lookups, and owns the countdown
     * timer of the row it belongs to.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderCityButler;
        TextView mTvOrderTmall;
        TextView mTvOrderChange;
        TextView mTvOrderType;
        TextView mTvReward;
        TextView mTvHurryTag;
        TextView mTvNewMerchant;
        TextView mTvHasArrive;
        TextView mTvHasArrive2;
        TextView mTvHasArrive3;
        TextView mTvTagYuyue;
        TextView mTvPriceMarkup;
        TextView mTvTagAbkShop;
        TextView mTvMeaureType;
        TextView mTvTag1;
        TextView mTvTag2;
        TextView mTvGold;
        TagFlowLayout flGoodsTag;
        TextView mTvTagXujia;
        TextView mTvTagGuaqi;
        TextView mTvTagBigen;
        TextView mTvTagProject;
        TextView mTvPowerSupply;
        TextView mTvOrderState;
        TextView mTvOrderStateRemark;
        TextView mTvUserName;
        TextView mTvOrderBigenRemark;
        TextView mTvOrderGuaqiRemark;
        TextView mTvOrderPrice;
        TextView mTvOrderAddress;
        TextView mTvOrderTime;
        ImageView mImgState;
        TextView mTvCompanyTag;
        LinearLayout mLayoutTopTime;
        TextView mTvTopTime;
        TextView mTvSendTime;
        LinearLayout mLayoutExpress;
        TextView mTvExpressState;
        TextView mTvExpressInfo;
        LinearLayout mLayoutOrderMemo;
        TextView mTvOrderMemo;
        Button mBtnMemo;
        SimpleDraweeView mImg;
        ImageView mImgTimeTag;
        ImageView mImgAddrTag;
        ImageView mImgAddrTag2;
        /**
         * Set and replaced by onBindViewHolder; the previous value is cancelled there before a new
         * timer is assigned, and it is also referenced from countDownMap.
         */
        public CountDownTimer countDownTimer;


        /**
         * All lookups happen once per created holder. The casts assume the layout's ids have these
         * view types, and a mismatch throws ClassCastException here.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            mTvOrderCityButler = (TextView) itemView.findViewById(R.id.tv_order_city_butler);
            mTvOrderTmall = (TextView) itemView.findViewById(R.id.tv_order_tmall);
            mTvOrderChange = (TextView) itemView.findViewById(R.id.tv_order_change);
            mTvOrderType = (TextView) itemView.findViewById(R.id.tv_order_type);
            mTvReward = (TextView) itemView.findViewById(R.id.tv_reward);
            mTvHurryTag = (TextView) itemView.findViewById(R.id.tv_hurry_tag);
            mTvNewMerchant = (TextView) itemView.findViewById(R.id.tv_new_merchant);
            mTvHasArrive = (TextView) itemView.findViewById(R.id.tv_has_arrive);
            mTvHasArrive2 = (TextView) itemView.findViewById(R.id.tv_has_arrive2);
            mTvHasArrive3 = (TextView) itemView.findViewById(R.id.tv_has_arrive3);
            mTvTagYuyue = (TextView) itemView.findViewById(R.id.tv_tag_yuyue);
            mTvPriceMarkup = (TextView) itemView.findViewById(R.id.tv_price_markup);
            mTvTagAbkShop = (TextView) itemView.findViewById(R.id.tv_abk_shop);
            mTvMeaureType = (TextView) itemView.findViewById(R.id.tv_measure_type);
            mTvTag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
            mTvTag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            mTvGold = (TextView) itemView.findViewById(R.id.tv_gold);
            flGoodsTag = (TagFlowLayout) itemView.findViewById(R.id.all_foods_tag);
            mTvTagXujia = (TextView) itemView.findViewById(R.id.tv_tag_xujia);
            mTvTagGuaqi = (TextView) itemView.findViewById(R.id.tv_tag_guaqi);
            mTvTagBigen = (TextView) itemView.findViewById(R.id.tv_tag_bigen);
            mTvTagProject = (TextView) itemView.findViewById(R.id.tv_tag_product);
            mTvPowerSupply = (TextView) itemView.findViewById(R.id.tv_power_supply);
            mTvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            mTvOrderStateRemark = (TextView) itemView.findViewById(R.id.tv_order_state_remark);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvOrderBigenRemark = (TextView) itemView.findViewById(R.id.tv_must_follow_order_remark);
            mTvOrderGuaqiRemark = (TextView) itemView.findViewById(R.id.tv_pending_remark);
            mTvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            mTvOrderAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mTvOrderTime = (TextView) itemView.findViewById(R.id.tv_time);
            mImgState = (ImageView) itemView.findViewById(R.id.img_state);
            mTvCompanyTag = (TextView) itemView.findViewById(R.id.tv_order_company_tag);
            mLayoutTopTime = (LinearLayout) itemView.findViewById(R.id.layout_top_time);
            mTvTopTime = (TextView) itemView.findViewById(R.id.tv_top_time);
            mTvSendTime = (TextView) itemView.findViewById(R.id.tv_send_time);
            mLayoutExpress = (LinearLayout) itemView.findViewById(R.id.layout_express);
            mTvExpressState = (TextView) itemView.findViewById(R.id.tv_express_state);
            mTvExpressInfo = (TextView) itemView.findViewById(R.id.tv_express_info);
            mLayoutOrderMemo = (LinearLayout) itemView.findViewById(R.id.layout_order_memo);
            mTvOrderMemo = (TextView) itemView.findViewById(R.id.tv_memo);
            mBtnMemo = (Button) itemView.findViewById(R.id.btn_add_memo);
            mImg = (SimpleDraweeView) itemView.findViewById(R.id.img_head);
            mImgTimeTag = (ImageView) itemView.findViewById(R.id.img_time_tag);
            mImgAddrTag = (ImageView) itemView.findViewById(R.id.img_addr);
            mImgAddrTag2 = (ImageView) itemView.findViewById(R.id.img_addr2);
        }
    }

    /**
     * Receives the whole item view and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives only the bind-time position of the row whose memo button was tapped.
     */
    public interface OnMemoClickListener {
        void onItemClick(int position);
    }

}
