/*
 * Holds a server reply with one delivery contact: the name, phone and full address, each a plain
 * String.
 */
package com.synovo.publicmodel.bean;

/**
 * Who takes delivery of an order's goods, and where.
 */
public class TakeInfoModel {
    private String code;
    private String message;
    private TakeInfoBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TakeInfoBean getContext() {
        return context;
    }

    public static class TakeInfoBean {
        private String userName;
        private String userPhone;
        /**
         * fullAddress is one ready-made string; no separate province, city or street parts are
         * kept.
         */
        private String fullAddress;

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getFullAddress() {
            return fullAddress;
        }
    }
}
