package com.landaria.echatsdk.ui.map;

import com.amap.api.maps.model.LatLng;

/**
 * What the place search asks for: around which point, in which city, for which keyword, which
 * page.
 */
public class MapModel {
    private int pageNum = 1;
    private String keyword = "";
    private String city = "";
    private LatLng latLng = new LatLng(0, 0);

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
