/*
 * Two string fields with getters and setters, grouped under a letter by
 * SelectCountryEntity.CountryDataEntity. Both stay null until set.
 */
package com.mirinor.entity.login;

/**
 * One country of the phone-prefix list; the country screen posts the chosen one on the bus.
 */
public class CountryDetailEntity {

    private String country;
    private String mobile_prefix;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public void setMobile_prefix(String mobile_prefix) {
        this.mobile_prefix = mobile_prefix;
    }
}
