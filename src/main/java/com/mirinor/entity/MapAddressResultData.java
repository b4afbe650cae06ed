/*
 * Plain public String fields with no accessors; the coordinates are kept as text, not numbers.
 */
package com.mirinor.entity;

/**
 * The place picked on the location picker.
 */
public class MapAddressResultData {

    public String latitude;
    public String lontitude;
    public String poi_name;
}
