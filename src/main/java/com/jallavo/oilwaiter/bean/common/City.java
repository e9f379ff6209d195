/*
 * Holds one city's name, readable through its only getter.
 */
package com.jallavo.oilwaiter.bean.common;

/**
 * 城市
 */
public class City {
    private String name;

    public String getName() {
        return name;
    }
}
