package com.synovo.publicmodel.bean;

import java.io.Serializable;

/**
 * Per-order local record of the completion confirmation, kept on disk.
 */
public class OrderConfirmBean implements Serializable {
    private int count;
    private String orderComfingImgUrl;

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrderComfingImgUrl() {
        return orderComfingImgUrl;
    }
}
