/*
 * Handles linking an existing account by ID card number and verification code. getValidCode asks
 * for a code and, once it is sent, drives the view's countdown through the tick and timeout
 * callbacks; submit then sends the ID card and code and reports success, a request error or a
 * form-format error. Both requests show a progress dialog that each terminal callback dismisses
 * before it updates the view.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl;

import com.jallavo.oilwaiter.bean.FormValidation;

import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.common.callback.IFormValidateCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.ICorrelateAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl.CorrelateAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.login.callback.IAuthCodeCallback;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.ICorrelateAccountPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.ICorrelateAccountView;

public class CorrelateAccountPresenter implements ICorrelateAccountPresenter
{

    private ICorrelateAccountView mCorrelateAccountView;

    private ICorrelateAccountInteractor mCorrelateAccountInteractor;

    public CorrelateAccountPresenter(ICorrelateAccountView correlateAccountView)
    {
        mCorrelateAccountView = correlateAccountView;
        mCorrelateAccountInteractor = new CorrelateAccountInteractor();
    }

    @Override
    public void submit(String idCard, String captcha)
    {
        mCorrelateAccountView.showProgressDialog();
        // Two callbacks are passed: the first receives the request result, and the second receives
        // input the interactor rejects as badly formatted, as a field key and a message.
        mCorrelateAccountInteractor.correlateExistAccount(idCard, captcha, new ICommonRequestCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                mCorrelateAccountView.dismissProgressDialog();
                mCorrelateAccountView.onCorrelateSuc();
            }

            @Override
            public void onFail(String msg)
            {
                mCorrelateAccountView.dismissProgressDialog();
                mCorrelateAccountView.errorTips(msg);
            }
        }, new IFormValidateCallback()
        {

            // Dismisses the dialog as the other two outcomes do, then hands the failing field and
            // its message to the view.
            @Override
            public void errorFormat(FormValidation key, String value)
            {
                mCorrelateAccountView.dismissProgressDialog();
                mCorrelateAccountView.errorFormat(key, value);
            }
        });
    }

    @Override
    public void getValidCode(String idCard)
    {
        mCorrelateAccountView.showProgressDialog();
        mCorrelateAccountInteractor.getCaptchaForCorrelateExistAccount(idCard, new IAuthCodeCallback()
        {
            // Success only ends the dialog and starts the view's countdown; later ticks arrive
            // through authTimeRemain.
            @Override
            public void onGetAuthCodeSuccess(Map<String, String> result)
            {
                mCorrelateAccountView.dismissProgressDialog();
                mCorrelateAccountView.startCountDown();
            }

            @Override
            public void onGetAuthCodeFail(String resultMsg)
            {
                mCorrelateAccountView.dismissProgressDialog();
                mCorrelateAccountView.errorTips(resultMsg);
            }

            // Countdown ticks and the timeout only update the view and do not touch the progress
            // dialog.
            @Override
            public void authTimeRemain(int remain)
            {
                mCorrelateAccountView.refreshCountDown(remain);
            }

            @Override
            public void onTimeOut()
            {
                mCorrelateAccountView.onTimeOut();

            }
        });
    }
}
