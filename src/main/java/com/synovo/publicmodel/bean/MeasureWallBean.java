/*
 * Carries one wall measure. Setters fill the fields that are sent and getters read the fields
 * shown back. productName, wallSpecs and heightOrPm can only be set; wallSpecsName, pm, img and
 * remark can only be read; productType, flowerDistance and number have both.
 */
package com.synovo.publicmodel.bean;

/**
 * Wallpaper (productType 10) or wall cloth (11) measure of an order, as sent and as read back.
 */
public class MeasureWallBean {
    private int productType;
    private String productName;
    /**
     * wallSpecs can only be set and wallSpecsName can only be read, so code that sends a spec and
     * code that shows one use different fields.
     */
    private String wallSpecs;
    private String wallSpecsName;
    private String heightOrPm;
    private String flowerDistance;
    /**
     * The measures are kept as Strings, so no numeric parsing happens in this bean.
     */
    private String number;
    private String pm;
    private String img;
    private String remark;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setWallSpecs(String wallSpecs) {
        this.wallSpecs = wallSpecs;
    }

    public String getWallSpecsName() {
        return wallSpecsName;
    }

    public void setHeightOrPm(String heightOrPm) {
        this.heightOrPm = heightOrPm;
    }

    public String getFlowerDistance() {
        return flowerDistance;
    }

    public void setFlowerDistance(String flowerDistance) {
        this.flowerDistance = flowerDistance;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPm() {
        return pm;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }
}
