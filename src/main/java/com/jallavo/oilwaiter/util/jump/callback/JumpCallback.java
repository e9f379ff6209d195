package com.jallavo.oilwaiter.util.jump.callback;

/**
 * Receives the target page class plus any string parameters for it.
 */
public interface JumpCallback {

    /**
     * @param targetClass 所需要的Class文件
     * @param params      传递过来的参数
     */
    void onResult(Class targetClass, String... params);
}
