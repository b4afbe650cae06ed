/*
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry here): a place the
 * phone was found at, or a failure type.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private double latitude;
    private double longitude;

    public BDLocation(int locType) {
        this.locType = locType;
    }

    public BDLocation(int locType, double latitude, double longitude) {
        this(locType);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The SDK names the province from its own map data, which this stand-in has not. */
    public String getProvince() {
        return null;
    }
}
