package com.synovo.fitter.bean;

/**
 * One message group of the message home, with its unread count.
 */
public class MessageHomeBean {
    private int unreadCount;
    private int messageType;
    private String orderNum;
    private String cause;

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCause() {
        return cause;
    }
}
