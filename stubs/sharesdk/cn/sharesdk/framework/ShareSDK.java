/*
 * Stand-in for ShareSDK (a sharing service, not served by any registry): nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
