/*
 * Lets a feedback view submit the text the user entered.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.feedback;

/**
 * 意见反馈
 */
public interface IFeedbackPresenter {
    void feedback(String content);
}
