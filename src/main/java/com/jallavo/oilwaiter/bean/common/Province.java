/*
 * Read-only holder of a province name and its list of cities; no code here sets either field.
 */
package com.jallavo.oilwaiter.bean.common;

import java.util.List;

/**
 * 省份及其城市
 */
public class Province {
    private String name;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }
}
