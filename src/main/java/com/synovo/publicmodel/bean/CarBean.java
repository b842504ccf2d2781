package com.synovo.publicmodel.bean;

import java.io.Serializable;

/**
 * A vehicle position and plate (the delivery car on the order map).
 */
public class CarBean implements Serializable {
    private String carPlateNum;
    private double latitude;
    private double longitude;

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
