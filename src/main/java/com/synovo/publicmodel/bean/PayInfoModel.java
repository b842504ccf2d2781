package com.synovo.publicmodel.bean;

/**
 * A prepared payment: the WeChat pay request fields, or the Alipay order text in data, and the
 * payment id with the product and business type to pay again with.
 */
public class PayInfoModel {
    private String code;
    private String message;
    private PayInfoBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PayInfoBean getContext() {
        return context;
    }

    public static class PayInfoBean {
        private long id;
        private String productId;
        private int businessType;
        public String data;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;

        public long getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public int getBusinessType() {
            return businessType;
        }
    }
}
