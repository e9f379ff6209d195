/*
 * Two callbacks that pass a success message or an error message to the view.
 */
package mvp.appsoftdev.oilwaiter.view.common;

public interface IShowTipsView {

    void successTips(String msg);

    void errorTips(String msg);
}
