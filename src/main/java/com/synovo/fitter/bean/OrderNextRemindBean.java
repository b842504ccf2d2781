/*
 * Describes the worker's next order for a reminder: its type, a note, and service time, address
 * and contact. Every text field is kept exactly as received, with no parsing.
 */
package com.synovo.fitter.bean;

/**
 * The worker's next order to serve (type 1 or 2), shown as a reminder.
 */
public class OrderNextRemindBean {
    /**
     * Stays 0 when never filled, a value outside the 1 or 2 the class comment names.
     */
    private int type;
    private String annotation;
    /**
     * A plain string; nothing here turns it into a date.
     */
    private String serviceTime;
    private String serviceAddress;
    private String contactName;
    private String contactPhone;
    private String extensionNumber;

    public int getType() {
        return type;
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }
}
