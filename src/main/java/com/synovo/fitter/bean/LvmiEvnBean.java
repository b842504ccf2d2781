package com.synovo.fitter.bean;

/**
 * LVMI installation environment. The server's record holds workOrderData, a JSON text of this bean
 * whose imgUrls (a JSON string array) and envRemark (a JSON array of this bean with the measures)
 * are texts again.
 */
public class LvmiEvnBean {
    private String workOrderData;
    private String imgUrls;
    private String envRemark;
    private String linerLen;
    private String linerWid;
    private String doorTck;
    private String doorBuckle;
    private String openDirection;
    private String screwDoorThick;
    private String linerSheet;

    public String getWorkOrderData() {
        return workOrderData;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getEnvRemark() {
        return envRemark;
    }

    public String getLinerLen() {
        return linerLen;
    }

    public String getLinerWid() {
        return linerWid;
    }

    public String getDoorTck() {
        return doorTck;
    }

    public String getDoorBuckle() {
        return doorBuckle;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public String getScrewDoorThick() {
        return screwDoorThick;
    }

    public String getLinerSheet() {
        return linerSheet;
    }
}
