/*
 * Declares the contract for submitting a station evaluation, with input errors and the request
 * outcome going to two separate callbacks.
 */
package mvp.appsoftdev.oilwaiter.model.oil;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;

/**
 * 油站接口业务
 *
 */
public interface IOilEvaluateInteractor {

    void submit(Map<String, String> params, ICommonRequestCallback<String> callBack,
                IFormValidateCallback callback);

}
