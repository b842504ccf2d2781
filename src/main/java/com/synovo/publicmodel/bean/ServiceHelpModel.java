/*
 * Holds a server reply listing an order's help requests together with their replies in one flat
 * list. The thread can only be rebuilt by matching each entry's parentHelpId against another
 * entry's id.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * The help requests of an order and the replies to them (parentHelpId "0" is a request, else the id
 * of the request replied to).
 */
public class ServiceHelpModel {
    private String code;
    private String message;
    private List<ServiceHelpBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ServiceHelpBean> getContext() {
        return context;
    }

    public static class ServiceHelpBean {
        private String id;
        /**
         * Compared as text, so only the string "0" marks a request; a null value matches no entry
         * at all.
         */
        private String parentHelpId;
        private String tagName;
        private String remark;
        private String img;
        private String userName;
        /**
         * Creation time as a long; 0 when the reply omits it.
         */
        private long gmtCreated;

        public String getId() {
            return id;
        }

        public String getParentHelpId() {
            return parentHelpId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getRemark() {
            return remark;
        }

        public String getImg() {
            return img;
        }

        public String getUserName() {
            return userName;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }
    }
}
