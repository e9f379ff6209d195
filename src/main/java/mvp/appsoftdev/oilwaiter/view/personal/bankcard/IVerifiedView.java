/*
 * Real-name verification contract. It supplies the bank and area menus and reports field errors.
 * It receives the collected VerifiedInfo for submission. Outcomes then go to separate callbacks:
 * moving on to account linking with a SinaAccountInfo, a notice that the account already exists, a
 * generic error, or a real-name auth failure.
 */
package mvp.appsoftdev.oilwaiter.view.personal.bankcard;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.SinaAccountInfo;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.common.base.IBaseListener;
import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;

public interface IVerifiedView extends IBaseListener {

    void initBanksMenu(ArrayList<MenuEntity> menuEntityArrayList);

    void initAreaMenu(ArrayList<MenuEntity> provincesMenuList);

    void startVerifiedForm(FormValidation validation, String wordTip);

    void submitData(VerifiedInfo verifiedInfo);

    void toCorrelateAccount(SinaAccountInfo accountInfo);

    void sinaAccountExist(String tips);

    void errorTips(String msg);

    void realNameAuthFail(String errMsg);
}
