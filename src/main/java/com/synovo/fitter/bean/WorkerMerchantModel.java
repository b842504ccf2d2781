/*
 * Wraps a result code, a message and a list of WorkerMerchantBean entries, each describing one
 * merchant link for a worker: merchant id, link remark, status, address, logo, full and short
 * company name and phone. Both classes only store and return values, and their toString methods
 * nest, so logging the model renders every entry.
 */
package com.synovo.fitter.bean;

import java.util.List;

public class WorkerMerchantModel {

    private String code;
    private String message;
    private List<WorkerMerchantBean> context;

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
     * Returns the stored list itself; adding or removing through it changes this model.
     */
    public List<WorkerMerchantBean> getContext() {
        return context;
    }

    public void setContext(List<WorkerMerchantBean> context) {
        this.context = context;
    }

    /**
     * Static, so entries can be built without an enclosing WorkerMerchantModel.
     */
    public static class WorkerMerchantBean {

        String companyName;
        /**
         * Stays 0 when never set, so an unset id cannot be told apart from a real id of 0.
         */
        long workerMerchantId;// 工人商户Id
        String workerMerchantRemark;// 关联备注
        /**
         * Status is a String, not a number or enum, so comparisons need equals and there is no
         * fixed set of values here.
         */
        String workerUserStatus;// 工人商户状态
        String merchantFullAddress;// 公司地址
        String merchantLogo;// 公司Logo
        String companyNameShort;// 商户简名
        String merchantPhone;// 商户电话

        @Override
        public String toString() {
            return "{" +
                    "workerMerchantId=" + workerMerchantId +
                    ", workerMerchantRemark='" + workerMerchantRemark + '\'' +
                    ", workerUserStatus='" + workerUserStatus + '\'' +
                    ", merchantFullAddress='" + merchantFullAddress + '\'' +
                    ", merchantLogo='" + merchantLogo + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", companyNameShort='" + companyNameShort + '\'' +
                    ", merchantPhone='" + merchantPhone + '\'' +
                    '}';
        }

        public long getWorkerMerchantId() {
            return workerMerchantId;
        }

        public void setWorkerMerchantId(long workerMerchantId) {
            this.workerMerchantId = workerMerchantId;
        }

        public String getWorkerMerchantRemark() {
            return workerMerchantRemark;
        }

        public void setWorkerMerchantRemark(String workerMerchantRemark) {
            this.workerMerchantRemark = workerMerchantRemark;
        }

        public String getWorkerUserStatus() {
            return workerUserStatus;
        }

        public void setWorkerUserStatus(String workerUserStatus) {
            this.workerUserStatus = workerUserStatus;
        }

        public String getMerchantFullAddress() {
            return merchantFullAddress;
        }

        public void setMerchantFullAddress(String merchantFullAddress) {
            this.merchantFullAddress = merchantFullAddress;
        }

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public void setMerchantLogo(String merchantLogo) {
            this.merchantLogo = merchantLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyNameShort() {
            return companyNameShort;
        }

        public void setCompanyNameShort(String companyNameShort) {
            this.companyNameShort = companyNameShort;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }
    }
}
