/*
 * Declares a single no-argument call that asks a presenter to refresh.
 */
package mvp.appsoftdev.oilwaiter.presenter.common;

public interface IRefreshPresenter {
    void refreshData();
}
