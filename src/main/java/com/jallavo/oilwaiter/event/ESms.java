/*
 * Event pairing a code string with an ESmsSource; both are set in the constructor and cannot be
 * changed.
 */
package com.jallavo.oilwaiter.event;

import com.jallavo.oilwaiter.bean.ESmsSource;

public class ESms {
    private String code;
    private ESmsSource source;

    public ESms(String code, ESmsSource source) {
        this.code = code;
        this.source = source;
    }

    public String getCode() {
        return code;
    }

    public ESmsSource getSource() {
        return source;
    }
}
