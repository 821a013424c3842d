/*
 * Position result built from a latitude and longitude, with the place names filled in afterwards
 * through setters.
 */
package com.wk.nhjk.app.api.response;

/**
 * 定位结果：经纬度及所在省、市、区县
 */
public class LocationResponse {

    private double lat;
    private double lng;
    private String province;
    private String city;
    private String county;

    /**
     * lat and lng are fixed here; neither they nor province can be read back through this class,
     * only city and county.
     */
    public LocationResponse(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
