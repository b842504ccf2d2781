/*
 * Response holder for the bound accounts, each with its type code, open id and nickname.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * The WeChat and Alipay accounts bound to the worker (openType says which).
 */
public class OpenClientModel {
    private String code;
    private String message;
    private List<OpenClientBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OpenClientBean> getContext() {
        return context;
    }

    public static class OpenClientBean {
        /**
         * openType is an int code for the account kind; this class defines no constants for its
         * values.
         */
        private int openType;
        private String openId;
        private String nick;

        public int getOpenType() {
            return openType;
        }

        public String getOpenId() {
            return openId;
        }

        public String getNick() {
            return nick;
        }
    }
}
