/*
 * Holds a server reply about an order's completion applications: context carries one
 * OrderReviewBean per application with its review status, remarks and media. Fields are only read
 * here and nothing in the class writes them.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The completion applications of an order and their review (status 2 not passed).
 */
public class OrderReviewModel {
    private String code;
    private String message;
    private List<OrderReviewBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderReviewBean> getContext() {
        return context;
    }

    /**
     * Serializable review entry; all its fields are Strings or primitives, so Java serialization
     * of it needs nothing more.
     */
    public static class OrderReviewBean implements Serializable {
        /**
         * An unset status reads 0, which the class comment gives no meaning.
         */
        private int status;
        private String remark;
        private String img;
        private String video;
        private String productSn;
        private String acceptanceRemark;
        private long gmtCreated;

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }

        public String getProductSn() {
            return productSn;
        }

        public String getAcceptanceRemark() {
            return acceptanceRemark;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }
    }
}
