/*
 * Holds a server reply carrying one feedback entry: what the worker wrote and attached, when it
 * was sent, and the reply text with its time. Fields are read-only here.
 */
package com.synovo.publicmodel.bean;

/**
 * A feedback the worker sent and the reply to it.
 */
public class ReplyModel {
    private String code;
    private String message;
    private ReplyBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ReplyBean getContext() {
        return context;
    }

    public static class ReplyBean {
        private String content;
        private String img;
        /**
         * Both times are kept as the strings the server sent, not as numbers, so any formatting or
         * parsing is left to the caller.
         */
        private String gmtCreatedTime;
        private String replyText;
        private String replyDateTime;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getGmtCreatedTime() {
            return gmtCreatedTime;
        }

        public String getReplyText() {
            return replyText;
        }

        public String getReplyDateTime() {
            return replyDateTime;
        }
    }
}
