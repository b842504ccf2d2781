/*
 * Response holder for the worker's messages. NoticeMessageBean serves both as the page wrapper,
 * through its list, and as each message. A message links to an order, group, ticket or merchant
 * through its id fields.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * The worker's messages: one page of NoticeMessageBean in context.list.
 */
public class NoticeMessageModel {
    private String code;
    private String message;
    /**
     * The page is also a NoticeMessageBean; read getList() on it for the messages.
     */
    private NoticeMessageBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NoticeMessageBean getContext() {
        return context;
    }

    public static class NoticeMessageBean {
        private long id;
        /**
         * messageType, templateId and creditBillType are int codes and type is a String; this
         * class gives no meaning to any of their values.
         */
        private int messageType;
        private int templateId;
        private int creditBillType;
        private String type;
        private String title;
        private String content;
        /**
         * params is kept as one raw String; any parsing is left to the reader.
         */
        private String params;
        private long gmtCreated;
        /**
         * readFlag has only a getter here, unlike AdviceBean, which also offers setReadFlag.
         */
        private boolean readFlag;
        /**
         * orderDetailsId, groupId and ticketId are Strings, while workerMerchantId is a long and
         * reads as 0 when unset, not null.
         */
        private String orderDetailsId;
        private String groupId;
        private String ticketId;
        private long workerMerchantId;
        private String companyName;
        private String companyNameShort;
        private String merchantPhone;
        /**
         * When this bean is the page wrapper, list holds the page's messages.
         */
        private List<NoticeMessageBean> list;

        public long getId() {
            return id;
        }

        public int getMessageType() {
            return messageType;
        }

        public int getTemplateId() {
            return templateId;
        }

        public int getCreditBillType() {
            return creditBillType;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getParams() {
            return params;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public boolean isReadFlag() {
            return readFlag;
        }

        public String getOrderDetailsId() {
            return orderDetailsId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTicketId() {
            return ticketId;
        }

        public long getWorkerMerchantId() {
            return workerMerchantId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyNameShort() {
            return companyNameShort;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public List<NoticeMessageBean> getList() {
            return list;
        }
    }
}
