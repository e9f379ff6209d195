/*
 * Empty marker interface; it declares no methods for presenters to implement.
 */
package mvp.appsoftdev.oilwaiter.presenter.common;

public interface IGoToActivityPresenter {
}
