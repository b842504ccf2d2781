/*
 * Wraps one page of reliability events: a code and message, with the page in context.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * Reliability record: one page of events (late, complaint...) in context.list.
 */
public class OrderReliableModel {
    private String code;
    private String message;
    private OrderReliableBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderReliableBean getContext() {
        return context;
    }

    /**
     * One class plays two roles. The page object in context uses list, and each element of list
     * fills type, typeName, affectedTime, orderNum and address.
     */
    public static class OrderReliableBean {
        private int type;
        private String typeName;
        /**
         * Event time as a raw long, 0 when never filled.
         */
        private long affectedTime;
        private String orderNum;
        private String address;
        /**
         * Holds elements of this same type. On the elements themselves it is normally left
         * unfilled.
         */
        private List<OrderReliableBean> list;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getAffectedTime() {
            return affectedTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getAddress() {
            return address;
        }

        public List<OrderReliableBean> getList() {
            return list;
        }
    }
}
