package com.synovo.publicmodel.bean;

/**
 * Whether a Tmall order's identity check is done (identifyStatus 1) and the picture it used.
 */
public class TmallStateModel {
    private String code;
    private String message;
    private TmallStateBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TmallStateBean getContext() {
        return context;
    }

    public static class TmallStateBean {
        private int identifyStatus;
        private String imgurl;

        public int getIdentifyStatus() {
            return identifyStatus;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
