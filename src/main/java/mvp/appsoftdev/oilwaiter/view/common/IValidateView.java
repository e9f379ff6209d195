package mvp.appsoftdev.oilwaiter.view.common;

import com.jallavo.oilwaiter.bean.FormValidation;
import com.common.base.IBaseListener;

/**
 * Base of IGetAuthCodeView, IRechargeView, IWithdrawView, IOilSumView and ICorrelateAccountView,
 * so changes reach all of them.
 */
public interface IValidateView extends IBaseListener {

    /**
     * 字段格式错误
     *
     * @param validation 校验字段对象（工具类）
     * @param wordTip    提示文字
     */
    void errorFormat(FormValidation validation, String wordTip);




}
