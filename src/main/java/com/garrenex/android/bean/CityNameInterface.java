/*
 * Callback contract that hands a single city name string to its implementer.
 */
package com.garrenex.android.bean;

public interface CityNameInterface {
    void getCityName(String cityName);
}
