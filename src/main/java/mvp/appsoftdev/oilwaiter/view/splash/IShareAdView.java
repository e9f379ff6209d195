/*
 * Reports a bean result as either an error message or a success tip.
 */
package mvp.appsoftdev.oilwaiter.view.splash;

public interface IShareAdView {
    void beanErr(String msg);

    void beanSuc(String tips);
}
