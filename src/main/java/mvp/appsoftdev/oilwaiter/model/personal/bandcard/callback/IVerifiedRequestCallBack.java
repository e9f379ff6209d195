/*
 * Receives results of the verification form flow: the submitted VerifiedInfo, form validation
 * errors, and MenuEntity lists for the area and bank selectors.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;

public interface IVerifiedRequestCallBack {
    void submitRequestCallBack(VerifiedInfo verifiedInfo);
    void verifiedFormCallBack(FormValidation errorType, String validMessage);
    void areaMenuDataCallBack(ArrayList<MenuEntity> menus);
    void banksMenuDataCallBack(ArrayList<MenuEntity> menus);
}
