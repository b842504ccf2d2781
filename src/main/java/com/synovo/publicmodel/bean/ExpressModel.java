/*
 * Response holder for an order's parcel list. ExpressBean appears at two levels: as a parcel in
 * context, and again as each line of that parcel's tracking log in info.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The parcels of an order, each with its tracking log in info.
 */
public class ExpressModel {
    private String code;
    private String message;
    /**
     * Each element is a parcel; its info list holds the log lines.
     */
    private List<ExpressBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpressBean> getContext() {
        return context;
    }

    /**
     * A parcel (expressName, expressNum, info), or one line of its tracking log (time, context).
     */
    public static class ExpressBean implements Serializable {
        private String expressName;
        private String expressNum;
        private String productNames;
        private long expressSend;
        private int expressState;
        /**
         * info nests ExpressBean again; at the log level, per the class comment, context and time
         * carry the entry and the parcel fields stay unset.
         */
        private List<ExpressBean> info;
        /**
         * This context is the text of a log line and is unrelated to the context payload field of
         * the response holders.
         */
        private String context;
        private String time;
        private String statusDesc;
        private String statusTime;

        public String getExpressName() {
            return expressName;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public String getProductNames() {
            return productNames;
        }

        public long getExpressSend() {
            return expressSend;
        }

        public int getExpressState() {
            return expressState;
        }

        public List<ExpressBean> getInfo() {
            return info;
        }

        public String getContext() {
            return context;
        }

        /**
         * context and time are the only fields with setters, so log entries can be built or
         * rewritten locally.
         */
        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getStatusTime() {
            return statusTime;
        }
    }
}
