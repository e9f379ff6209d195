/*
 * Contract for submitting profile data with an optional picture path.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.profile;

import com.jallavo.oilwaiter.bean.Profile;

public interface IProfilePresenter {
    void submitUserInfo(String filePath, Profile profile);
}
