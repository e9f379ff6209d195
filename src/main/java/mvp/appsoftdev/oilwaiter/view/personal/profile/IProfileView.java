/*
 * Extends the validation callbacks with two outcome pairs, profile submit and head-picture upload,
 * each giving a Profile or a message.
 */
package mvp.appsoftdev.oilwaiter.view.personal.profile;

import com.jallavo.oilwaiter.bean.Profile;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

public interface IProfileView extends IValidateView {

    void onSubmitSuccess(Profile profile);

    void onSubmitFail(String msg);

    void uploadHeadPicSuccess(Profile result);

    void uploadHeadPicFail(String msg);
}
