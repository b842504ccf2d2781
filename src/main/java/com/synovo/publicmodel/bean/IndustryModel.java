/*
 * Response holder for the industry list; IndustryBean adds local select and hui flags to the
 * server's id, parent and name.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All industries as a flat list; a top-level one has parentIndustry 0.
 */
public class IndustryModel {
    private String code;
    private String message;
    private List<IndustryBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<IndustryBean> getContext() {
        return context;
    }

    public static class IndustryBean implements Serializable {
        private long id;
        /**
         * Holds the id of the parent entry, with 0 for a top-level industry, so children are found
         * by matching this against a parent's id.
         */
        private long parentIndustry;
        /**
         * name is public and also has a getter.
         */
        public String name;
        private boolean select;
        /**
         * hui is a second local flag, independent of select, set through setHui.
         */
        private boolean hui;

        public long getId() {
            return id;
        }

        public long getParentIndustry() {
            return parentIndustry;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isHui() {
            return hui;
        }

        public void setHui(boolean hui) {
            this.hui = hui;
        }
    }
}
