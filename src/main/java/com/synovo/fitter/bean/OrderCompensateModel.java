/*
 * Wraps a compensation list answer: code and message, plus context, a list with one
 * OrderCompensateBean for each bill raised against the worker on the order; the beans expose only
 * getters.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * Compensation bills raised against the worker on an order.
 */
public class OrderCompensateModel {
    private String code;
    private String message;
    private List<OrderCompensateBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderCompensateBean> getContext() {
        return context;
    }

    /**
     * One compensation bill: its id as a string, the amount in cost, a remark, an image, the
     * payment state and two times.
     */
    public static class OrderCompensateBean {
        private String id;
        private int cost;
        private String remark;
        private String img;
        private int payStatus;
        /**
         * gmtCreated and handleDate are long timestamps; one left unset reads 0.
         */
        private long gmtCreated;
        private long handleDate;

        public String getId() {
            return id;
        }

        public int getCost() {
            return cost;
        }

        public String getRemark() {
            return remark;
        }

        public String getImg() {
            return img;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public long getHandleDate() {
            return handleDate;
        }
    }
}
