package com.synovo.publicmodel.bean;

/**
 * A picture to send: its URL and its Base64 text.
 */
public class YunMiImageBean {
    private String img;
    private String baseImg;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBaseImg() {
        return baseImg;
    }

    public void setBaseImg(String baseImg) {
        this.baseImg = baseImg;
    }
}
