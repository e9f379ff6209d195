package mvp.appsoftdev.oilwaiter.view.finance;

import mvp.appsoftdev.oilwaiter.view.common.IValidateView;

public interface IRechargeView extends IValidateView{
    /**
     * Both arguments are Strings, so swapping pageContent and orderCode still compiles.
     */
    void placeOrderSuc(String pageContent, String orderCode);
    void placeOrderFail(String errorMsg);
}
