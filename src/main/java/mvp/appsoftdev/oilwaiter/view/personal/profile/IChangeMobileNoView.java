package mvp.appsoftdev.oilwaiter.view.personal.profile;

import mvp.appsoftdev.oilwaiter.view.common.IGetAuthCodeView;

/**
 * 项目名称:oilwaiter
 * 描  述:更改手机号
 */

public interface IChangeMobileNoView extends IGetAuthCodeView {

    void changeSuccess(String mobileNo);

    void changeFail(String msg);

    /**
     * Gives the view the address of the Sina change page and the new mobile number.
     */
    void gotoSinaChangePage(String url,String mobileNo);
}
