/*
 * Contract for fetching one page of oil bean records asynchronously.
 */
package mvp.appsoftdev.oilwaiter.model.personal.oilbean;

public interface IOilBeanInteractor {


    void getOilBeanRecord(int pageNo, int pageSize, IOilBeanCallback callBack);
}
