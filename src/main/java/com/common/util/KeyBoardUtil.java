/*
 * Hides the soft keyboard for an EditText's window. A null argument or a missing input service
 * makes the call do nothing.
 */
package com.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyBoardUtil {

    public static void closeKeybord(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
