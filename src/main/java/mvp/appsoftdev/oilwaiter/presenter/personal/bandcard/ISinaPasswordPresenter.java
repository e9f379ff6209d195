/*
 * Declares two page requests, change and set payment password, each given a phone.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard;

/**
 * 新浪支付密码界面Presenter类
 */

public interface ISinaPasswordPresenter {

    void getChangeSinaPwPage(String phone);
    void getSetSinaPwPage(String phone);
}
