/*
 * Requests one page of oil bean records by POST and forwards either the parsed list or a failure
 * message to IOilBeanCallback. The page number and size are sent as decimal strings.
 * PageListCallback delivers the typed list to onSuccess.
 */
package mvp.appsoftdev.oilwaiter.model.personal.oilbean.impl;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.OilBean;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.PageListCallback;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.personal.oilbean.IOilBeanCallback;
import mvp.appsoftdev.oilwaiter.model.personal.oilbean.IOilBeanInteractor;

public class OilBeanInteractor implements IOilBeanInteractor {
    @Override
    public void getOilBeanRecord(int pageNo, int pageSize, final IOilBeanCallback callBack) {
        OkHttpUtils
                .post()
                .url(Api.GET_OIL_BEAN_RECORD)
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("pageSize",String.valueOf(pageSize))
                .build()
                .execute(new PageListCallback<OilBean>() {
                    @Override
                    public void onSuccess(List<OilBean> response) {
                        // Only null counts as failure here; an empty list is still passed on with
                        // result true.
                        if (response != null) {
                            callBack.getRecordCallback(true, null, response);
                        } else {
                            callBack.getRecordCallback(false, BaseApplication.getInstance().getString(R.string.oil_bean_err), null);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // The failure text from PageListCallback is forwarded unchanged, with a
                        // null list.
                        callBack.getRecordCallback(false, msg, null);
                    }
                });
    }
}
