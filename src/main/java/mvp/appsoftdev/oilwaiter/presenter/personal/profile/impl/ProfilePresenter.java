/*
 * Saves the user's profile, uploading a picture first when a file path is given. submitUserInfo
 * picks the path. With a path, the upload callback chains into the private submitProfile on
 * success, or reports the upload error to the view. Without one, it calls submitProfile directly.
 * submitProfile sends the form and routes success, failure and field-format errors to the view.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.profile.impl;

import android.text.TextUtils;
import android.util.Log;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.Profile;

import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.IProfileInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.ISubmitUserInfoCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.callback.IUploadPicCallback;
import mvp.appsoftdev.oilwaiter.model.personal.profile.impl.ProfileInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.profile.IProfilePresenter;
import mvp.appsoftdev.oilwaiter.view.personal.profile.IProfileView;

public class ProfilePresenter implements IProfilePresenter {
    private IProfileView mProfileView;
    private IProfileInteractor mProfileInteractor;

    public ProfilePresenter(IProfileView view) {
        this.mProfileView = view;
        this.mProfileInteractor = new ProfileInteractor();
    }

    @Override
    public void submitUserInfo(final String filePath, final Profile profile) {
        //先尝试上传文件，文件上传成功后再提交表单，文件提交失败则提示错误
        if (!TextUtils.isEmpty(filePath)) {
            // Reached only for a non-null, non-empty path; a null or empty path goes straight to
            // submitProfile below.
            mProfileInteractor.uploadPic(filePath, profile, new IUploadPicCallback() {
                @Override
                public void uploading(int progress) {
                    // Progress is only logged, not shown in the view.
                    Log.d("update-progress", progress + "");
                }

                @Override
                public void uploadSuccess(Profile profile) {
                    submitProfile(profile);
                }

                @Override
                public void uploadFail(String errMsg) {
                    mProfileView.onSubmitFail(errMsg);
                }
            });
        } else {
            submitProfile(profile);
        }
    }

    private void submitProfile(Profile profile) {
        mProfileInteractor.submitUserInfo(profile, new ISubmitUserInfoCallback() {
            @Override
            public void submitSuccess(Profile profile) {
                mProfileView.onSubmitSuccess(profile);
            }

            @Override
            public void submitFail(String msg) {
                mProfileView.onSubmitFail(msg);
            }
        }, new IFormValidateCallback() {
            @Override
            public void errorFormat(FormValidation type, String msg) {
                mProfileView.errorFormat(type, msg);
            }
        });
    }
}
