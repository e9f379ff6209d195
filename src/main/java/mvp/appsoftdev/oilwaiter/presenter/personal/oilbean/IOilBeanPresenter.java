/*
 * Contract for requesting one page of oil bean records.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.oilbean;

public interface IOilBeanPresenter {
    void getOilBeadRecord(boolean isLoadMore, int which, int pageSize);
}
