package com.synovo.fitter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The worker's bank cards (or the banks offered) as a list in context.
 */
public class BankModel {
    private String code;
    private String message;
    private List<BankBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BankBean> getContext() {
        return context;
    }

    /**
     * One card. status 0 is usable. Ids 1 and 2 are used locally for the WeChat and Alipay entries.
     */
    public static class BankBean implements Serializable {
        private long id;
        private String bankName;
        private String cardNum;
        private int status;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public int getStatus() {
            return status;
        }
    }
}
