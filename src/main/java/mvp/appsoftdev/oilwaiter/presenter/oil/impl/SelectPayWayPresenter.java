/*
 * Backs the payment choice screen through three model objects: order requests, account balance and
 * user info. loadData shows the order. getUserAccountInfo checks the user's pay account before it
 * asks for the balance, so balance data reaches the view only for an active, unfrozen account. The
 * remaining methods each request one way to pay (a payment page, Alipay parameters, WeChat Pay
 * parameters, or payment with beans) and pass the result to the view. Every request failure is
 * reported through loadDataFail, so the view has one error path for all of them.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil.impl;

import com.jallavo.oilwaiter.bean.oilorder.OilOrderDetail;
import com.jallavo.oilwaiter.bean.oilorder.SinapayPageResult;
import com.jallavo.oilwaiter.bean.personal.Balance;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.constant.Api;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.oil.IOilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.oil.impl.OilOrderInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.IAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.impl.AccountInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.oil.ISelectPayWayPresenter;
import mvp.appsoftdev.oilwaiter.view.oil.ISelectPayWayView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油——选择支付方式页面
 */
public class SelectPayWayPresenter implements ISelectPayWayPresenter {

    private ISelectPayWayView mSelectPayWayView;
    private IOilOrderInteractor mOilOrderInteractor;
    private IAccountInteractor mAccountInteractor;
    private IWelcomeInteractor mWelcomeInteractor;

    public SelectPayWayPresenter(ISelectPayWayView selectPayWayView) {
        this.mSelectPayWayView = selectPayWayView;
        this.mOilOrderInteractor = new OilOrderInteractor();
        this.mAccountInteractor = new AccountInteractor();
        this.mWelcomeInteractor = new WelcomeInteractor();
    }

    @Override
    public void loadData(String orderCode) {
        mOilOrderInteractor.getOrderDetail(orderCode, new ICommonRequestCallback<OilOrderDetail>() {
            @Override
            public void onSuccess(OilOrderDetail result) {
                mSelectPayWayView.initOrderInfo(result);
            }

            @Override
            public void onFail(String msg) {
                mSelectPayWayView.loadDataFail(msg);
            }
        });


    }

    @Override
    public void getUserAccountInfo() {
        mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The user info is handed to the view before the status checks, so it is set even
                // when payment is then blocked.
                mSelectPayWayView.initPayRelInfo(userInfo);
                // The activation check comes first, so a user matching both conditions sees only
                // the not-activated notice. In either blocked case no balance is requested.
                if (userInfo.getIsSetSinaPassword() == 2) {//新浪账户未激活
                    mSelectPayWayView.sinaPayNotactivate();
                } else if (userInfo.getAccountStatus() == 2) {//账户已冻结
                    mSelectPayWayView.accountFrozen();
                } else {//正常情况
                    // The balance is fetched only on this path, and its failure uses the same
                    // loadDataFail as a failed user info request.
                    mAccountInteractor.getBalance(new IGetBalanceCallback() {
                        @Override
                        public void onSuccess(Balance balance) {
                            mSelectPayWayView.initOilPay(balance);
                        }

                        @Override
                        public void onFail(String msg) {
                            mSelectPayWayView.loadDataFail(msg);
                        }
                    });

                }

            }

            @Override
            public void onFail(String msg) {
                mSelectPayWayView.loadDataFail(msg);
            }
        });


    }

    @Override
    public void loadPaymentPage(String orderCode, Long userId, String beanNum) {
        // Business type and return URL come from Api, while the order code, user id and bean count
        // are passed as given.
        mOilOrderInteractor.getPayHtmlContent(Api.BUSINESS_TYPE, orderCode, userId, beanNum, Api.RETURN_URL, new ICommonRequestCallback<SinapayPageResult>() {
            @Override
            public void onSuccess(SinapayPageResult result) {
                mSelectPayWayView.getPaymentPageSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                mSelectPayWayView.loadDataFail(msg);
            }
        });
    }

    @Override
    public void getAlipayParams(String orderCode, long userId, String beanNum) {
        // Unlike the WeChat Pay request, no progress dialog is shown here, and the parameter
        // string goes to the view unchanged.
        mOilOrderInteractor.getAliPayParams(orderCode, userId, beanNum, new ICommonRequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mSelectPayWayView.getAlipayParamsSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                mSelectPayWayView.loadDataFail(msg);
            }
        });
    }

    @Override
    public void getWechatPayParams(String orderCode, long userId, String beanNum) {
        // The dialog opened here is closed first in both callbacks, before any parsing takes
        // place.
        mSelectPayWayView.showProgressDialog();
        mOilOrderInteractor.getWechatPayParams(orderCode, userId, beanNum, new ICommonRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                mSelectPayWayView.dismissProgressDialog();
                // getString throws JSONException when a key is missing. In that case openWechatPay
                // is not called and only a stack trace is printed.
                try {
                    // Seven fields are read from the response and passed in this order, which must
                    // match the parameter order of openWechatPay.
                    mSelectPayWayView.openWechatPay(result.getString("package"), result.getString("appid"), result.getString("sign"),
                            result.getString("partnerid"), result.getString("prepayid"), result.getString("noncestr"), result.getString("timestamp"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                mSelectPayWayView.dismissProgressDialog();
                mSelectPayWayView.loadDataFail(msg);
            }
        });
    }

    @Override
    public void payByBean(String orderCode, int beanNum) {
        // The bean count is an int here, while the other payment methods take it as a String.
        // Success carries no data to the view.
        mOilOrderInteractor.payOrderByBean(orderCode, beanNum, new ICommonRequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mSelectPayWayView.payByBeanSuc();
            }

            @Override
            public void onFail(String msg) {
                mSelectPayWayView.loadDataFail(msg);
            }
        });
    }


}
