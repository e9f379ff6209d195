package mvp.appsoftdev.oilwaiter.model.personal.profile.callback;

import com.jallavo.oilwaiter.bean.Profile;

/**
 * 完善个人信息上传网络请求回调
 */
public interface IUploadPicCallback {

    /**
     * 成功
     *
     * @param profile
     */
    void uploadSuccess(Profile profile);

    /**
     * 失败
     *
     * @param msg
     */
    void uploadFail(String msg);

    /**
     * 回调进度
     */
    void uploading(int porgress);
}
