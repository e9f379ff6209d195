/*
 * Returns the parameters for a pay-password page, or an error message when fetching that page
 * fails.
 */
package mvp.appsoftdev.oilwaiter.view.personal.bankcard;

import com.common.base.IBaseListener;

public interface ISinaPasswordView extends IBaseListener {

    void getSinaPayPasswordUrlSuccess(final String payPasswordPageParams);

    void getPageFail(String errorMsg);
}
