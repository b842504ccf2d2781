/*
 * Carries one order response: OrderModel pairs a status code and a message with an OrderBean held
 * in context, and OrderBean holds one order's flat fields together with nested beans and lists.
 * OrderBean can contain further OrderBean instances, through fullOrderVO and through list, so a
 * single bean can stand for one order or hold a collection of them. Every accessor in both classes
 * only reads or assigns its field, with no checks, copies or derived values, so a bean holds
 * exactly what a caller or deserializer put into it. Both classes are Serializable, and their
 * toString methods build nested brace strings in which null values appear as the text null.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper whose code and message travel beside the order data in context. Serializable like the
 * nested OrderBean, so the order lists can be cached with SerializerUtils.
 */
public class OrderModel implements Serializable {

    /**
     * code and message start null and change only through setCode and setMessage. Nothing here
     * checks their content, so an empty or null value is stored as given and toString later prints
     * it as code='' or code='null'. The quoted text null and a real null therefore look the same
     * in a log line.
     */
    private String code;
    private String message;
    /**
     * Public as well as reachable through getContext and setContext. Both routes write the same
     * field, because the setter does nothing more than assign. It starts null, so on a model whose
     * context was never filled, context.getOrderId() throws NullPointerException; test the field
     * before reaching into it.
     */
    public OrderBean context;

    /**
     * Builds a brace string from all three fields. Because context is concatenated, the output of
     * OrderBean.toString is embedded, which gives nested braces. String concatenation prints a
     * null reference as null without calling any method, so an empty model is still safe to print.
     * Example: code "0", message "ok" and no context give {code='0', message='ok', context=null}.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", context=" + context +
                '}';
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the argument unchanged, so an empty string, null or any other text is accepted. Code
     * that later compares the code should allow for null.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held OrderBean itself rather than a copy, so calling setters on the result also
     * changes the order inside this model.
     */
    public OrderBean getContext() {
        return context;
    }

    /**
     * Stores the given reference. Passing null clears the context. One OrderBean can be placed in
     * several models, and a change made through any one of them is seen by all.
     */
    public void setContext(OrderBean context) {
        this.context = context;
    }

