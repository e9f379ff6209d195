/*
 * Reports a form check that failed, with its FormValidation and the message.
 */
package mvp.appsoftdev.oilwaiter.model.common.callback;

import com.jallavo.oilwaiter.bean.FormValidation;

/**
 * 功能介绍：表单校验回调接口
 */
public interface IFormValidateCallback {

	void errorFormat(FormValidation validation, String msg);
}
