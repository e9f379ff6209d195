/*
 * Abstract Serializable hook whose Jump gets a listener and a target class, so an instance can be
 * put in a Bundle or Intent extra.
 */
package com.jallavo.oilwaiter.util.jump.callback;

import com.common.base.IBaseListener;

import java.io.Serializable;

public abstract class AfterLoginCallback implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract void Jump(IBaseListener target, Class<?> targetClass);
}
