/*
 * Evaluation-screen contract that combines the base listener, tip callbacks and form-validation
 * callbacks with the success and failure results of loading an oil order's detail.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.common.base.IBaseListener;

import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.view.common.IShowTipsView;

public interface IOilEvaluateView extends IBaseListener, IShowTipsView, IFormValidateCallback {

    /**
     * 获取油单详情成功
     */
    void getOrderDetailSuccess(OilOrderDetail oilOrderDetail);

    /**
     * 获取油单详情失败
     */
    void getOrderDetailFail(String errMsg);
}
