/*
 * Holds the flat region list the server returns in context; each CityBean carries its code, its
 * parent's code and its level type, plus local flags for selection and expansion.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The region tree as a flat list: type 1 province, 2 city, 3 district, 4 town, linked by
 * parentCodeId.
 */
public class CityModel {
    private List<CityBean> context;

    public List<CityBean> getContext() {
        return context;
    }

    public static class CityBean implements Serializable {
        /**
         * This is the key that other entries point to through parentCodeId, so an entry's children
         * are found by matching their parentCodeId against this value.
         */
        private long code;
        private long parentCodeId;
        private String name;
        private int type;
        /**
         * isSelect is public and is also reached through isSelect() and setSelect(), so writes by
         * either route change the same flag.
         */
        public boolean isSelect;
        private boolean expend;
        /**
         * townList has a setter, so children can be attached to an entry after the flat list has
         * been parsed.
         */
        private List<CityBean> townList;

        public long getCode() {
            return code;
        }

        public long getParentCodeId() {
            return parentCodeId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public List<CityBean> getTownList() {
            return townList;
        }

        public void setTownList(List<CityBean> townList) {
            this.townList = townList;
        }
    }
}
