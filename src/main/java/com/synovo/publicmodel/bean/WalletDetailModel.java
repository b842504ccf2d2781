/*
 * Holds a server reply for the wallet's bill list, using one class at every level: context is a
 * WalletDetailBean whose profits field holds another bean with the totals and whose list holds one
 * bean per bill. Each level exposes the same getters, and any field the reply leaves out stays
 * null or 0.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * The wallet's bills: context holds the totals in profits and one page of bills in list. Amounts
 * are in fen.
 */
public class WalletDetailModel {
    private String code;
    private String message;
    private WalletDetailBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public WalletDetailBean getContext() {
        return context;
    }

    public static class WalletDetailBean {
        private long id;
        /**
         * An int in fen, so 2550 means 25.50 yuan.
         */
        private int cost;
        private String remark;
        private String classifyName;
        private String statusName;
        private String withdrawalTypeName;
        private String orderNum;
        private String outTradeNo;
        private int payStatus;
        private int deployType;
        private long gmtCreated;
        /**
         * income, expend and payment are Strings, not numbers like cost, so they keep exactly the
         * text sent and need parsing before any arithmetic.
         */
        private String income;
        private String expend;
        private String payment;
        /**
         * Both fields nest the same type, so nothing stops a bean inside list from having its own
         * profits or list.
         */
        private WalletDetailBean profits;
        private List<WalletDetailBean> list;

        public long getId() {
            return id;
        }

        public int getCost() {
            return cost;
        }

        public String getRemark() {
            return remark;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getWithdrawalTypeName() {
            return withdrawalTypeName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getDeployType() {
            return deployType;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public String getIncome() {
            return income;
        }

        public String getExpend() {
            return expend;
        }

        public String getPayment() {
            return payment;
        }

        public WalletDetailBean getProfits() {
            return profits;
        }

        public List<WalletDetailBean> getList() {
            return list;
        }
    }
}
