package com.synovo.fitter.bean;

/**
 * An AMap web service answer: status "1" is success, info the message, pois the places found.
 */
public class AmapBean<T> {
    private String status;
    private String info;
    private T pois;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