    /**
     * Static nested, so it needs no OrderModel instance and can be built or deserialized on its
     * own. Java serialization of a bean also writes every non-null object reachable through its
     * fields, so each nested bean and list element must itself be Serializable, or the write fails
     * with NotSerializableException. No serialVersionUID is declared, so Java computes one from
     * the class structure. Adding or removing fields or non-private methods changes that value,
     * and bytes written before the change then fail to read with InvalidClassException.
     */
    public static class OrderBean implements Serializable {
        /**
         * Fields without an access modifier are package-private: classes in
         * com.synovo.publicmodel.bean can read and write them without the accessors, while the
         * fields marked public can be reached from any package. Primitive fields such as this
         * float start at 0.0f, so an order whose fee was never set reads as zero rather than as
         * missing.
         */
        float accidentInsuranceFee;
        int accidentInsuranceOrder;
        String address;
        String addressCity;
        String addressCounty;
        String afterSalesImgs;
        String againRemark;
        String appProjectSimple;
        boolean applyAuditHelpEnter;
        boolean applyForYunMiCode;
        /**
         * A Long rather than a long, so it starts null, and getApplyStatus returns that null.
         * Unboxing it throws NullPointerException, whether by assigning it to a long or by
         * comparing it with == against a number. Example: on a fresh bean, long s =
         * bean.getApplyStatus(); throws, and bean.getApplyStatus() == 1 throws too.
         */
        Long applyStatus;
        /**
         * The long time fields in this class (appointTime, arriveTime, date, estimate,
         * expectTimeBegin and the rest) start at 0 when unset. A stored 0 and a value that was
         * never set cannot be told apart from the field alone.
         */
        long appointTime;
        long arriveTime;
        String askFor;
        String batchNum;
        boolean belongDeliverReservation;
        boolean booleanCostShowSub;
        boolean bundleServiceGoodsFlag;
        boolean carryGoods;
        String cityName;
        String comment;
        String companyNameShort;
        String companyNameShortForApp;
        boolean completeAllCourse;
        String contactAddress;
        String contactAddressCity;
        String contactAddressCounty;
        /**
         * Both coordinates are primitive doubles that start at 0.0. A bean with no stored location
         * therefore reports the pair (0.0, 0.0), which is also a valid coordinate. startLat and
         * startLng further down behave the same way.
         */
        double contactAddressLat;
        double contactAddressLng;
        String contactAddressProvince;
        String contactName;
        String contactPhone;
        String contactPhoneLittlePhoneNumber;
        String costRemark;
        int count;
        String countyName;
        /**
         * List fields start null, except merchantSpecialServiceTagList. Looping over courseList or
         * tutorialList on a bean that never had them set throws NullPointerException, so a caller
         * needs a null check or a fallback to an empty list.
         */
        List<CourseBean> courseList;
        int coverNumber;
        int customerScanEnabled;
        long date;
        String dateConcat;
        String dayUserSupport;
        String deliverRemark;
        String deliveryOrderDetailsId;
        /**
         * Its accessors are named geteCommercePlatformId and seteCommercePlatformId, with a
         * lowercase e after get and set. JavaBeans introspection lowercases only a single leading
         * capital, so these names yield the property name eCommercePlatformId, which matches the
         * field. Renaming them to getECommercePlatformId would yield ECommercePlatformId instead,
         * because two leading capitals are kept as written.
         */
        String eCommercePlatformId;
        String erectRemark;
        long estimate;
        int exceptionOrderStatus;
        String exclusiveShortName;
        boolean existCreateProject;
        int existGoldMedalWorker;
        boolean existPerfectTrack;
        int existUltraFastService;
        boolean existsReplenishment;
        boolean exitAADJFlag;
        String expectTime;
        long expectTimeBegin;
        String expectTimeConcat;
        long expectTimeEnd;
        String extensionNumber;
        boolean forbidTipsVisible;
        String freezeRemark;
        String fromAppId;
        String fullAddress;//完整地址
        /**
         * Holds another OrderBean, so a bean can contain a further full order. toString does not
         * print it, so a chain or loop through fullOrderVO does not affect logging. Java
         * serialization writes a shared or looping reference once and restores the same link when
         * read back.
         */
        public OrderBean fullOrderVO;
        long gmtCreated;
        int goldMedalWorkerCost;
        /**
         * The public list fields (goodsList, list, lvMiGoods, productQrCodeList and
         * merchantSpecialServiceTagList) can be assigned from any package. Each setter only
         * assigns, so a direct write and a setter call leave the bean in the same state.
         * goodsList, lvMiGoods and productQrCodeList share one element type but are separate
         * fields; filling one leaves the others unchanged.
         */
        public List<OrderGoodsModel.OrderGoodsBean> goodsList;
        String guaranteeCode;
        boolean guaranteeVisiable;
        int hasArrive;
        int hasLockMeasureData;
        boolean hasSignIn;
        int hasUninstallOld;
        boolean heatSetCreateOrderStatus;
        int heatSetCreatePieceNumber;
        int heatSetDeliveryNumber;
        int heatSetPackagingNumber;
        int heatSetPickUpNumber;
        int heatSetPieceNumber;
        int helpCount;
        int helpReplyCount;
        String houseId;
        String id;
        String imgColour;
        String initialId;
        String installOrderDetailsId;
        /**
         * Boolean, not boolean, so this flag has three states: null (never set), true and false.
         * The same holds for isDeliveryArrival, isProductArrival and notFalseReservation. Writing
         * if (bean.getAccessoriesArrival()) throws NullPointerException while the flag is null,
         * whereas Boolean.TRUE.equals(bean.getAccessoriesArrival()) treats null as false.
         */
        Boolean isAccessoriesArrival;
        boolean isBackReservation;
        /**
         * The is prefix is part of the field name, but the accessor pair is isConfirmServiceOrder
         * and setConfirmServiceOrder. JavaBeans introspection therefore names the property
         * confirmServiceOrder, not the field name. Tools that map by field and tools that map by
         * accessor see different keys. isTaskOrderTag, isTrack, isSelect, isEvaluation,
         * isBackReservation and isUpdateSignAddress follow the same pattern.
         */
        boolean isConfirmServiceOrder;
        Boolean isDeliveryArrival;
        boolean isEvaluation;
        Boolean isProductArrival;
        boolean isSelect;
        /**
         * Unlike the boolean is fields, this one is an int. Its accessors keep the prefix
         * (getIsSmartCurtainBelong), so its property name matches the field. It starts at 0 when
         * unset. isUninstallOld follows the same pattern.
         */
        int isSmartCurtainBelong;
        boolean isTaskOrderTag;
        boolean isTrack;
        int isUninstallOld;
        boolean isUpdateSignAddress;
        String lastReservationFailCodeName;
        int lastReservationStatus;
        String lastReservationTime;
        int level;
        /**
         * Holds child OrderBean instances, so one bean can act as a container for other orders.
         * toString prints this list first, and printing a list calls toString on every element, so
         * a deep tree produces a long line. If a bean ends up inside its own list, the recursion
         * never ends and throws StackOverflowError.
         */
        public List<OrderBean> list;
        public List<OrderGoodsModel.OrderGoodsBean> lvMiGoods;
        int lvmiProductType;
        int manuscriptCount;
        float markUpServiceCost;
        String masterInitiaId;
        String masterOrderDetailsId;
        int measureCount;
        String measureRemark;
        String merchantAcclaimTemplateUrl;
        String merchantAppRemind;
        /**
         * The numeric ids (merchantId, userId, workerUserId) are primitive longs and read 0 when
         * unset. The String ids (orderId, orderDetailsId, id and similar) read null instead. A
         * missing-id check has to match the field's type.
         */
        long merchantId;
        String merchantLogo;
        int merchantPass;
        String merchantPhone;
        String merchantUserName;
        int minPhotoCount;//最小照片数
        int mustFollowOrder;
        String mustFollowOrderRemark;
        float nationalDayRedPacketPrice;
        boolean newService;
        long nextReservationTime;
        boolean nexusManInStorehouse;
        String nexusMeasureOrderIds;
        int nexusMeasureOrderSize;
        String nexusType;
        String nightSupport;
        /**
         * Three-state like the other Boolean fields. Its getter is getNotFalseReservation, not an
         * is method, because JavaBeans uses the is prefix only for primitive boolean.
         */
        Boolean notFalseReservation;
        int number;
        String openMeasureInfo;
        boolean openSignInAppeal;
        int orderBusinessType;
        String orderDetailsId;
        int orderExceptionStatus;
        String orderExpressDesc;
        int orderExpressStatus;
        String orderExpressStatusName;//快递状态描述
        int orderFlowStatus;
        String orderId;
        String orderImgs;
        String orderListItemCompanyName;
        String orderMemo;
        String orderNum;
        int orderOverType;
        long orderOvertime;
        int orderPayFee;
        long orderReservationTime;
        /**
         * Package-private and typed by OrderReviewModel's nested bean. When it is non-null,
         * serializing this bean also serializes that review object, so that type must be
         * Serializable as well.
         */
        OrderReviewModel.OrderReviewBean orderReviewVO;
        int orderSubFee;
        /**
         * Plain tag names, unlike problemTypeList and merchantSpecialServiceTagList, which hold
         * TagsModel beans. This list starts null.
         */
        List<String> orderTagNameList;
        int orderTotalFee;
        int orderType;
        int orderUrgent;
        String otherRemarkString;//其他备注
        int overtime;
        String parentBizOrderId;
        String pendingRemark;
        int pendingStatus;
        int pickUpNumber;
        int pieceNumber;
        int planType;
        long predictVisitTime;
        int pricingManner;
        List<TagsModel.TagsBean> problemTypeList;
        public List<OrderGoodsModel.OrderGoodsBean> productQrCodeList;
        int projectGroup;
        String projectSimple;
        String promptMessageOfApp;
        int publicTutorialCount;
        String realExtensionNumber;
        String remark;//工单备注
        String remindRemark;
        boolean reminder;
        int repairType;
        String replenishmentImgs;
        String replenishmentRemark;
        long reservationAssessEndTime;
        int reservationRemind;
        String revokedRemark;
        boolean scheduleTime;
        int sequenceIndex;
        String serviceChildIndustry;
        /**
         * An Integer, so it can be null. toString prints serviceChildType=null in that case
         * without failing. Assigning getServiceChildType() to an int throws NullPointerException
         * while the field is null.
         */
        Integer serviceChildType;
        String serviceIndustryName;
        int serviceTotalFee;
        String serviceTypeName;
        boolean showNitoriServiceConfirmation;
        boolean showPowerSupplyPosition;
        long signDate;
        String signInAddress;
        String signInFailType;
        int signInStatus;
        String specification;
        double startLat;
        double startLng;
        boolean storeComment;
        int storeType;
        String storehouseName;
        int subOrderBusinessType;
        int subOrderTaobaoType;
        String supplierCompanyNameShort;
        String takeOrderUserName;
        String takeOrderUserPhone;
        String takeReviewImgs;
        String takeReviewRemark;
        String taobaoId;
        int taobaoType;
        String top3Label;
        String tpId;
        int tutorialCount;
        List<CourseBean> tutorialList;
        String uninstallOldOrderDetailsId;
        /**
         * userCar and userMovementRoute share the CarBean type, but they are separate public
         * fields. One CarBean instance can be put into both. If that happens, a change through
         * either field shows in the other, and Java serialization keeps them as one shared object.
         */
        public CarBean userCar;
        long userId;
        public CarBean userMovementRoute;
        int wantedFlag;
        float wantedMoney;
        int wantedStatus;
        int workerCityButlerTag;
        boolean workerCompensate;
        String workerName;
        String workerPhone;
        String workerRemark;
        boolean workerRemarkRead;
        int workerUpdateOwnerAddressNum;
        int workerUpdateOwnerPhoneNum;
        long workerUserId;
        /**
         * The only field given an initial value. A bean built with new starts with an empty,
         * modifiable ArrayList here. Java deserialization does not run this initializer for a
         * Serializable class; it restores whatever value was written, including null. The setter
         * can also replace the list with null.
         */
        public List<TagsModel.TagsBean> merchantSpecialServiceTagList = new ArrayList<>();

        public boolean isExitAADJFlag() {
            return exitAADJFlag;
        }

        public void setExitAADJFlag(boolean exitAADJFlag) {
            this.exitAADJFlag = exitAADJFlag;
        }

        /**
         * Returns 0 when the field was never set, which is the same as an explicit minimum of
         * zero.
         */
        public int getMinPhotoCount() {
            return minPhotoCount;
        }

        public void setMinPhotoCount(int minPhotoCount) {
            this.minPhotoCount = minPhotoCount;
        }

        public String getOrderListItemCompanyName() {
            return orderListItemCompanyName;
        }

        public void setOrderListItemCompanyName(String orderListItemCompanyName) {
            this.orderListItemCompanyName = orderListItemCompanyName;
        }

