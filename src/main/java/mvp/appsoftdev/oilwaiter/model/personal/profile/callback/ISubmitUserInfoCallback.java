/*
 * Reports a user-info submission: the resulting Profile on success, otherwise a message.
 */
package mvp.appsoftdev.oilwaiter.model.personal.profile.callback;

import com.jallavo.oilwaiter.bean.Profile;

public interface ISubmitUserInfoCallback {

    void submitSuccess(Profile profile);

    void submitFail(String msg);
}
