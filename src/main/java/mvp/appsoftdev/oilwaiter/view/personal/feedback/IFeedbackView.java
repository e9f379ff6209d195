/*
 * Feedback callbacks that add a success outcome and a failure message to the inherited validation
 * contract.
 */
package mvp.appsoftdev.oilwaiter.view.personal.feedback;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

/**
 * 项目名称:oilwaiter
 * 描  述:意见反馈接口
 */

public interface IFeedbackView extends IValidateView {

    void feedbackSuccess();

    void feedbackFail(String msg);
}
