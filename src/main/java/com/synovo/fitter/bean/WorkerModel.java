/*
 * Carries one reply about a worker: WorkerModel wraps a success flag, a code and a message around
 * a WorkerBean payload, and WorkerBean keeps the worker's profile, address, account and contract
 * statuses, order and rank figures and reminder settings as plain fields. Each accessor reads or
 * writes one field directly, with no validation, conversion or locking, so values come back
 * exactly as they were set. A WorkerBean can hold further WorkerBeans in userWorker and
 * workerOverview. Both classes render themselves as brace-wrapped key=value text, and the envelope
 * hands its context to the bean's own toString. No call order is needed, and a fresh instance can
 * be used at once.
 */
package com.synovo.fitter.bean;

import java.io.Serializable;

/**
 * Envelope around one WorkerBean. Only the nested WorkerBean declares Serializable, so standard
 * Java serialization can write a WorkerBean on its own but throws NotSerializableException for a
 * WorkerModel. A new instance has success false and code, message and context all null.
 */
public class WorkerModel {

    /**
     * Defaults to false, and it is the one field that toString leaves out, so a logged model does
     * not show whether the reply succeeded.
     */
    private boolean success;
    private String code;
    private String message;
    private WorkerBean context;

    @Override
    public String toString() {
        // The code is printed bare and the message is wrapped in single quotes. For example, code
        // "0", message "ok" and a null context give {code=0, message='ok', context=null}. A null
        // message prints as 'null', which looks the same as the literal text null.
        return "{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", context=" + context +
                '}';
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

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
     * Returns the stored reference itself, so changes made through the returned bean show up in
     * this model too.
     */
    public WorkerBean getContext() {
        return context;
    }

    public void setContext(WorkerBean context) {
        this.context = context;
    }

    /**
     * Mutable holder of every worker attribute, and all of them are instance fields. For Java
     * serialization to succeed, each non-null value stored here must be serializable as well. That
     * holds for the nested WorkerBeans and the boxed Long, but it depends on WorkerGrade for
     * workerGradeType and workerCredit. No serialVersionUID is declared, so the JVM derives one
     * from the class shape, and adding or removing a field changes it for previously written
     * streams.
     */
    public static class WorkerBean implements Serializable {


        /*
         ************************** 雇员信息 *********************************
         */

        // 雇员ID
        private String id;

        /**
         * A primitive long, so an instance that was never given a user id reports 0. Callers
         * cannot tell that apart from a real id of 0, unlike openClientId, which can be null.
         */
        private long userId;

        /**
         * This flag and realNameAuthentication default to false and are among the few booleans
         * that toString prints.
         */
        private boolean perfectInformation;

        private boolean realNameAuthentication;

        /**
         * Kept apart from pingAnOpenAccountStatus and withdrawalMethodIsPingAn. Each of the three
         * has its own accessor and none of them is derived from the others. None of the three
         * appears in toString.
         */
        private boolean pingAnBankStatus;

        private boolean skillModified;

        /**
         * 平安开户结果
         */
        private boolean pingAnOpenAccountStatus;

        /**
         * 提现方式是否为平安卡
         */
        private boolean withdrawalMethodIsPingAn;

        /**
         * 姓名
         */
        private String realName;
        /**
         * 手机号
         */
        private String userPhone;
        /**
         * 雇员编号
         */
        private String workerNum;
        /**
         * 个人形象照片
         */
        private String workerPicture;
        /**
         * 省
         */
        private String addressProvince;
        /**
         *  雇员级别
         */
        private WorkerGrade workerGradeType;

        /**
         * 雇员等级
         */
        private WorkerGrade workerCredit;

        /**
         * 保险开始时间
         */

        private long insuranceStart;

        /**
         * 保险结束时间
         */
        private long insuranceEnd;

        /**
         * 市
         */
        private String addressCity;
        /**
         * 县
         */
        private String addressCounty;
        /**
         * 详细地址
         */
        private String address;
        /**
         * 纬度
         */
        private double addressLat;
        /**
         * 经度
         */
        private double addressLng;
        /**
         * 描述
         */
        private String introduce;
        /**
         * 状态
         */
        private int workerStatus;
        /**
         * 类型
         */
        private int workerType;
        /**
         * 开工状态
         */
        private int startWorkStatus;

        /**
         * 停工开始日期
         */
        private String startStopWorkDate;

        /**
         * 停工结束日期
         */
        private String endStopWorkDate;

        private String token;

        /**
         * A nested WorkerBean with its own complete field set. toString prints it by calling its
         * toString, so a bean that reaches itself through userWorker or workerOverview, for
         * example bean.setUserWorker(bean), recurses until a StackOverflowError.
         */
        private WorkerBean userWorker;

        /**
         * Like userWorker, it may be null, in which case toString prints workerOverview=null.
         * Otherwise its whole text is embedded inside the outer braces.
         */
        private WorkerBean workerOverview;

        /**
         * Boxed, so the default is null rather than 0. Code that unboxes getOpenClientId() into a
         * long throws NullPointerException while it is unset, and toString prints
         * openClientId=null.
         */
        private Long openClientId;


        /*
         ************************** 雇员扩展信息 *********************************
         */
        /**
         * QQ号码
         */
        private String qqAccount;
        /**
         * 技能
         */
        private String skillName;
        /**
         * 技能备注
         */
        private String supportRemark;

        /**
         * 服务区域
         */
        private String serviceCountyName;
        /**
         * 区县代码(,分割)
         */
        private String serviceTownCodes;
        /**
         * 行业
         */
        private String industryName;
        // 行业编号
        private String industryId;

        /**
         * The vice name and id live in separate fields from industryName and industryId, and
         * nothing here keeps a name matched to its id. Setting one never changes the other.
         */
        private String viceIndustryName;

        private String viceIndustryId;

        /**
         * Stored as a String and set only through setOrderDetailsId. toString prints it quoted.
         */
        private String orderDetailsId;

        /**
         * 身份证照
         */
        private String userCertificate;
        /**
         * 详细居住地址
         */
        private String fullAddress;
        /**
         * 身份证人像面
         */
        private String cardPortrait;
        /**
         * 银行卡数量
         */
        private int bankCount;
        /**
         * 提现方式
         */
        private int withdrawalMethod;


        /**
         * Nothing in this class computes or reads count apart from its accessors and toString, so
         * it holds whatever the last setCount call gave it.
         */
        private int count;


        /**
         * 订单数
         */
        private int orderCount;
        /**
         * 完成订单数
         */
        private int completeOrderCount;

        /**
         * projectGroupCount is not printed by toString, unlike orderCount and completeOrderCount.
         */
        private int projectGroupCount;
        /**
         * 提现状态
         */

        private int withdrawStatus;

        /**
         * **************** 雇员消息推送设置 ******************
         */

        private int orderCommentRemind = 1;

        /**
         * orderCommentRemind starts at 1 on a new instance. The setter accepts any int without a
         * range check, and toString does not print this value.
         */
        public int getOrderCommentRemind() {
            return orderCommentRemind;
        }

        public void setOrderCommentRemind(int orderCommentRemind) {
            this.orderCommentRemind = orderCommentRemind;
        }
        /**
         * Also starts at 1, and toString does not print it either.
         */
        private int grabOrderRemind = 1;

        public int getGrabOrderRemind() {
            return grabOrderRemind;
        }

        public void setGrabOrderRemind(int grabOrderRemind) {
            this.grabOrderRemind = grabOrderRemind;
        }

        /**
         * Has no initializer, so it starts at 0 while the other reminder fields start at 1. A new
         * WorkerBean therefore returns 0 from getPandanRemind() but 1 from getGrabOrderRemind().
         */
        private int pandanRemind;

        public int getPandanRemind() {
            return pandanRemind;
        }

        public void setPandanRemind(int pandanRemind) {
            this.pandanRemind = pandanRemind;
        }

        /**
         * Starts at 1. Its getter and setter appear much further down, next to setPassExam.
         */
        private int signInRemind = 1;

        private int shangmenRemind = 1;

        public int getShangmenRemind() {
            return shangmenRemind;
        }

        public void setShangmenRemind(int shangmenRemind) {
            this.shangmenRemind = shangmenRemind;
        }

        /**
         * nightNoDisturb starts at 1 like most reminder settings, and toString prints it.
         */
        private int nightNoDisturb = 1;

        public int getNightNoDisturb() {
            return nightNoDisturb;
        }

        public void setNightNoDisturb(int nightNoDisturb) {
            this.nightNoDisturb = nightNoDisturb;
        }
        /**
         * workerGradeType and workerCredit share the WorkerGrade type but are independent
         * references, so setting one leaves the other as it was. Neither appears in toString.
         */
        public WorkerGrade getWorkerGradeType() {
            return workerGradeType;
        }
        public WorkerGrade getWorkerCredit() {
            return workerCredit;
        }
        public void setWorkerCredit(WorkerGrade workerCredit) {
            this.workerCredit = workerCredit;
        }
        public void setWorkerGradeType(WorkerGrade workerGradeType) {
            this.workerGradeType = workerGradeType;
        }
        /**
         * This getter is declared above its field, which Java allows for instance fields used
         * inside method bodies. biaoPuCloudStatus is a separate value from biaopPuCloudRegStatus,
         * and toString prints both.
         */
        public int getBiaoPuCloudStatus() {
            return biaoPuCloudStatus;
        }
        /**
         *
         * 标普注册状态
         * **/
        private int biaoPuCloudStatus;
        public void setBiaoPuCloudStatus(int biaoPuCloudStatus) {
            this.biaoPuCloudStatus = biaoPuCloudStatus;
        }

        /**
         * The accessor keeps the lowercase e after get and set, so under JavaBeans naming the
         * property stays eSignContractStatus, the same as the field. toString does not print it.
         */
        public int geteSignContractStatus() {
            return eSignContractStatus;
        }

        /**
         * 签约状态
         * **/
        private int eSignContractStatus;

        public void seteSignContractStatus(int eSignContractStatus) {
            this.eSignContractStatus = eSignContractStatus;
        }

        public int getProjectGroupCount() {
            return projectGroupCount;
        }

        public void setProjectGroupCount(int projectGroupCount) {
            this.projectGroupCount = projectGroupCount;
        }

        /**
         * An int status with a default of 0. It is printed by toString and read and written
         * through getDuLiDayContractStatus and setDuLiDayContractStatus.
         */
        private int duLiDayContractStatus;
        /**
         * 标普注册状态
         * **/
        private int biaopPuCloudRegStatus;
        /**
         * 岗员合同Id
         * **/
        private String flowId;
        /**
         * 岗员合同签约链接
         * **/
        private String contactSignUrl;

        /**
         * 铜板数(积分)
         */
        private int copperPlate;

        /**
         * It has its own accessors and is not kept in step with biaoPuCloudStatus. Code that
         * updates one must update the other itself if both are relied on.
         */
        public int getBiaopPuCloudRegStatus() {
            return biaopPuCloudRegStatus;
        }

        public void setBiaopPuCloudRegStatus(int biaopPuCloudRegStatus) {
            this.biaopPuCloudRegStatus = biaopPuCloudRegStatus;
        }

        /**
         * flowId and contactSignUrl are plain strings with no link enforced between them. Either
         * one can be set or cleared without the other.
         */
        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        /**
         * A plain int with no lower bound, so a negative value passes through unchanged.
         */
        public int getCopperPlate() {
            return copperPlate;
        }

        public void setCopperPlate(int copperPlate) {
            this.copperPlate = copperPlate;
        }
        public String getContactSignUrl() {
            return contactSignUrl;
        }
        public void setContactSignUrl(String contactSignUrl) {
            this.contactSignUrl = contactSignUrl;
        }
        /**
         * Reads a field declared just below this getter. It defaults to false and is not printed
         * by toString.
         */
        public boolean isZhiHuXingCreateAccount() {
            return zhiHuXingCreateAccount;
        }
        public void setZhiHuXingCreateAccount(boolean zhiHuXingCreateAccount) {
            this.zhiHuXingCreateAccount = zhiHuXingCreateAccount;
        }
        private boolean zhiHuXingCreateAccount;

        /**
         * idNumber is printed by toString right after realName and is stored without format
         * checks.
         */
        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        private String idNumber;

        public boolean isPingAnOpenAccountStatus() {
            return pingAnOpenAccountStatus;
        }

        public void setPingAnOpenAccountStatus(boolean pingAnOpenAccountStatus) {
            this.pingAnOpenAccountStatus = pingAnOpenAccountStatus;
        }

        public boolean isWithdrawalMethodIsPingAn() {
            return withdrawalMethodIsPingAn;
        }

        public void setWithdrawalMethodIsPingAn(boolean withdrawalMethodIsPingAn) {
            this.withdrawalMethodIsPingAn = withdrawalMethodIsPingAn;
        }

        public boolean isPingAnBankStatus() {
            return pingAnBankStatus;
        }

        public void setPingAnBankStatus(boolean pingAnBankStatus) {
            this.pingAnBankStatus = pingAnBankStatus;
        }

        public boolean isSkillModified() {
            return skillModified;
        }

        public void setSkillModified(boolean skillModified) {
            this.skillModified = skillModified;
        }

        /**
         * Returns 1 until setReservationRemind, declared further down, stores another value.
         */
        public int getReservationRemind() {
            return reservationRemind;
        }

        public String getId() {
            return id;
        }

        /**
         * The field is named isPassExam, but under JavaBeans naming these accessors form a
         * property called passExam. Code that maps by field name sees a different key from code
         * that maps through the getter and setter.
         */
        public boolean isPassExam() {
            return isPassExam;
        }
        /**
         * Defaults to 0 and is not printed by toString.
         */
        private  int transferOrderTag;

        public int getTransferOrderTag() {
            return transferOrderTag;
        }
        public void setTransferOrderTag(int transferOrderTag) {
            this.transferOrderTag = transferOrderTag;
        }
        private boolean isPassExam;

        /**
         * 保险弹窗
         */
        private boolean  isShowAccidentInsurancePopup;

        /**
         * 跳转订单协议状态
         */

        private int jumpOrderAgreementStatus;

        /**
         * 跳转订单协议链接
         */

        private String jumpOrderAgreementUrl;

        /**
         * existFreeCollaborationPopUps and existTaxDeclarationAuthPopUps both start false and are
         * changed only through their setters.
         */
        private boolean existFreeCollaborationPopUps;

        private boolean existTaxDeclarationAuthPopUps;

        /**
         * A plain int that starts at 0, with no ordering or comparison logic in this class.
         */
        private int rewardPunishRulesVersion;

        public int getRewardPunishRulesVersion() {
            return rewardPunishRulesVersion;
        }

        public void setRewardPunishRulesVersion(int rewardPunishRulesVersion) {
            this.rewardPunishRulesVersion = rewardPunishRulesVersion;
        }

        /**
         * Has the same is-prefix split as isPassExam: the field is isShowAccidentInsurancePopup,
         * but the accessors name the property showAccidentInsurancePopup. The setter can assign
         * without this. because its parameter name differs from the field name.
         */
        public boolean isShowAccidentInsurancePopup() {
            return isShowAccidentInsurancePopup;
        }

        public void setShowAccidentInsurancePopup(boolean showAccidentInsurancePopup) {
            isShowAccidentInsurancePopup = showAccidentInsurancePopup;
        }

        /**
         * jumpOrderAgreementStatus and jumpOrderAgreementUrl are set independently, and neither is
         * printed by toString.
         */
        public int getJumpOrderAgreementStatus() {
            return jumpOrderAgreementStatus;
        }

        public void setJumpOrderAgreementStatus(int jumpOrderAgreementStatus) {
            this.jumpOrderAgreementStatus = jumpOrderAgreementStatus;
        }

        public boolean isExistFreeCollaborationPopUps() {
            return existFreeCollaborationPopUps;
        }

        public void setExistFreeCollaborationPopUps(boolean existFreeCollaborationPopUps) {
            this.existFreeCollaborationPopUps = existFreeCollaborationPopUps;
        }

        public String getJumpOrderAgreementUrl() {
            return jumpOrderAgreementUrl;
        }

        public void setJumpOrderAgreementUrl(String jumpOrderAgreementUrl) {
            this.jumpOrderAgreementUrl = jumpOrderAgreementUrl;
        }

        public boolean isExistTaxDeclarationAuthPopUps() {
            return existTaxDeclarationAuthPopUps;
        }

        public void setExistTaxDeclarationAuthPopUps(boolean existTaxDeclarationAuthPopUps) {
            this.existTaxDeclarationAuthPopUps = existTaxDeclarationAuthPopUps;
        }

        /**
         * Starts at 1 through the initializer declared below, and toString does not print it.
         */
        public int getReservationExceptionRemind() {
            return reservationExceptionRemind;
        }

        public void setReservationExceptionRemind(int reservationExceptionRemind) {
            this.reservationExceptionRemind = reservationExceptionRemind;
        }

        /**
         * 预约单异常推送
         */
        private int reservationExceptionRemind = 1;

        /**
         * Overwrites the default of 1 with any int, and toString prints the new value as
         * reservationRemind.
         */
        public void setReservationRemind(int reservationRemind) {
            this.reservationRemind = reservationRemind;
        }

        /**
         * 预约单推送
         */
        private int reservationRemind = 1;


        public int getSignInRemind() {
            return signInRemind;
        }

        public void setSignInRemind(int signInRemind) {
            this.signInRemind = signInRemind;
        }

        /**
         * Writes the isPassExam field that isPassExam() reads back.
         */
        public void setPassExam(boolean passExam) {

            isPassExam = passExam;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * 业务员编号
         */
        private int bindCode;

        /**
         * An int kept apart from workerGradeType and levelRank, and toString prints it next to
         * bindCode.
         */
        private int grade;

        /**
         * Defaults to false and is printed by toString.
         */
        private boolean bindAccount;

        public String getViceIndustryName() {
            return viceIndustryName;
        }

        public void setViceIndustryName(String viceIndustryName) {
            this.viceIndustryName = viceIndustryName;
        }

        public String getViceIndustryId() {
            return viceIndustryId;
        }

        public void setViceIndustryId(String viceIndustryId) {
            this.viceIndustryId = viceIndustryId;
        }

        @Override
        public String toString() {
            // Each String is wrapped in single quotes and numbers and booleans are printed bare,
            // so a null realName gives realName='null' and an addressLat of 0.0 gives
            // addressLat=0.0. Nested beans are expanded in place. Only the fields listed here
            // appear: praiseQty, workerGradeType, the pingAn flags and the popup flags, among
            // others, are left out. A new field shows up in logs only if it is added to this
            // chain.
            return "{" +
                    "userId=" + userId +
                    ", perfectInformation=" + perfectInformation +
                    ", realNameAuthentication=" + realNameAuthentication +
                    ", id='" + id + '\'' +
                    ", realName='" + realName + '\'' +
                    ", idNumber='" + idNumber + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", workerNum='" + workerNum + '\'' +
                    ", workerPicture='" + workerPicture + '\'' +
                    ", addressProvince='" + addressProvince + '\'' +
                    ", addressCity='" + addressCity + '\'' +
                    ", addressCounty='" + addressCounty + '\'' +
                    ", address='" + address + '\'' +
                    ", addressLat=" + addressLat +
                    ", addressLng=" + addressLng +
                    ", introduce='" + introduce + '\'' +
                    ", workerStatus=" + workerStatus +
                    ", workerType=" + workerType +
                    ", grade=" + grade +
                    ", bindCode=" + bindCode +
                    ", startWorkStatus=" + startWorkStatus +
                    ", qqAccount='" + qqAccount + '\'' +
                    ", skillName='" + skillName + '\'' +
                    ", supportRemark='" + supportRemark + '\'' +
                    ", serviceCountyName='" + serviceCountyName + '\'' +
                    ", serviceTownCodes='" + serviceTownCodes + '\'' +
                    ", industryName='" + industryName + '\'' +
                    ", industryId='" + industryId + '\'' +
                    ", viceIndustryName='" + viceIndustryName + '\'' +
                    ", viceIndustryId='" + viceIndustryId + '\'' +
                    ", userCertificate='" + userCertificate + '\'' +
                    ", fullAddress='" + fullAddress + '\'' +
                    ", cardPortrait='" + cardPortrait + '\'' +
                    ", bankCount=" + bankCount +
                    ", withdrawStatus=" + withdrawStatus +
                    ", orderCount=" + orderCount +
                    ", completeOrderCount=" + completeOrderCount +
                    ", reliableValue=" + reliableValue +
                    ", copperPlate=" + copperPlate +
                    ", sumStar=" + sumStar +
                    ", levelRank='" + levelRank + '\'' +
                    ", nextRank='" + nextRank + '\'' +
                    ", nextOrderCount=" + nextOrderCount +
                    ", nextExp=" + nextExp +
                    ", experience=" + experience +
                    ", withdrawalMethod=" + withdrawalMethod +
                    ", duLiDayContractStatus=" + duLiDayContractStatus +
                    ", biaoPuCloudStatus=" + biaoPuCloudStatus +
                    ", biaopPuCloudRegStatus=" + biaopPuCloudRegStatus +
                    ", flowId='" + flowId + '\'' +
                    ", contactSignUrl='" + contactSignUrl + '\'' +
                    ", insuranceStart=" + insuranceStart +
                    ", insuranceEnd=" + insuranceEnd +
                    ", token='" + token + '\'' +
                    ", openClientId=" + openClientId +
                    ", bindAccount=" + bindAccount +
                    ", userWorker=" + userWorker +
                    ", workerOverview=" + workerOverview +
                    ", orderDetailsId='" + orderDetailsId + '\'' +
                    ", pandanRemind=" + pandanRemind +
                    ", signInRemind=" + signInRemind +
                    ", reservationRemind=" + reservationRemind +
                    ", shangmenRemind=" + shangmenRemind +
                    ", nightNoDisturb=" + nightNoDisturb +
                    ", count=" + count +
                    '}';
        }

        /**
         * 诚信值
         */
        private int reliableValue;
        /**
         * 综合评分
         */
        private float sumStar;

        /**
         * 等级
         */
        private String levelRank;
        /**
         * 下一等级
         */
        private String nextRank;
        /**
         * 下一等级所需订单数
         */
        private int nextOrderCount;
        /**
         * 下一等级所需经验值
         */
        private int nextExp;

        /**
         * Stored as given. This class does no arithmetic linking experience, nextExp,
         * nextOrderCount or levelRank.
         */
        private int experience;


        public String getUserCertificate() {
            return userCertificate;
        }

        public void setUserCertificate(String userCertificate) {
            this.userCertificate = userCertificate;
        }

        /**
         * praiseQty is returned from a field declared just below. It is not printed by toString.
         */
        public int getPraiseQty() {
            return praiseQty;
        }

        /**
         * 好评数
         */
        private int praiseQty;

        public void setPraiseQty(int praiseQty) {
            this.praiseQty = praiseQty;
        }

        public String getCardPortrait() {
            return cardPortrait;
        }

        public void setCardPortrait(String cardPortrait) {
            this.cardPortrait = cardPortrait;
        }

        /**
         * The codes stay as one unsplit string. Any splitting is left to callers.
         */
        public String getServiceTownCodes() {
            return serviceTownCodes;
        }

        public void setServiceTownCodes(String serviceTownCodes) {
            this.serviceTownCodes = serviceTownCodes;
        }

        /**
         * Returns the nested reference itself, not a copy, so edits to it change what this bean
         * holds.
         */
        public WorkerBean getWorkerOverview() {
            return workerOverview;
        }

        public void setWorkerOverview(WorkerBean workerOverview) {
            this.workerOverview = workerOverview;
        }

        /**
         * Both stop-work dates are plain strings with no parsing or format check, and toString
         * prints neither of them.
         */
        public String getStartStopWorkDate() {
            return startStopWorkDate;
        }

        public void setStartStopWorkDate(String startStopWorkDate) {
            this.startStopWorkDate = startStopWorkDate;
        }

        public String getEndStopWorkDate() {
            return endStopWorkDate;
        }

        public void setEndStopWorkDate(String endStopWorkDate) {
            this.endStopWorkDate = endStopWorkDate;
        }

        /**
         * withdrawStatus is an int that toString prints. It is not connected in this class to
         * withdrawalMethod or withdrawalMethodIsPingAn.
         */
        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getBindCode() {
            return bindCode;
        }

        public void setBindCode(int bindCode) {
            this.bindCode = bindCode;
        }

        public String getOrderDetailsId() {
            return orderDetailsId;
        }

        public void setOrderDetailsId(String orderDetailsId) {
            this.orderDetailsId = orderDetailsId;
        }

        public int getWithdrawalMethod() {
            return withdrawalMethod;
        }

        public void setWithdrawalMethod(int withdrawalMethod) {
            this.withdrawalMethod = withdrawalMethod;
        }

        public int getDuLiDayContractStatus() {
            return duLiDayContractStatus;
        }

        public void setDuLiDayContractStatus(int duLiDayContractStatus) {
            this.duLiDayContractStatus = duLiDayContractStatus;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCompleteOrderCount() {
            return completeOrderCount;
        }

        public void setCompleteOrderCount(int completeOrderCount) {
            this.completeOrderCount = completeOrderCount;
        }

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getReliableValue() {
            return reliableValue;
        }

        public void setReliableValue(int reliableValue) {
            this.reliableValue = reliableValue;
        }

        /**
         * A float, so toString prints it using Float's text form, for example sumStar=4.5.
         */
        public float getSumStar() {
            return sumStar;
        }

        public void setSumStar(float sumStar) {
            this.sumStar = sumStar;
        }

        public String getLevelRank() {
            return levelRank;
        }

        public void setLevelRank(String levelRank) {
            this.levelRank = levelRank;
        }

        public String getNextRank() {
            return nextRank;
        }

        public void setNextRank(String nextRank) {
            this.nextRank = nextRank;
        }

        public int getNextOrderCount() {
            return nextOrderCount;
        }

        public void setNextOrderCount(int nextOrderCount) {
            this.nextOrderCount = nextOrderCount;
        }

        public int getNextExp() {
            return nextExp;
        }

        public void setNextExp(int nextExp) {
            this.nextExp = nextExp;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public String getQqAccount() {
            return qqAccount;
        }

        public void setQqAccount(String qqAccount) {
            this.qqAccount = qqAccount;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public String getSupportRemark() {
            return supportRemark;
        }

        public void setSupportRemark(String supportRemark) {
            this.supportRemark = supportRemark;
        }

        public String getServiceCountyName() {
            return serviceCountyName;
        }

        public void setServiceCountyName(String serviceCountyName) {
            this.serviceCountyName = serviceCountyName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public int getBankCount() {
            return bankCount;
        }

        public void setBankCount(int bankCount) {
            this.bankCount = bankCount;
        }

        /**
         * May return null. See the field for the unboxing rule.
         */
        public Long getOpenClientId() {
            return openClientId;
        }

        public void setOpenClientId(Long openClientId) {
            this.openClientId = openClientId;
        }

        public boolean isBindAccount() {
            return bindAccount;
        }

        public void setBindAccount(boolean bindAccount) {
            this.bindAccount = bindAccount;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getWorkerNum() {
            return workerNum;
        }

        public void setWorkerNum(String workerNum) {
            this.workerNum = workerNum;
        }

        public String getWorkerPicture() {
            return workerPicture;
        }

        public void setWorkerPicture(String workerPicture) {
            this.workerPicture = workerPicture;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        /**
         * Both insurance bounds are primitive longs defaulting to 0, and no check keeps
         * insuranceStart at or below insuranceEnd.
         */
        public long getInsuranceStart() {
            return insuranceStart;
        }

        public void setInsuranceStart(long insuranceStart) {
            this.insuranceStart = insuranceStart;
        }

        public long getInsuranceEnd() {
            return insuranceEnd;
        }

        public void setInsuranceEnd(long insuranceEnd) {
            this.insuranceEnd = insuranceEnd;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddressCounty() {
            return addressCounty;
        }

        public void setAddressCounty(String addressCounty) {
            this.addressCounty = addressCounty;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }


        /**
         * Latitude and longitude default to 0.0 and take any double with no range check. An unset
         * bean therefore reports the point 0.0, 0.0.
         */
        public double getAddressLat() {
            return addressLat;
        }

        public void setAddressLat(double addressLat) {
            this.addressLat = addressLat;
        }

        public double getAddressLng() {
            return addressLng;
        }

        public void setAddressLng(double addressLng) {
            this.addressLng = addressLng;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getWorkerStatus() {
            return workerStatus;
        }

        public void setWorkerStatus(int workerStatus) {
            this.workerStatus = workerStatus;
        }

        public int getWorkerType() {
            return workerType;
        }

        public void setWorkerType(int workerType) {
            this.workerType = workerType;
        }


        public int getStartWorkStatus() {
            return startWorkStatus;
        }

        public void setStartWorkStatus(int startWorkStatus) {
            this.startWorkStatus = startWorkStatus;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * May be null. When set, it is a full nested WorkerBean with its own reminder defaults and
         * further nesting.
         */
        public WorkerBean getUserWorker() {
            return userWorker;
        }

        public void setUserWorker(WorkerBean userWorker) {
            this.userWorker = userWorker;
        }

        /**
         * Returns 0 when no user id has been set.
         */
        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isPerfectInformation() {
            return perfectInformation;
        }

        public void setPerfectInformation(boolean perfectInformation) {
            this.perfectInformation = perfectInformation;
        }

        /**
         * Returns false until setRealNameAuthentication(true) is called, and nothing in this class
         * sets it from other fields.
         */
        public boolean isRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(boolean realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }
    }


}
