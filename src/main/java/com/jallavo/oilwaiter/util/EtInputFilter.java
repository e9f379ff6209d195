/*
 * Caps how many digits can follow the decimal point in an input field by cutting typed or pasted
 * text that would go past the configured count.
 */
package com.jallavo.oilwaiter.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框的InputFilter。
 */
public class EtInputFilter implements InputFilter {
    private int mDecimalDigits = 2;

    /**
     * 小数点保留位数
     *
     * @param decimal_digits
     */
    public EtInputFilter(int decimal_digits) {
        this.mDecimalDigits = decimal_digits;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //如果不是删除
        if (!"".equals(source.toString())) {
            String[] splitArray = dest.toString().split("\\.");
            //如果存在小数点
            if (splitArray.length > 1 && dest.toString().lastIndexOf(".") < dstart) {
                //获取小数点后有几位
                String dotValue = splitArray[1];
                // Example with 2 digits and dest "3.14": typing "5" after the point gives an
                // excess of 2 + 1 - 2 = 1, so source is cut to an empty sequence and the keystroke
                // is dropped.
                int diiff = (dotValue.length() + (end - start)) - mDecimalDigits;
                //如果超过指定位数
                if (diiff > 0) {
                    return source.subSequence(start, Math.max(start, end - diiff));
                }
            }
        }
        // Null tells the framework to keep the input unchanged; deletions, text without a point
        // and edits before the point all end here.
        return null;
    }
}
