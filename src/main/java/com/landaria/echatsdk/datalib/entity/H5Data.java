/*
 * Plain holder for one stored key and value, scoped by visitor id and company id, with its own row
 * id and a cid number.
 */
package com.landaria.echatsdk.datalib.entity;

/**
 * A row of the h5_data table: a value the chat page stored for a visitor and company under a key.
 */
public class H5Data {
    private int echatId;
    private String visitorId;
    /**
     * A boxed Long, so a missing company stays null rather than 0.
     */
    private Long companyId;
    private String key;
    private String value;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int cid;

    public int getEchatId() {
        return echatId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
