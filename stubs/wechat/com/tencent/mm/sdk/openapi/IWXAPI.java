/*
 * Stand-in for the WeChat SDK (a payment provider, not served by any registry): the link to the
 * WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** The API level of the installed WeChat app; 0 when there is none. */
    int getWXAppSupportAPI();

    /** false when the request could not be handed to WeChat. */
    boolean sendReq(BaseReq request);
}
