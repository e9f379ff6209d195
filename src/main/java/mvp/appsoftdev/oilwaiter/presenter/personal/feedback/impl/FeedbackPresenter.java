/*
 * Submits user feedback and routes the outcome back to the view. feedback passes the content to
 * the interactor together with two anonymous callbacks, one for the request result and one for
 * form-validation errors. Success is reported to the view with no data, and failure passes on the
 * error message. A validation error forwards its FormValidation type and message unchanged.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.feedback.impl;

import com.jallavo.oilwaiter.bean.FormValidation;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.feedback.IFeedbackInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.feedback.impl.FeedbackInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.feedback.IFeedbackPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.feedback.IFeedbackView;

/**
 * 意见反馈
 */
public class FeedbackPresenter implements IFeedbackPresenter {
    private IFeedbackView mFeedbackView;
    private IFeedbackInteractor mFeedbackInteractor;

    public FeedbackPresenter(IFeedbackView mFeedbackView) {
        this.mFeedbackView = mFeedbackView;
        mFeedbackInteractor = new FeedbackInteractor();
    }

    @Override
    public void feedback(String content) {
        // The String delivered on success is ignored, so the view only learns that the submission
        // went through.
        mFeedbackInteractor.feedback(content, new ICommonRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                mFeedbackView.feedbackSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                mFeedbackView.feedbackFail(errorMsg);
            }
        }, new IFormValidateCallback() {
            @Override
            public void errorFormat(FormValidation type, String errorMsg) {
                mFeedbackView.errorFormat(type, errorMsg);
            }
        });
    }
}
