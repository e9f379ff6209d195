package mvp.appsoftdev.oilwaiter.view.finance;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

public interface IRechargeView extends IValidateView{
    /**
     * Both arguments are Strings, so swapping payMode and url still compiles.
     */
    void placeOrderSuc(String payMode, String url);
    void placeOrderFail(String errorMsg);
}