        /**
         * Prints only part of the bean. list, the ids and addresses, the fees, the status codes,
         * the contact and worker names and phones, and the remarks are included. goodsList,
         * fullOrderVO, userCar and most flags are left out. Nulls print as 'null' inside quotes,
         * and list prints as [ ... ] with each child's own braces. Example: a fresh bean starts
         * {list=null, orderId='null', ... serviceTotalFee=0, ...}. Every line logged from it
         * carries the contact and worker phone numbers.
         */
        @Override
        public String toString() {
            return "{list=" + list + ", orderId='" + orderId + "', orderDetailsId='" + orderDetailsId + "', orderNum='"
                    + orderNum + "', address='" + address + "', fullAddress='" + fullAddress + "', contactAddress='"
                    + contactAddress + "', contactAddressProvince='" + contactAddressProvince
                    + "', contactAddressCity='" + contactAddressCity + "', contactAddressCounty='"
                    + contactAddressCounty + "', contactAddressLat=" + contactAddressLat + ", contactAddressLng="
                    + contactAddressLng + ", serviceTotalFee=" + serviceTotalFee + ", orderTotalFee=" + orderTotalFee
                    + ", orderPayFee=" + orderPayFee + ", projectSimple='" + projectSimple + "', serviceTypeName='"
                    + serviceTypeName + "', serviceChildType=" + serviceChildType + ", orderImgs='" + orderImgs
                    + "', orderType=" + orderType + ", orderFlowStatus=" + orderFlowStatus + ", orderBusinessType="
                    + orderBusinessType + ", orderExceptionStatus=" + orderExceptionStatus + ", date=" + date
                    + ", lastReservationStatus=" + lastReservationStatus + ", gmtCreated=" + gmtCreated + ", taobaoId='"
                    + taobaoId + "', contactName='" + contactName + "', contactPhone='" + contactPhone
                    + "', applyStatus=" + applyStatus + ", hasArrive=" + hasArrive + ", number=" + number
                    + ", pricingManner=" + pricingManner + ", count=" + count + ", measureCount=" + measureCount
                    + ", manuscriptCount=" + manuscriptCount + ", remark='" + remark + "', merchantAppRemind='"
                    + merchantAppRemind + "', helpCount=" + helpCount + ", helpReplyCount=" + helpReplyCount
                    + ", workerCompensate=" + workerCompensate + ", initialId='" + initialId + "', freezeRemark='"
                    + freezeRemark + "', measureRemark='" + measureRemark + "', erectRemark='" + erectRemark
                    + "', workerRemark='" + workerRemark + "', companyNameShort='" + companyNameShort
                    + "', againRemark='" + againRemark + "', revokedRemark='" + revokedRemark + "', workerName='"
                    + workerName + "', lastReservationFailCodeName='" + lastReservationFailCodeName + "', workerPhone='"
                    + workerPhone + "', workerUserId=" + workerUserId + ", orderUrgent=" + orderUrgent
                    + ", serviceIndustryName='" + serviceIndustryName + "', serviceChildIndustry='"
                    + serviceChildIndustry + "', carryGoods=" + carryGoods + ", reminder=" + reminder + ", hasSignIn="
                    + hasSignIn + ", bundleServiceGoodsFlag=" + bundleServiceGoodsFlag + ", tpId='" + tpId
                    + "', parentBizOrderId='" + parentBizOrderId + "', fromAppId='" + fromAppId + "'}";
        }

        public int getHasLockMeasureData() {
            return hasLockMeasureData;
        }

        public void setHasLockMeasureData(int hasLockMeasureData) {
            this.hasLockMeasureData = hasLockMeasureData;
        }

        public String getExclusiveShortName() {
            return exclusiveShortName;
        }

        public void setExclusiveShortName(String exclusiveShortName) {
            this.exclusiveShortName = exclusiveShortName;
        }

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public void setMerchantLogo(String merchantLogo) {
            this.merchantLogo = merchantLogo;
        }

        public boolean isCompleteAllCourse() {
            return completeAllCourse;
        }

        public void setCompleteAllCourse(boolean completeAllCourse) {
            this.completeAllCourse = completeAllCourse;
        }

        /**
         * Returns the stored list itself. Adding to or removing from the result changes this bean,
         * and the result is null when no list was set.
         */
        public List<CourseBean> getCourseList() {
            return courseList;
        }

        /**
         * Keeps the caller's list rather than a copy. Later changes the caller makes to that list
         * appear in this bean, and in any bean that received the same list.
         */
        public void setCourseList(List<CourseBean> courseList) {
            this.courseList = courseList;
        }

        public boolean isShowNitoriServiceConfirmation() {
            return showNitoriServiceConfirmation;
        }

