package com.synovo.fitter.bean;

/**
 * Links into the points mall and signing pages with the points that expire at month end, the
 * worker's signing state, or a phone number to call (with its extension).
 */
public class JfBean {
    private String url;
    private String loginUrl;
    private String signUrl;
    private int willExpireCopperPlate;
    private String phone;
    private String extensionNumber;
    private boolean open;
    private boolean conformSign;

    public String getUrl() {
        return url;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public int getWillExpireCopperPlate() {
        return willExpireCopperPlate;
    }

    public String getPhone() {
        return phone;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isConformSign() {
        return conformSign;
    }
}
