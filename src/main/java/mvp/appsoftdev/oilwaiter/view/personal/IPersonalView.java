/*
 * The personal screen receives UserInfo to redraw, or a message when loading the user info fails.
 */
package mvp.appsoftdev.oilwaiter.view.personal;

import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.common.base.IBaseListener;

public interface IPersonalView extends IBaseListener {

    void refreshView(UserInfo userInfo);

    void getUserInfoFail(String msg);

}