        public boolean isScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(boolean scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        /**
         * Separate from courseList even though both hold CourseBean. It is null until
         * setTutorialList is called, whatever tutorialCount says, because no code here links the
         * list to the count.
         */
        public List<CourseBean> getTutorialList() {
            return tutorialList;
        }

        public void setTutorialList(List<CourseBean> tutorialList) {
            this.tutorialList = tutorialList;
        }

        public void setShowNitoriServiceConfirmation(boolean showNitoriServiceConfirmation) {
            this.showNitoriServiceConfirmation = showNitoriServiceConfirmation;
        }

        public float getNationalDayRedPacketPrice() {
            return nationalDayRedPacketPrice;
        }

        public void setNationalDayRedPacketPrice(float nationalDayRedPacketPrice) {
            this.nationalDayRedPacketPrice = nationalDayRedPacketPrice;
        }

        public int getCustomerScanEnabled() {
            return customerScanEnabled;
        }

        public void setCustomerScanEnabled(int customerScanEnabled) {
            this.customerScanEnabled = customerScanEnabled;
        }

        /**
         * tutorialCount, publicTutorialCount and the size of tutorialList are independent values.
         * Setting one does not update the others, so a caller that shows a count alongside the
         * list must keep them consistent itself.
         */
        public int getTutorialCount() {
            return tutorialCount;
        }

        public void setTutorialCount(int tutorialCount) {
            this.tutorialCount = tutorialCount;
        }

        public String getAskFor() {
            return askFor;
        }

        public void setAskFor(String askFor) {
            this.askFor = askFor;
        }

        /**
         * Its setter, setShowPowerSupplyPosition, is placed at the very end of the class rather
         * than next to this getter. The field starts false.
         */
        public boolean isShowPowerSupplyPosition() {
            return showPowerSupplyPosition;
        }

        public int getWorkerCityButlerTag() {
            return workerCityButlerTag;
        }

        public void setWorkerCityButlerTag(int workerCityButlerTag) {
            this.workerCityButlerTag = workerCityButlerTag;
        }

        /**
         * Returns the stored list or null. Nothing here removes duplicates or empty names.
         */
        public List<String> getOrderTagNameList() {
            return orderTagNameList;
        }

        public void setOrderTagNameList(List<String> orderTagNameList) {
            this.orderTagNameList = orderTagNameList;
        }

        /**
         * Reads the field behind the lowercase-e accessor pair described at the field declaration.
         */
        public String geteCommercePlatformId() {
            return eCommercePlatformId;
        }

        public void seteCommercePlatformId(String eCommercePlatformId) {
            this.eCommercePlatformId = eCommercePlatformId;
        }

        public boolean isExistCreateProject() {
            return existCreateProject;
        }

        public void setExistCreateProject(boolean existCreateProject) {
            this.existCreateProject = existCreateProject;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getAfterSalesImgs() {
            return afterSalesImgs;
        }

        public void setAfterSalesImgs(String afterSalesImgs) {
            this.afterSalesImgs = afterSalesImgs;
        }

        public String getPromptMessageOfApp() {
            return promptMessageOfApp;
        }

        public void setPromptMessageOfApp(String promptMessageOfApp) {
            this.promptMessageOfApp = promptMessageOfApp;
        }

        public int getExistUltraFastService() {
            return existUltraFastService;
        }

        public void setExistUltraFastService(int existUltraFastService) {
            this.existUltraFastService = existUltraFastService;
        }

        public int getExistGoldMedalWorker() {
            return existGoldMedalWorker;
        }

        public void setExistGoldMedalWorker(int existGoldMedalWorker) {
            this.existGoldMedalWorker = existGoldMedalWorker;
        }

        public boolean isExistPerfectTrack() {
            return existPerfectTrack;
        }

        public void setExistPerfectTrack(boolean existPerfectTrack) {
            this.existPerfectTrack = existPerfectTrack;
        }

        public float getMarkUpServiceCost() {
            return markUpServiceCost;
        }

        public void setMarkUpServiceCost(float markUpServiceCost) {
            this.markUpServiceCost = markUpServiceCost;
        }

        public int getGoldMedalWorkerCost() {
            return goldMedalWorkerCost;
        }

        public void setGoldMedalWorkerCost(int goldMedalWorkerCost) {
            this.goldMedalWorkerCost = goldMedalWorkerCost;
        }

        public String getCompanyNameShortForApp() {
            return companyNameShortForApp;
        }

        public void setCompanyNameShortForApp(String companyNameShortForApp) {
            this.companyNameShortForApp = companyNameShortForApp;
        }

        public String getRealExtensionNumber() {
            return realExtensionNumber;
        }

        public void setRealExtensionNumber(String realExtensionNumber) {
            this.realExtensionNumber = realExtensionNumber;
        }

        public boolean isWorkerRemarkRead() {
            return workerRemarkRead;
        }

        public void setWorkerRemarkRead(boolean workerRemarkRead) {
            this.workerRemarkRead = workerRemarkRead;
        }

        /**
         * Returns null until set. Callers that display problem types need an empty-list fallback.
         */
        public List<TagsModel.TagsBean> getProblemTypeList() {
            return problemTypeList;
        }

        public void setProblemTypeList(List<TagsModel.TagsBean> problemTypeList) {
            this.problemTypeList = problemTypeList;
        }

        /**
         * orderOvertime is a long, separate from the int overtime returned by getOvertime further
         * down. The two are never synchronized, so writing one leaves the other unchanged.
         */
        public long getOrderOvertime() {
            return orderOvertime;
        }

        public int getNexusMeasureOrderSize() {
            return nexusMeasureOrderSize;
        }

        public void setNexusMeasureOrderSize(int nexusMeasureOrderSize) {
            this.nexusMeasureOrderSize = nexusMeasureOrderSize;
        }

        public float getAccidentInsuranceFee() {
            return accidentInsuranceFee;
        }

        public void setAccidentInsuranceFee(float accidentInsuranceFee) {
            this.accidentInsuranceFee = accidentInsuranceFee;
        }

        public int getAccidentInsuranceOrder() {
            return accidentInsuranceOrder;
        }

        public void setAccidentInsuranceOrder(int accidentInsuranceOrder) {
            this.accidentInsuranceOrder = accidentInsuranceOrder;
        }

        public boolean isApplyAuditHelpEnter() {
            return applyAuditHelpEnter;
        }

        public void setApplyAuditHelpEnter(boolean applyAuditHelpEnter) {
            this.applyAuditHelpEnter = applyAuditHelpEnter;
        }

        public String getNexusMeasureOrderIds() {
            return nexusMeasureOrderIds;
        }

        public void setNexusMeasureOrderIds(String nexusMeasureOrderIds) {
            this.nexusMeasureOrderIds = nexusMeasureOrderIds;
        }

        public void setOrderOvertime(long orderOvertime) {
            this.orderOvertime = orderOvertime;
        }

        /**
         * Its setter, setOrderOverType, comes after the merchantAcclaimTemplateUrl accessors. It
         * stores any int, and the value starts at 0.
         */
        public int getOrderOverType() {
            return orderOverType;
        }

        public String getMerchantAcclaimTemplateUrl() {
            return merchantAcclaimTemplateUrl;
        }

        public void setMerchantAcclaimTemplateUrl(String merchantAcclaimTemplateUrl) {
            this.merchantAcclaimTemplateUrl = merchantAcclaimTemplateUrl;
        }

        public void setOrderOverType(int orderOverType) {
            this.orderOverType = orderOverType;
        }

        public String getCostRemark() {
            return costRemark;
        }

        public int getWorkerUpdateOwnerAddressNum() {
            return workerUpdateOwnerAddressNum;
        }

        public void setWorkerUpdateOwnerAddressNum(int workerUpdateOwnerAddressNum) {
            this.workerUpdateOwnerAddressNum = workerUpdateOwnerAddressNum;
        }

        public long getNextReservationTime() {
            return nextReservationTime;
        }

        public void setNextReservationTime(long nextReservationTime) {
            this.nextReservationTime = nextReservationTime;
        }

        public long getReservationAssessEndTime() {
            return reservationAssessEndTime;
        }

        public void setReservationAssessEndTime(long reservationAssessEndTime) {
            this.reservationAssessEndTime = reservationAssessEndTime;
        }

        public int getWorkerUpdateOwnerPhoneNum() {
            return workerUpdateOwnerPhoneNum;
        }

        public void setWorkerUpdateOwnerPhoneNum(int workerUpdateOwnerPhoneNum) {
            this.workerUpdateOwnerPhoneNum = workerUpdateOwnerPhoneNum;
        }

        public void setCostRemark(String costRemark) {
            this.costRemark = costRemark;
        }

        public boolean isNexusManInStorehouse() {
            return nexusManInStorehouse;
        }

        public void setNexusManInStorehouse(boolean nexusManInStorehouse) {
            this.nexusManInStorehouse = nexusManInStorehouse;
        }

        /**
         * Reads the field isConfirmServiceOrder. The method keeps the field's name, but the
         * property name drops the prefix.
         */
        public boolean isConfirmServiceOrder() {
            return isConfirmServiceOrder;
        }

        /**
         * Assigns without this. because the parameter name lacks the is prefix and so does not
         * shadow the field.
         */
        public void setConfirmServiceOrder(boolean confirmServiceOrder) {
            isConfirmServiceOrder = confirmServiceOrder;
        }

        public long getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(long appointTime) {
            this.appointTime = appointTime;
        }

        public boolean isOpenSignInAppeal() {
            return openSignInAppeal;
        }

        public void setOpenSignInAppeal(boolean openSignInAppeal) {
            this.openSignInAppeal = openSignInAppeal;
        }

        /**
         * Same pattern as isConfirmServiceOrder: the field isTaskOrderTag is read and written
         * through isTaskOrderTag and setTaskOrderTag.
         */
        public boolean isTaskOrderTag() {
            return isTaskOrderTag;
        }

        public void setTaskOrderTag(boolean taskOrderTag) {
            isTaskOrderTag = taskOrderTag;
        }

        public String getTakeOrderUserName() {
            return takeOrderUserName;
        }

        public void setTakeOrderUserName(String takeOrderUserName) {
            this.takeOrderUserName = takeOrderUserName;
        }

        public String getTakeOrderUserPhone() {
            return takeOrderUserPhone;
        }

        public void setTakeOrderUserPhone(String takeOrderUserPhone) {
            this.takeOrderUserPhone = takeOrderUserPhone;
        }

        public String getSignInAddress() {
            return signInAddress;
        }

        public void setSignInAddress(String signInAddress) {
            this.signInAddress = signInAddress;
        }

        public int getProjectGroup() {
            return projectGroup;
        }

        public void setProjectGroup(int projectGroup) {
            this.projectGroup = projectGroup;
        }

        public boolean isUpdateSignAddress() {
            return isUpdateSignAddress;
        }

        /**
         * Here the parameter has the same name as the field, so the this. qualifier is needed.
         * Without it, the assignment would write the parameter back to itself and leave the field
         * unchanged.
         */
        public void setUpdateSignAddress(boolean isUpdateSignAddress) {
            this.isUpdateSignAddress = isUpdateSignAddress;
        }

        public int getOrderExpressStatus() {
            return orderExpressStatus;
        }

        public void setOrderExpressStatus(int orderExpressStatus) {
            this.orderExpressStatus = orderExpressStatus;
        }

        public String getOrderExpressStatusName() {
            return orderExpressStatusName;
        }

        public void setOrderExpressStatusName(String orderExpressStatusName) {
            this.orderExpressStatusName = orderExpressStatusName;
        }

        public String getOrderExpressDesc() {
            return orderExpressDesc;
        }

        public void setOrderExpressDesc(String orderExpressDesc) {
            this.orderExpressDesc = orderExpressDesc;
        }

        public String getNexusType() {
            return nexusType;
        }

        public void setNexusType(String nexusType) {
            this.nexusType = nexusType;
        }

        public String getGuaranteeCode() {
            return guaranteeCode;
        }

        public boolean isGuaranteeVisiable() {
            return guaranteeVisiable;
        }

        public void setGuaranteeVisiable(boolean guaranteeVisiable) {
            this.guaranteeVisiable = guaranteeVisiable;
        }

        public int getSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(int signInStatus) {
            this.signInStatus = signInStatus;
        }

        public String getSignInFailType() {
            return signInFailType;
        }

        public void setSignInFailType(String signInFailType) {
            this.signInFailType = signInFailType;
        }

        /**
         * Never null on a bean built with new, thanks to the field initializer. It can still be
         * null after setMerchantSpecialServiceTagList(null) or after deserializing a bean written
         * with a null list. Adding to the returned list changes this bean directly.
         */
        public List<TagsModel.TagsBean> getMerchantSpecialServiceTagList() {
            return merchantSpecialServiceTagList;
        }

        /**
         * Replaces the whole list reference, so the empty list created at construction is dropped.
         * Passing null makes the getter return null afterwards.
         */
        public void setMerchantSpecialServiceTagList(List<TagsModel.TagsBean> merchantSpecialServiceTagList) {
            this.merchantSpecialServiceTagList = merchantSpecialServiceTagList;
        }

        public int getPublicTutorialCount() {
            return publicTutorialCount;
        }

        public void setPublicTutorialCount(int publicTutorialCount) {
            this.publicTutorialCount = publicTutorialCount;
        }

        public int getPendingStatus() {
            return pendingStatus;
        }

        public void setPendingStatus(int pendingStatus) {
            this.pendingStatus = pendingStatus;
        }

        public boolean isForbidTipsVisible() {
            return forbidTipsVisible;
        }

        public void setForbidTipsVisible(boolean forbidTipsVisible) {
            this.forbidTipsVisible = forbidTipsVisible;
        }

        public String getSupplierCompanyNameShort() {
            return supplierCompanyNameShort;
        }

        public void setSupplierCompanyNameShort(String supplierCompanyNameShort) {
            this.supplierCompanyNameShort = supplierCompanyNameShort;
        }

        public int getHeatSetCreatePieceNumber() {
            return heatSetCreatePieceNumber;
        }

        public void setHeatSetCreatePieceNumber(int heatSetCreatePieceNumber) {
            this.heatSetCreatePieceNumber = heatSetCreatePieceNumber;
        }

        public int getIsSmartCurtainBelong() {
            return isSmartCurtainBelong;
        }

        public void setIsSmartCurtainBelong(int isSmartCurtainBelong) {
            this.isSmartCurtainBelong = isSmartCurtainBelong;
        }

        public String getOpenMeasureInfo() {
            return openMeasureInfo;
        }

        public void setOpenMeasureInfo(String openMeasureInfo) {
            this.openMeasureInfo = openMeasureInfo;
        }

        public String getPendingRemark() {
            return pendingRemark;
        }

        public void setPendingRemark(String pendingRemark) {
            this.pendingRemark = pendingRemark;
        }

        public int getMustFollowOrder() {
            return mustFollowOrder;
        }

        public void setMustFollowOrder(int mustFollowOrder) {
            this.mustFollowOrder = mustFollowOrder;
        }

        public String getMustFollowOrderRemark() {
            return mustFollowOrderRemark;
        }

        public void setMustFollowOrderRemark(String mustFollowOrderRemark) {
            this.mustFollowOrderRemark = mustFollowOrderRemark;
        }

        /**
         * Returns null, true or false. Use Boolean.TRUE.equals(...) or a null check before
         * treating the result as a condition, since unboxing a null Boolean throws
         * NullPointerException.
         */
        public Boolean getNotFalseReservation() {
            return notFalseReservation;
        }

        public void setNotFalseReservation(Boolean notFalseReservation) {
            this.notFalseReservation = notFalseReservation;
        }

        public void setGuaranteeCode(String guaranteeCode) {
            this.guaranteeCode = guaranteeCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public int getPieceNumber() {
            return pieceNumber;
        }

        public void setPieceNumber(int pieceNumber) {
            this.pieceNumber = pieceNumber;
        }

        public int getPickUpNumber() {
            return pickUpNumber;
        }

        public void setPickUpNumber(int pickUpNumber) {
            this.pickUpNumber = pickUpNumber;
        }

        public int getCoverNumber() {
            return coverNumber;
        }

        public void setCoverNumber(int coverNumber) {
            this.coverNumber = coverNumber;
        }

        public String getDayUserSupport() {
            return dayUserSupport;
        }

        public void setDayUserSupport(String dayUserSupport) {
            this.dayUserSupport = dayUserSupport;
        }

        public String getTop3Label() {
            return top3Label;
        }

        public void setTop3Label(String top3Label) {
            this.top3Label = top3Label;
        }

        public String getNightSupport() {
            return nightSupport;
        }

        public void setNightSupport(String nightSupport) {
            this.nightSupport = nightSupport;
        }

        public long getOrderReservationTime() {
            return orderReservationTime;
        }

        public void setOrderReservationTime(long orderReservationTime) {
            this.orderReservationTime = orderReservationTime;
        }

        public String getMasterOrderDetailsId() {
            return masterOrderDetailsId;
        }

        public void setMasterOrderDetailsId(String masterOrderDetailsId) {
            this.masterOrderDetailsId = masterOrderDetailsId;
        }

        public boolean isHeatSetCreateOrderStatus() {
            return heatSetCreateOrderStatus;
        }

        public void setHeatSetCreateOrderStatus(boolean heatSetCreateOrderStatus) {
            this.heatSetCreateOrderStatus = heatSetCreateOrderStatus;
        }

        public int getHeatSetDeliveryNumber() {
            return heatSetDeliveryNumber;
        }

        public void setHeatSetDeliveryNumber(int heatSetDeliveryNumber) {
            this.heatSetDeliveryNumber = heatSetDeliveryNumber;
        }

        /**
         * A get-prefixed getter because the field is a Boolean wrapper. The result may be null as
         * well as true or false.
         */
        public Boolean getDeliveryArrival() {
            return isDeliveryArrival;
        }

        public void setDeliveryArrival(Boolean deliveryArrival) {
            isDeliveryArrival = deliveryArrival;
        }

        public int getHeatSetPackagingNumber() {
            return heatSetPackagingNumber;
        }

        public void setHeatSetPackagingNumber(int heatSetPackagingNumber) {
            this.heatSetPackagingNumber = heatSetPackagingNumber;
        }

        public int getHeatSetPickUpNumber() {
            return heatSetPickUpNumber;
        }

        public void setHeatSetPickUpNumber(int heatSetPickUpNumber) {
            this.heatSetPickUpNumber = heatSetPickUpNumber;
        }

        public int getHeatSetPieceNumber() {
            return heatSetPieceNumber;
        }

        public void setHeatSetPieceNumber(int heatSetPieceNumber) {
            this.heatSetPieceNumber = heatSetPieceNumber;
        }

        /**
         * Its setter, setProductArrival, follows the isBackReservation accessors. The value starts
         * null like the other Boolean arrival flags.
         */
        public Boolean getProductArrival() {
            return isProductArrival;
        }

        public boolean isBackReservation() {
            return isBackReservation;
        }

        public void setBackReservation(boolean isBackReservation) {
            this.isBackReservation = isBackReservation;
        }

        public void setProductArrival(Boolean productArrival) {
            isProductArrival = productArrival;
        }

        /**
         * Same three-state rules as the field declaration: a null result means the value was never
         * set.
         */
        public Boolean getAccessoriesArrival() {
            return isAccessoriesArrival;
        }

        public void setAccessoriesArrival(Boolean accessoriesArrival) {
            isAccessoriesArrival = accessoriesArrival;
        }

        public String getExpectTime() {
            return expectTime;
        }

        public void setExpectTime(String expectTime) {
            this.expectTime = expectTime;
        }

        public int getSubOrderTaobaoType() {
            return subOrderTaobaoType;
        }

        public void setSubOrderTaobaoType(int subOrderTaobaoType) {
            this.subOrderTaobaoType = subOrderTaobaoType;
        }

        public long getPredictVisitTime() {
            return predictVisitTime;
        }

        public void setPredictVisitTime(long predictVisitTime) {
            this.predictVisitTime = predictVisitTime;
        }

        /**
         * Returns the public goodsList field itself, which is null until assigned. Code that
         * writes the field directly and code that uses the setter change the same reference.
         */
        public List<OrderGoodsModel.OrderGoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<OrderGoodsModel.OrderGoodsBean> goodsList) {
            this.goodsList = goodsList;
        }

        public String getAppProjectSimple() {
            return appProjectSimple;
        }

        public void setAppProjectSimple(String appProjectSimple) {
            this.appProjectSimple = appProjectSimple;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public boolean isNewService() {
            return newService;
        }

        public void setNewService(boolean newService) {
            this.newService = newService;
        }

        /**
         * Reads the field isTrack through the prefix-less accessor pair. It starts false.
         */
        public boolean isTrack() {
            return isTrack;
        }

        public void setTrack(boolean track) {
            isTrack = track;
        }

        public String getExtensionNumber() {
            return extensionNumber;
        }

        public void setExtensionNumber(String extensionNumber) {
            this.extensionNumber = extensionNumber;
        }

        public int getRepairType() {
            return repairType;
        }

        public void setRepairType(int repairType) {
            this.repairType = repairType;
        }

        public String getLastReservationTime() {
            return lastReservationTime;
        }

        public void setLastReservationTime(String lastReservationTime) {
            this.lastReservationTime = lastReservationTime;
        }

        public int getLvmiProductType() {
            return lvmiProductType;
        }

        public void setLvmiProductType(int lvmiProductType) {
            this.lvmiProductType = lvmiProductType;
        }

        public int getExceptionOrderStatus() {
            return exceptionOrderStatus;
        }

        public void setExceptionOrderStatus(int exceptionOrderStatus) {
            this.exceptionOrderStatus = exceptionOrderStatus;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getAddressCounty() {
            return addressCounty;
        }

        public void setAddressCounty(String addressCounty) {
            this.addressCounty = addressCounty;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public String getOrderMemo() {
            return orderMemo;
        }

        public void setOrderMemo(String orderMemo) {
            this.orderMemo = orderMemo;
        }

        /**
         * Distinct from goodsList and productQrCodeList even though the element type is shared.
         * This one is null until set.
         */
        public List<OrderGoodsModel.OrderGoodsBean> getLvMiGoods() {
            return lvMiGoods;
        }

        public void setLvMiGoods(List<OrderGoodsModel.OrderGoodsBean> lvMiGoods) {
            this.lvMiGoods = lvMiGoods;
        }

        public boolean isBooleanCostShowSub() {
            return booleanCostShowSub;
        }

        public void setBooleanCostShowSub(boolean booleanCostShowSub) {
            this.booleanCostShowSub = booleanCostShowSub;
        }

        public boolean isBundleServiceGoodsFlag() {
            return bundleServiceGoodsFlag;
        }

        public void setBundleServiceGoodsFlag(boolean bundleServiceGoodsFlag) {
            this.bundleServiceGoodsFlag = bundleServiceGoodsFlag;
        }

        public int getReservationRemind() {
            return reservationRemind;
        }

        public void setReservationRemind(int reservationRemind) {
            this.reservationRemind = reservationRemind;
        }

        public int getOrderSubFee() {
            return orderSubFee;
        }

        public void setOrderSubFee(int orderSubFee) {
            this.orderSubFee = orderSubFee;
        }

        public boolean isStoreComment() {
            return storeComment;
        }

        public void setStoreComment(boolean storeComment) {
            this.storeComment = storeComment;
        }

        public long getSignDate() {
            return signDate;
        }

        public void setSignDate(long signDate) {
            this.signDate = signDate;
        }

        public String getLastReservationFailCodeName() {
            return lastReservationFailCodeName;
        }

        public void setLastReservationFailCodeName(String lastReservationFailCodeName) {
            this.lastReservationFailCodeName = lastReservationFailCodeName;
        }

        public int getSubOrderBusinessType() {
            return subOrderBusinessType;
        }

        public void setSubOrderBusinessType(int subOrderBusinessType) {
            this.subOrderBusinessType = subOrderBusinessType;
        }

        public String getMasterInitiaId() {
            return masterInitiaId;
        }

        public void setMasterInitiaId(String masterInitiaId) {
            this.masterInitiaId = masterInitiaId;
        }

        public boolean isExistsReplenishment() {
            return existsReplenishment;
        }

        public void setExistsReplenishment(boolean existsReplenishment) {
            this.existsReplenishment = existsReplenishment;
        }

        public boolean isBelongDeliverReservation() {
            return belongDeliverReservation;
        }

        public void setBelongDeliverReservation(boolean belongDeliverReservation) {
            this.belongDeliverReservation = belongDeliverReservation;
        }

        public boolean isApplyForYunMiCode() {
            return applyForYunMiCode;
        }

        public void setApplyForYunMiCode(boolean applyForYunMiCode) {
            this.applyForYunMiCode = applyForYunMiCode;
        }

        /**
         * The int overtime field, separate from the long orderOvertime. Nothing converts or copies
         * between them.
         */
        public int getOvertime() {
            return overtime;
        }

        public void setOvertime(int overtime) {
            this.overtime = overtime;
        }

        /**
         * Primitive double that reads 0.0 when unset, like the contact coordinates.
         */
        public double getStartLat() {
            return startLat;
        }

        public void setStartLat(double startLat) {
            this.startLat = startLat;
        }

        public double getStartLng() {
            return startLng;
        }

        public void setStartLng(double startLng) {
            this.startLng = startLng;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getExpectTimeConcat() {
            return expectTimeConcat;
        }

        public void setExpectTimeConcat(String expectTimeConcat) {
            this.expectTimeConcat = expectTimeConcat;
        }

        public String getReplenishmentRemark() {
            return replenishmentRemark;
        }

        public void setReplenishmentRemark(String replenishmentRemark) {
            this.replenishmentRemark = replenishmentRemark;
        }

        public String getReplenishmentImgs() {
            return replenishmentImgs;
        }

        public void setReplenishmentImgs(String replenishmentImgs) {
            this.replenishmentImgs = replenishmentImgs;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(long arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getDateConcat() {
            return dateConcat;
        }

        public int getWantedStatus() {
            return wantedStatus;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getImgColour() {
            return imgColour;
        }

        public void setImgColour(String imgColour) {
            this.imgColour = imgColour;
        }

        public void setWantedStatus(int wantedStatus) {
            this.wantedStatus = wantedStatus;
        }

        public void setDateConcat(String dateConcat) {
            this.dateConcat = dateConcat;
        }

        public int getSequenceIndex() {
            return sequenceIndex;
        }

        public void setSequenceIndex(int sequenceIndex) {
            this.sequenceIndex = sequenceIndex;
        }

        public long getEstimate() {
            return estimate;
        }

        public void setEstimate(long estimate) {
            this.estimate = estimate;
        }

        /**
         * Reads the field isSelect, which starts false. It is written by setSelect, whose
         * parameter name drops the prefix.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public long getExpectTimeBegin() {
            return expectTimeBegin;
        }

        public void setExpectTimeBegin(long expectTimeBegin) {
            this.expectTimeBegin = expectTimeBegin;
        }

        public float getWantedMoney() {
            return wantedMoney;
        }

        public void setWantedMoney(float wantedMoney) {
            this.wantedMoney = wantedMoney;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getWantedFlag() {
            return wantedFlag;
        }

        public void setWantedFlag(int wantedFlag) {
            this.wantedFlag = wantedFlag;
        }

        public int getTaobaoType() {
            return taobaoType;
        }

        public void setTaobaoType(int taobaoType) {
            this.taobaoType = taobaoType;
        }

        public long getExpectTimeEnd() {
            return expectTimeEnd;
        }

        public void setExpectTimeEnd(long expectTimeEnd) {
            this.expectTimeEnd = expectTimeEnd;
        }

        /**
         * Same pattern as the other is-prefixed boolean fields: the field isEvaluation is reached
         * through isEvaluation and setEvaluation.
         */
        public boolean isEvaluation() {
            return isEvaluation;
        }

        public void setEvaluation(boolean evaluation) {
            isEvaluation = evaluation;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getMerchantUserName() {
            return merchantUserName;
        }

        public void setMerchantUserName(String merchantUserName) {
            this.merchantUserName = merchantUserName;
        }

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        /**
         * Returns the shared CarBean reference, or null. See the field declaration on sharing one
         * instance between userCar and userMovementRoute.
         */
        public CarBean getUserMovementRoute() {
            return userMovementRoute;
        }

        public void setUserMovementRoute(CarBean userMovementRoute) {
            this.userMovementRoute = userMovementRoute;
        }

        public CarBean getUserCar() {
            return userCar;
        }

        public void setUserCar(CarBean userCar) {
            this.userCar = userCar;
        }

        /**
         * Returns the nested full order or null. Because it is another OrderBean, a caller can
         * walk getFullOrderVO() repeatedly, and should stop on null and guard against loops.
         */
        public OrderBean getFullOrderVO() {
            return fullOrderVO;
        }

        public void setFullOrderVO(OrderBean fullOrderVO) {
            this.fullOrderVO = fullOrderVO;
        }

        public String getMerchantAppRemind() {
            return merchantAppRemind;
        }

        public void setMerchantAppRemind(String merchantAppRemind) {
            this.merchantAppRemind = merchantAppRemind;
        }

        public int getPricingManner() {
            return pricingManner;
        }

        public void setPricingManner(int pricingManner) {
            this.pricingManner = pricingManner;
        }

        public String getRevokedRemark() {
            return revokedRemark;
        }

        public void setRevokedRemark(String revokedRemark) {
            this.revokedRemark = revokedRemark;
        }

        public int getOrderPayFee() {
            return orderPayFee;
        }

        public void setOrderPayFee(int orderPayFee) {
            this.orderPayFee = orderPayFee;
        }

        public String getContactAddressProvince() {
            return contactAddressProvince;
        }

        public void setContactAddressProvince(String contactAddressProvince) {
            this.contactAddressProvince = contactAddressProvince;
        }

        public String getContactAddressCity() {
            return contactAddressCity;
        }

        public void setContactAddressCity(String contactAddressCity) {
            this.contactAddressCity = contactAddressCity;
        }

        public int getMerchantPass() {
            return merchantPass;
        }

        public void setMerchantPass(int merchantPass) {
            this.merchantPass = merchantPass;
        }

        public String getContactAddressCounty() {
            return contactAddressCounty;
        }

        public void setContactAddressCounty(String contactAddressCounty) {
            this.contactAddressCounty = contactAddressCounty;
        }

        public String getServiceChildIndustry() {
            return serviceChildIndustry;
        }

        public void setServiceChildIndustry(String serviceChildIndustry) {
            this.serviceChildIndustry = serviceChildIndustry;
        }

        public String getStorehouseName() {
            return storehouseName;
        }

        public void setStorehouseName(String storehouseName) {
            this.storehouseName = storehouseName;
        }

        public boolean isHasSignIn() {
            return hasSignIn;
        }

        public void setHasSignIn(boolean hasSignIn) {
            this.hasSignIn = hasSignIn;
        }

        public int getHasArrive() {
            return hasArrive;
        }

        public void setHasArrive(int hasArrive) {
            this.hasArrive = hasArrive;
        }

        public boolean isWorkerCompensate() {
            return workerCompensate;
        }

        public void setWorkerCompensate(boolean workerCompensate) {
            this.workerCompensate = workerCompensate;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getLastReservationStatus() {
            return lastReservationStatus;
        }

        public void setLastReservationStatus(int lastReservationStatus) {
            this.lastReservationStatus = lastReservationStatus;
        }

        public String getErectRemark() {
            return erectRemark;
        }

        public void setErectRemark(String erectRemark) {
            this.erectRemark = erectRemark;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getTpId() {
            return tpId;
        }

        public void setTpId(String tpId) {
            this.tpId = tpId;
        }

        public String getParentBizOrderId() {
            return parentBizOrderId;
        }

        public void setParentBizOrderId(String parentBizOrderId) {
            this.parentBizOrderId = parentBizOrderId;
        }

        public boolean isReminder() {
            return reminder;
        }

        public void setReminder(boolean reminder) {
            this.reminder = reminder;
        }

        public String getCompanyNameShort() {
            return companyNameShort;
        }

        public void setCompanyNameShort(String companyNameShort) {
            this.companyNameShort = companyNameShort;
        }

        /**
         * Returns 0.0 when no coordinate was stored, so a caller that places the order on a map
         * must treat (0.0, 0.0) as possibly unset.
         */
        public double getContactAddressLat() {
            return contactAddressLat;
        }

        public void setContactAddressLat(double contactAddressLat) {
            this.contactAddressLat = contactAddressLat;
        }

        public double getContactAddressLng() {
            return contactAddressLng;
        }

        public void setContactAddressLng(double contactAddressLng) {
            this.contactAddressLng = contactAddressLng;
        }

        public int getManuscriptCount() {
            return manuscriptCount;
        }

        public void setManuscriptCount(int manuscriptCount) {
            this.manuscriptCount = manuscriptCount;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public int getOrderTotalFee() {
            return orderTotalFee;
        }

        public void setOrderTotalFee(int orderTotalFee) {
            this.orderTotalFee = orderTotalFee;
        }

        public boolean isCarryGoods() {
            return carryGoods;
        }

        public void setCarryGoods(boolean carryGoods) {
            this.carryGoods = carryGoods;
        }

        public long getWorkerUserId() {
            return workerUserId;
        }

        public void setWorkerUserId(long workerUserId) {
            this.workerUserId = workerUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getServiceIndustryName() {
            return serviceIndustryName;
        }

        public void setServiceIndustryName(String serviceIndustryName) {
            this.serviceIndustryName = serviceIndustryName;
        }

        public String getAgainRemark() {
            return againRemark;
        }

        public void setAgainRemark(String againRemark) {
            this.againRemark = againRemark;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getWorkerPhone() {
            return workerPhone;
        }

        public void setWorkerPhone(String workerPhone) {
            this.workerPhone = workerPhone;
        }

        public int getOrderUrgent() {
            return orderUrgent;
        }

        public void setOrderUrgent(int orderUrgent) {
            this.orderUrgent = orderUrgent;
        }

        public String getRemindRemark() {
            return remindRemark;
        }

        public void setRemindRemark(String remindRemark) {
            this.remindRemark = remindRemark;
        }

        public String getDeliverRemark() {
            return deliverRemark;
        }

        public void setDeliverRemark(String deliverRemark) {
            this.deliverRemark = deliverRemark;
        }

        public String getInitialId() {
            return initialId;
        }

        public void setInitialId(String initialId) {
            this.initialId = initialId;
        }

        public String getFreezeRemark() {
            return freezeRemark;
        }

        public void setFreezeRemark(String freezeRemark) {
            this.freezeRemark = freezeRemark;
        }

        public int getHelpReplyCount() {
            return helpReplyCount;
        }

        public void setHelpReplyCount(int helpReplyCount) {
            this.helpReplyCount = helpReplyCount;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOtherRemarkString() {
            return otherRemarkString;
        }

        public void setOtherRemarkString(String otherRemarkString) {
            this.otherRemarkString = otherRemarkString;
        }

        public int getHelpCount() {
            return helpCount;
        }

        public void setHelpCount(int helpCount) {
            this.helpCount = helpCount;
        }

        /**
         * May return null. Auto-unboxing the result to int throws NullPointerException while the
         * field is null.
         */
        public Integer getServiceChildType() {
            return serviceChildType;
        }

        public void setServiceChildType(Integer serviceChildType) {
            this.serviceChildType = serviceChildType;
        }

        public String getMeasureRemark() {
            return measureRemark;
        }

        public void setMeasureRemark(String measureRemark) {
            this.measureRemark = measureRemark;
        }

        public String getWorkerRemark() {
            return workerRemark;
        }

        public void setWorkerRemark(String workerRemark) {
            this.workerRemark = workerRemark;
        }

        public int getMeasureCount() {
            return measureCount;
        }

        public void setMeasureCount(int measureCount) {
            this.measureCount = measureCount;
        }

        /**
         * Returns the Long wrapper or null. See the field declaration for what happens when it is
         * unboxed.
         */
        public Long getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Long applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getTaobaoId() {
            return taobaoId;
        }

        public void setTaobaoId(String taobaoId) {
            this.taobaoId = taobaoId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getContactPhoneLittlePhoneNumber() {
            return contactPhoneLittlePhoneNumber;
        }

        public void setContactPhoneLittlePhoneNumber(String contactPhoneLittlePhoneNumber) {
            this.contactPhoneLittlePhoneNumber = contactPhoneLittlePhoneNumber;
        }

        /**
         * Returns the package-private review bean or null. Changes made through the returned
         * object affect this order directly.
         */
        public OrderReviewModel.OrderReviewBean getOrderReviewVO() {
            return orderReviewVO;
        }

        public void setOrderReviewVO(OrderReviewModel.OrderReviewBean orderReviewVO) {
            this.orderReviewVO = orderReviewVO;
        }

        /**
         * Returns the child orders, or null when this bean is not acting as a container. Elements
         * are full OrderBean objects and may have their own list.
         */
        public List<OrderBean> getList() {
            return list;
        }

        public void setList(List<OrderBean> list) {
            this.list = list;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderDetailsId() {
            return orderDetailsId;
        }

        public void setOrderDetailsId(String orderDetailsId) {
            this.orderDetailsId = orderDetailsId;
        }

        public String getDeliveryOrderDetailsId() {
            return deliveryOrderDetailsId;
        }

        public void setDeliveryOrderDetailsId(String deliveryOrderDetailsId) {
            this.deliveryOrderDetailsId = deliveryOrderDetailsId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getServiceTotalFee() {
            return serviceTotalFee;
        }

        public void setServiceTotalFee(int serviceTotalFee) {
            this.serviceTotalFee = serviceTotalFee;
        }

        public String getProjectSimple() {
            return projectSimple;
        }

        public void setProjectSimple(String projectSimple) {
            this.projectSimple = projectSimple;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public String getFromAppId() {
            return fromAppId;
        }

        public void setFromAppId(String fromAppId) {
            this.fromAppId = fromAppId;
        }

        public String getOrderImgs() {
            return orderImgs;
        }

        public void setOrderImgs(String orderImgs) {
            this.orderImgs = orderImgs;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderFlowStatus() {
            return orderFlowStatus;
        }

        public void setOrderFlowStatus(int orderFlowStatus) {
            this.orderFlowStatus = orderFlowStatus;
        }

        /**
         * Its setter, setOrderBusinessType, comes after the productQrCodeList accessors. It
         * accepts any int without a range check.
         */
        public int getOrderBusinessType() {
            return orderBusinessType;
        }

        /**
         * Public field with accessors. It is null until assigned, and it is not printed by
         * toString.
         */
        public List<OrderGoodsModel.OrderGoodsBean> getProductQrCodeList() {
            return productQrCodeList;
        }

        public void setProductQrCodeList(List<OrderGoodsModel.OrderGoodsBean> productQrCodeList) {
            this.productQrCodeList = productQrCodeList;
        }

        public void setOrderBusinessType(int orderBusinessType) {
            this.orderBusinessType = orderBusinessType;
        }

        public int getOrderExceptionStatus() {
            return orderExceptionStatus;
        }

        public void setOrderExceptionStatus(int orderExceptionStatus) {
            this.orderExceptionStatus = orderExceptionStatus;
        }

        public String getTakeReviewImgs() {
            return takeReviewImgs;
        }

        public void setTakeReviewImgs(String takeReviewImgs) {
            this.takeReviewImgs = takeReviewImgs;
        }

        public String getTakeReviewRemark() {
            return takeReviewRemark;
        }

        public void setTakeReviewRemark(String takeReviewRemark) {
            this.takeReviewRemark = takeReviewRemark;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        /**
         * getIsUninstallOld and getHasUninstallOld return two unrelated int fields. Setting one
         * never changes the other, and both start at 0.
         */
        public int getIsUninstallOld() {
            return isUninstallOld;
        }

        public void setIsUninstallOld(int isUninstallOld) {
            this.isUninstallOld = isUninstallOld;
        }

        public int getHasUninstallOld() {
            return hasUninstallOld;
        }

        public void setHasUninstallOld(int hasUninstallOld) {
            this.hasUninstallOld = hasUninstallOld;
        }

        /**
         * installOrderDetailsId and uninstallOldOrderDetailsId are plain strings. Nothing in this
         * class links them to each other or to orderDetailsId.
         */
        public String getInstallOrderDetailsId() {
            return installOrderDetailsId;
        }

        public void setInstallOrderDetailsId(String installOrderDetailsId) {
            this.installOrderDetailsId = installOrderDetailsId;
        }

        public String getUninstallOldOrderDetailsId() {
            return uninstallOldOrderDetailsId;
        }

        public void setUninstallOldOrderDetailsId(String uninstallOldOrderDetailsId) {
            this.uninstallOldOrderDetailsId = uninstallOldOrderDetailsId;
        }

        /**
         * Pairs with isShowPowerSupplyPosition near the top of the accessors. It only assigns, so
         * any boolean is accepted.
         */
        public void setShowPowerSupplyPosition(boolean showPowerSupplyPosition) {
            this.showPowerSupplyPosition = showPowerSupplyPosition;
        }
    }
}
