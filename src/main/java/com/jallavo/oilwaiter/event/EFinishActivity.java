/*
 * Event carrying one EClassEventPost value, which setClassName can replace after construction.
 */
package com.jallavo.oilwaiter.event;

import com.jallavo.oilwaiter.bean.EClassEventPost;

public class EFinishActivity {
    private EClassEventPost className;

    public EFinishActivity(EClassEventPost className) {
        this.className = className;
    }

    public EClassEventPost getClassName() {
        return className;
    }

    public void setClassName(EClassEventPost className) {
        this.className = className;
    }
}
