/*
 * Serves two uses: the home screen builds entries locally through setIcon and setText, while the
 * other fields have only getters and arrive filled from the server as flags and Alipay
 * registration data.
 */
package com.synovo.fitter.bean;

/**
 * A home-screen entry (icon, text) built locally, or a server flag set: deposit, pop-ups, the
 * Alipay registration link and its status (0 not registered).
 */
public class HomeTagBean {
    /**
     * An int set locally with setIcon when the home entry is built.
     */
    private int icon;
    private String text;
    private int depositCost;
    private boolean showEntrance;
    private boolean popUps;
    private boolean existFreeCollaborationPopUps;
    private String registerUrl;
    private String outRegisterNo;
    /**
     * Registration status of the Alipay link; 0 means not registered, and an unset int also reads
     * 0, so a missing value looks the same as not registered.
     */
    private int status;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDepositCost() {
        return depositCost;
    }

    public boolean isShowEntrance() {
        return showEntrance;
    }

    public boolean isPopUps() {
        return popUps;
    }

    public boolean isExistFreeCollaborationPopUps() {
        return existFreeCollaborationPopUps;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getOutRegisterNo() {
        return outRegisterNo;
    }

    public int getStatus() {
        return status;
    }
}
