package mvp.appsoftdev.oilwaiter.model.personal.setting.callback;

/**
 * 功能介绍：注销成功或失败
 */
public interface ILogoutCallback {
	/**
	 * 注销失败
	 */
	public void logoutFail(String errorMsg);

	/**
	 * 注销成功
	 */
	public void logoutSuccess();
}
