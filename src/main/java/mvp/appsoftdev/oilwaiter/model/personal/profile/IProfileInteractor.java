/*
 * Declares the profile operations: uploading an avatar from a file path, submitting profile
 * details, changing the mobile number with a verification code, and one further mobile call. Each
 * operation reports its outcome through its own callback. The methods that take an
 * IFormValidateCallback use it for input errors.
 */
package mvp.appsoftdev.oilwaiter.model.personal.profile;

import com.jallavo.oilwaiter.bean.Profile;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.IChangeMobileNoCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.ISubmitUserInfoCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.IUploadPicCallback;

/**
 * 个人信息接口
 */
public interface IProfileInteractor {


    /**
     * 上传头像
     * @param path
     * @param profile
     * @param uploadPicCallback
     */
    void uploadPic(String path, Profile profile, IUploadPicCallback uploadPicCallback);


    /**
     * 用于绑定提交用户信息
     *
     * @param profile
     * @param submitUserInfoCallback
     * @param formValidateCallback
     */
    void submitUserInfo(Profile profile, ISubmitUserInfoCallback submitUserInfoCallback, IFormValidateCallback formValidateCallback);

    /**
     * 更换手机号
     *
     * @param mobileNo
     * @param authCode
     * @param changeMobileNoCallback
     * @param formValidateCallback
     */
    void changeMobileNo(String mobileNo,String authCode,IChangeMobileNoCallback changeMobileNoCallback,IFormValidateCallback formValidateCallback);

    /**
     * Takes no input of its own and reports through the generic ICommonRequestCallback with a
     * String result.
     */
    void changeSinaMobile(ICommonRequestCallback<String> requestCallback);

}
