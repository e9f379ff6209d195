/*
 * Welcome-screen callbacks beyond the base listener: go to home, or report the fetched UserInfo or
 * a failure message.
 */
package mvp.appsoftdev.oilwaiter.view.splash;

import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.common.base.IBaseListener;

public interface IWelcomeView extends IBaseListener {

    void toHome();

    void getUserInfoSuccess(UserInfo userInfo);

    void getUserInfoFail(String msg);
}
