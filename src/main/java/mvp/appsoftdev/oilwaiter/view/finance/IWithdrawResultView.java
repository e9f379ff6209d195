/*
 * Withdrawal-result callbacks: a failure to fetch the result, or a status of processing,
 * succeeded, failed or returned.
 */
package mvp.appsoftdev.oilwaiter.view.finance;

import com.common.base.IBaseListener;

public interface IWithdrawResultView extends IBaseListener {

    void getWithdrawResultFail(String errorMsg);
    void withdrawApplyProcessing();
    void withdrawApplySuc();
    void withdrawApplyFail();
    void withdrawApplyReturn();

}
