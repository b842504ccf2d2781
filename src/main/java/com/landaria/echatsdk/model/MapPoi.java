package com.landaria.echatsdk.model;

/**
 * A point of interest found on the map: what the visitor picks to send as a location.
 */
public class MapPoi {
    public String title;
    public String address;
    public String category;
    public String tel;
    public String provinceName;
    public String adName;
    public String cityName;
    public String businessArea;
    public double latitude;
    public double longitude;
}
