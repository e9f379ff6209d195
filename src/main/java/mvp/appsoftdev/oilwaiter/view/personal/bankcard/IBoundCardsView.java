/*
 * Bound-card screen: show a bank with an int logo resource, show error tips, or show a has-balance
 * notice.
 */
package mvp.appsoftdev.oilwaiter.view.personal.bankcard;

import com.jallavo.oilwaiter.bean.personal.BindedBank;
import com.common.base.IBaseListener;

public interface IBoundCardsView extends IBaseListener {

    void initViewData(BindedBank bank, int bankLogoRes);

    void errorTips(String errorInfo);

    void hasBalanceTips();
}
