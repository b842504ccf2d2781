/*
 * Wraps the customer's own input on an order: code and message, plus one OrderCustomerBean in
 * context holding the remark and the pictures.
 */
package com.synovo.fitter.bean;

/**
 * The customer's own remark and pictures on an order.
 */
public class OrderCustomerModel {
    private String code;
    private String message;
    private OrderCustomerBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderCustomerBean getContext() {
        return context;
    }

    public static class OrderCustomerBean {
        private String remark;
        /**
         * The pictures arrive as one string, not as a list.
         */
        private String imgs;

        public String getRemark() {
            return remark;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
