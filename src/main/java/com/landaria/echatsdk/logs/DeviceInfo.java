/*
 * Package-private holder for the device information log. It carries the ids of the device, app,
 * company, visitor and staff; the app, SDK and page versions; maker, model and system facts;
 * screen, memory and storage figures; and a timestamp string. Each field is a plain property with
 * a getter and a setter and no checks.
 */
package com.landaria.echatsdk.logs;

/**
 * The public device information log: app, SDK and device facts, uploaded when they change.
 */
class DeviceInfo {
    /**
     * The device id string; this class neither fills nor checks it.
     */
    private String deviceId;
    private String appPackage;
    /**
     * companyId and staffId are boxed Longs, so an unknown value stays null, while the numeric
     * screen and memory fields below read 0 when unset.
     */
    private Long companyId;
    private String appVersion;
    private String sdkVersion;
    /**
     * Kept as its own string next to sdkVersion, so the two versions are recorded apart.
     */
    private String sdkH5Version;
    private String visitorId;
    private Long staffId;
    private String manufacturer;
    private String model;
    private String system;
    private String systemVersion;
    /**
     * Held as a string rather than a number.
     */
    private String apiLevel;
    /**
     * A single string, so width and height are not stored apart; ScreenUtils.getScreenResolution
     * gives such a string in the form "1080x1920".
     */
    private String resolution;
    /**
     * A float, the same type that ScreenUtils.getScreenDensity returns.
     */
    private float density;
    /**
     * An int code that reads 0 when never set.
     */
    private int orientation;
    /**
     * freeRam and freeSpace are longs, so counts past the int limit of 2147483647 still fit.
     */
    private long freeRam;
    private long freeSpace;
    /**
     * A string, unlike NormalRecord, whose timestamp is a long.
     */
    private String timestamp;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkH5Version() {
        return sdkH5Version;
    }

    public void setSdkH5Version(String sdkH5Version) {
        this.sdkH5Version = sdkH5Version;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public long getFreeRam() {
        return freeRam;
    }

    public void setFreeRam(long freeRam) {
        this.freeRam = freeRam;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
