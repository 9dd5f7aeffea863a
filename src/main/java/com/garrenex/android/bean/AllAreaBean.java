/*
 * The area list of the city picker (assets/AllCity.json): provinces, each with its cities, each
 * with the names of its areas.
 */
package com.garrenex.android.bean;

import java.util.List;

public class AllAreaBean {

    private List<Province> province;

    public List<Province> getProvince() {
        return province;
    }

    public static class Province {
        private String name;
        private List<City> city;

        public String getName() {
            return name;
        }

        public List<City> getCity() {
            return city;
        }
    }

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
