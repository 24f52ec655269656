/*
 * Plain mutable holder for a location fix: longitude and latitude as doubles, accuracy as a float,
 * and address strings from province down to street, all public and unset until a caller assigns
 * them.
 */
package com.elnetro.norronia.model.bean.local;

public class LocationInfo {
    //经度
    public double longitude;
    //精度
    public float accuracy;
    //纬度
    public double latitude;
    //省份
    public String provice;
    //城市
    public String city;
    //区
    public String region;
    //街道
    public String street;
    //详细地址
    public String address;

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so an unset city prints as city='null'.
        return "LocationInfo{" +
                "longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", latitude=" + latitude +
                ", provice='" + provice + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", street='" + street + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
