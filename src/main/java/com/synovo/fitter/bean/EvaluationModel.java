/*
 * Holds the worker's reviews answer: code and message come with a context whose EvaluationBean
 * acts as a container, with the average star in profits.sumStar and one page of reviews in list,
 * each again an EvaluationBean. The one class thus plays two roles, and only the fields of its
 * role are filled.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * The worker's customer reviews: context holds the average in profits and one page in list.
 */
public class EvaluationModel {
    private String code;
    private String message;
    private EvaluationBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EvaluationBean getContext() {
        return context;
    }

    /**
     * One review (star 1-5) with the worker's praise request on it (verifyStatus 1 paid, -1
     * refused).
     */
    public static class EvaluationBean {
        /**
         * Star of a single review, 1 to 5, read from the entries in list.
         */
        private int star;
        private String remark;
        private String images;
        private String imgs;
        private String cost;
        /**
         * Praise-request state, 1 paid and -1 refused; a value never set reads 0.
         */
        private int verifyStatus;
        private String verifyRemark;
        private long gmtModified;
        /**
         * Average star, filled on the bean in profits rather than on the entries.
         */
        private float sumStar;
        private EvaluationBean profits;
        /**
         * Filled on the context bean; each element is a single review.
         */
        private List<EvaluationBean> list;

        public int getStar() {
            return star;
        }

        public String getRemark() {
            return remark;
        }

        public String getImages() {
            return images;
        }

        public String getImgs() {
            return imgs;
        }

        public String getCost() {
            return cost;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public String getVerifyRemark() {
            return verifyRemark;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public float getSumStar() {
            return sumStar;
        }

        public EvaluationBean getProfits() {
            return profits;
        }

        public List<EvaluationBean> getList() {
            return list;
        }
    }
}
