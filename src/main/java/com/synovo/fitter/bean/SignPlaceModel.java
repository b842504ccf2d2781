/*
 * Lists the places the worker signed in at, each with a full address and an optional start time.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * The places the worker signed in at; startTime may be missing.
 */
public class SignPlaceModel {
    private String code;
    private String message;
    private List<SignPlaceBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SignPlaceBean> getContext() {
        return context;
    }

    public static class SignPlaceBean {
        private String fullAddress;
        /**
         * This is a boxed Long because the time may be absent. Check it for null before unboxing,
         * or a NullPointerException follows.
         */
        private Long startTime;

        public String getFullAddress() {
            return fullAddress;
        }

        public Long getStartTime() {
            return startTime;
        }
    }
}
