/*
 * Holds a server reply listing customer-service groups; unlike the sibling reply classes, its list
 * field is named groups rather than context.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * The customer-service groups, each for an industry, region or app.
 */
public class UdeskImModel {
    private String code;
    private String message;
    private List<UdeskImBean> groups;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<UdeskImBean> getGroups() {
        return groups;
    }

    public static class UdeskImBean {
        /**
         * Each group is described by its id and the industry, province, city, county and app it
         * serves, all kept as strings; the class does no matching between them.
         */
        private String groupId;
        private String industry;
        private String province;
        private String city;
        private String county;
        private String appId;

        public String getGroupId() {
            return groupId;
        }

        public String getIndustry() {
            return industry;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAppId() {
            return appId;
        }
    }
}
