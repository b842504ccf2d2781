package com.briretor.ui.device;

/**
 * The kinds of device the server registers, each with the two numbers it is known under: the id
 * of the client build for it (getOsName) and the platform code (getOsCode).
 */
public enum DeviceType {
    ANDROID(1, 2);

    private final int osName;
    private final int osCode;

    DeviceType(int osName, int osCode) {
        this.osName = osName;
        this.osCode = osCode;
    }

    public int getOsName() {
        return osName;
    }

    public int getOsCode() {
        return osCode;
    }
}
