/*
 * Wraps the wallet reply: a list of balances, each with a type, an amount, a status and a remark.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * The wallet's balances by type (usable, settling, deposit...), amounts in fen.
 */
public class WalletModel {
    private String code;
    private String message;
    private List<WalletBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WalletBean> getContext() {
        return context;
    }

    public static class WalletBean {
        private int type;
        /**
         * An int amount in fen. For example, 12345 means 123.45 yuan, and dividing by 100 as an
         * int drops the fen. An int holds at most 2147483647 fen, about 21.47 million yuan.
         */
        private int cost;
        private int status;
        private String remark;

        public int getType() {
            return type;
        }

        public int getCost() {
            return cost;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }
    }
}
