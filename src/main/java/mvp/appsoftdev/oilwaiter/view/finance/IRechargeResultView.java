/*
 * Recharge-result callbacks: a failure to fetch the result, or a status of in progress, succeeded
 * or failed.
 */
package mvp.appsoftdev.oilwaiter.view.finance;

import com.common.base.IBaseListener;

public interface IRechargeResultView extends IBaseListener {

    void getResultFail(String errorMsg);
    void recharging();
    void rechargeSuc();
    void rechargeFail();

}
