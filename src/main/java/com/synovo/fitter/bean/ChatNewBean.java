package com.synovo.fitter.bean;

/**
 * How to reach customer service: linkType 1 is a WeChat customer-service link, any other type the
 * EChat chat opened with sdkParamInfo.
 */
public class ChatNewBean {
    private int linkType;
    private String link;
    private SdkParamInfo sdkParamInfo;

    public int getLinkType() {
        return linkType;
    }

    public String getLink() {
        return link;
    }

    public SdkParamInfo getSdkParamInfo() {
        return sdkParamInfo;
    }

    public static class SdkParamInfo {
        private ParamConfig paramConfig;

        public ParamConfig getParamConfig() {
            return paramConfig;
        }
    }

    /**
     * echatTag picks the reception, myData is the visitor data shown to the staff, uid and name the
     * visitor, visEvt the visitor event the chat opens with.
     */
    public static class ParamConfig {
        private String echatTag;
        private String myData;
        private String uid;
        private String name;
        private VisEvt visEvt;

        public String getEchatTag() {
            return echatTag;
        }

        public String getMyData() {
            return myData;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public VisEvt getVisEvt() {
            return visEvt;
        }
    }

    /**
     * The visitor event card; its fields also go to the chat as the first message.
     */
    public static class VisEvt {
        private String eventId;
        private String title;
        private String content;
        private String imageUrl;
        private String urlForVisitor;
    }
}
