/*
 * Holds a server reply listing an order's appointments: code and message describe the reply, and
 * context holds one OrderReservationBean per appointment. No setter or constructor is present, so
 * each getter returns the field's default (null, 0 or false) until the fields are written directly
 * from outside the class.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The appointments of an order, newest first (status 1 set, 2 failed).
 */
public class OrderReservationModel {
    private String code;
    private String message;
    private List<OrderReservationBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderReservationBean> getContext() {
        return context;
    }

    /**
     * One appointment entry, made Serializable; every field is a String or a primitive, so Java
     * serialization of it needs nothing more.
     */
    public static class OrderReservationBean implements Serializable {
        private String id;
        private long serviceDate;
        /**
         * If the reply leaves status out it stays 0, which matches neither listed state.
         */
        private int status;
        private int editCount;
        private long gmtCreated;
        private long predictVisitTimes;
        private String roleName;
        private String failCodeName;
        private String message;

        public String getId() {
            return id;
        }

        public long getServiceDate() {
            return serviceDate;
        }

        public int getStatus() {
            return status;
        }

        public int getEditCount() {
            return editCount;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public long getPredictVisitTimes() {
            return predictVisitTimes;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getFailCodeName() {
            return failCodeName;
        }

        public String getMessage() {
            return message;
        }
    }
}
