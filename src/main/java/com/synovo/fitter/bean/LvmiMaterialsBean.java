package com.synovo.fitter.bean;

/**
 * A material used on a LVMI after-sales row, sent inside LvmiApplyBean.
 */
public class LvmiMaterialsBean {
    private String bomCode;
    private String bomName;
    private String snCode;

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
