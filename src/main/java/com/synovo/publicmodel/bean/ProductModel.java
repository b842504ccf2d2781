/*
 * Holds a server reply listing the products offered for measuring, and lets a screen mark each one
 * chosen through the select flag, the only field with a setter.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The curtain products (skills) that can be measured.
 */
public class ProductModel implements Serializable {
    private String code;
    private String message;
    private List<ProductBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductBean> getContext() {
        return context;
    }

    public static class ProductBean implements Serializable {
        /**
         * Boxed Long, so an id or industry id missing from the reply stays null rather than 0, and
         * unboxing that null throws.
         */
        private Long id;
        private Long industryId;
        private String skillName;
        /**
         * Local choice state, false by default.
         */
        private boolean select;

        public Long getId() {
            return id;
        }

        public Long getIndustryId() {
            return industryId;
        }

        public String getSkillName() {
            return skillName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
