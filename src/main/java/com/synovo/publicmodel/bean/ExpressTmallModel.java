/*
 * Response holder for one tracking result: a status text plus log lines that reuse
 * ExpressModel.ExpressBean rather than a type of their own.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * Tracking of a Tmall order: state text and the log lines.
 */
public class ExpressTmallModel {
    private String code;
    private String message;
    private ExpressTmallBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ExpressTmallBean getContext() {
        return context;
    }

    public static class ExpressTmallBean {
        private String status;
        /**
         * Each entry is an ExpressBean used at the log-line level.
         */
        private List<ExpressModel.ExpressBean> traceList;

        public String getStatus() {
            return status;
        }

        public List<ExpressModel.ExpressBean> getTraceList() {
            return traceList;
        }
    }
}
