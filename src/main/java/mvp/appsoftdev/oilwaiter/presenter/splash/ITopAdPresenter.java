/*
 * Contract for a presenter that claims a bean reward and loads the gold configuration.
 */
package mvp.appsoftdev.oilwaiter.presenter.splash;

public interface ITopAdPresenter {
   void getBean();
   void getGoldConfig();
}
