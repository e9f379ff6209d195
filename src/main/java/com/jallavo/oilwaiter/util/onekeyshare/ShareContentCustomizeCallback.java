/*
 * Callback that receives a platform together with the share parameters prepared for it.
 */
package com.jallavo.oilwaiter.util.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
