/*
 * Two callbacks that bracket a refresh: one when it begins and one when it ends.
 */
package mvp.appsoftdev.oilwaiter.view.common;

import com.common.base.IBaseListener;

public interface IRefreshView extends IBaseListener {

    void setRefreshing();

    void refreshFinish();
}
