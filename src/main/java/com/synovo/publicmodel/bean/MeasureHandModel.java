/*
 * Response holder for an order's hand-drawn measure sheets, each an image reference with a remark.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * Hand-drawn measure sheets uploaded for an order.
 */
public class MeasureHandModel {
    private String code;
    private String message;
    private List<MeasureHandBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MeasureHandBean> getContext() {
        return context;
    }

    public static class MeasureHandBean {
        /**
         * img is a single String for each sheet, so one sheet maps to one image.
         */
        private String img;
        private String remark;

        public String getImg() {
            return img;
        }

        public String getRemark() {
            return remark;
        }
    }
}
