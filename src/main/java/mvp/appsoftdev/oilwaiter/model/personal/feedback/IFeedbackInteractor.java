/*
 * Declares feedback submission, with form errors and request results reported to two separate
 * callbacks.
 */
package mvp.appsoftdev.oilwaiter.model.personal.feedback;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;

/**
 * 意见反馈业务接口
 */
public interface IFeedbackInteractor {
    void feedback(String content, final ICommonRequestCallback<String> requestCallback, final IFormValidateCallback validateCallback);
}
