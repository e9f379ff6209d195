/*
 * Declares a single no-argument call that starts loading configuration data.
 */
package mvp.appsoftdev.oilwaiter.presenter.common;

public interface IGoldConfigPresenter {

    void getData();
}
