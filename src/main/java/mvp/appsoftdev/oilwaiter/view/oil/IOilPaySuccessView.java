/*
 * After payment, delivers either a refreshed order detail or a failure message.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;

public interface IOilPaySuccessView {
    void refreshOrderSuccess(OilOrderDetail orderBean);

    void refreshFail(String msg);

}
