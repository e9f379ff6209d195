/*
 * Declares a single call that asks a presenter to load menu data.
 */
package mvp.appsoftdev.oilwaiter.presenter.common;

public interface ISharePresenter {

    void getMenuData();
}
