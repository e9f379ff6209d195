/*
 * Generic request outcome: the typed result on success, a message on failure.
 */
package mvp.appsoftdev.oilwaiter.model.common.callback;

/**
 * 功能介绍：通用请求回调接口
 */
public interface ICommonRequestCallback<T> {

	void onSuccess(T result);

	void onFail(String msg);
}
