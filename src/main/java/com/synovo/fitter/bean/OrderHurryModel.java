/*
 * Holds the reply that lists an order's hurry-ups: a code and message, plus the hurry entries in
 * context. The classes expose getters only, so whatever deserializes the reply fills the fields
 * directly.
 */
package com.synovo.fitter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hurry-ups (reminders) of an order and the replies to them.
 */
public class OrderHurryModel {
    private String code;
    private String message;
    private List<OrderHurryBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderHurryBean> getContext() {
        return context;
    }

    /**
     * One hurry-up and the answer to it. It implements Serializable, which lets an entry be
     * written by Java serialization; the outer model does not.
     */
    public static class OrderHurryBean implements Serializable {
        private String id;
        private String appId;
        private String updaterName;
        private String tagName;
        private String remark;
        /**
         * Creation time as a raw long. It stays 0 when never filled.
         */
        private long gmtCreated;
        /**
         * The reply* fields describe the answer in the same shape as appId, tagName and remark
         * describe the hurry. They are null when nothing filled them.
         */
        private String replyAppId;
        private String replyTag;
        private String replyRemark;

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getUpdaterName() {
            return updaterName;
        }

        public String getTagName() {
            return tagName;
        }

        public String getRemark() {
            return remark;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public String getReplyAppId() {
            return replyAppId;
        }

        public String getReplyTag() {
            return replyTag;
        }

        public String getReplyRemark() {
            return replyRemark;
        }
    }
}
