/*
 * Fetches the page for setting or for changing the Sina pay password for a phone number and passes
 * it to the view. Both methods follow the same path through the bound-cards interactor: show a
 * progress dialog, then dismiss it and hand the view either the returned string or the failure
 * message.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IBoundCardsInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl.BoundCardsInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.ISinaPasswordPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.ISinaPasswordView;

public class SinaPasswordPresenter implements ISinaPasswordPresenter
{

    private ISinaPasswordView mSinaPasswordView;

    private IBoundCardsInteractor mBoundCardsInteractor;


    public SinaPasswordPresenter(ISinaPasswordView sinaPasswordView)
    {
        mSinaPasswordView = sinaPasswordView;
        mBoundCardsInteractor = new BoundCardsInteractor();
    }

    @Override
    public void getSetSinaPwPage(String phone)
    {
        mSinaPasswordView.showProgressDialog();
        // The string from onSuccess is handed to the view unchanged, and failures go to
        // getPageFail rather than a generic error tip.
        mBoundCardsInteractor.setSinaPayPassword(phone, new ICommonRequestCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                mSinaPasswordView.dismissProgressDialog();
                mSinaPasswordView.getSinaPayPasswordUrlSuccess(result);
            }

            @Override
            public void onFail(String msg)
            {
                mSinaPasswordView.dismissProgressDialog();
                mSinaPasswordView.getPageFail(msg);
            }
        });

    }

    @Override
    public void getChangeSinaPwPage(String phone)
    {
        mSinaPasswordView.showProgressDialog();

        // Differs from getSetSinaPwPage only in the interactor call; both outcomes reach the same
        // view methods, so the callback alone does not tell the view which page was requested.
        mBoundCardsInteractor.changeSinaPayPwPage(phone, new ICommonRequestCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                mSinaPasswordView.dismissProgressDialog();
                mSinaPasswordView.getSinaPayPasswordUrlSuccess(result);
            }

            @Override
            public void onFail(String msg)
            {
                mSinaPasswordView.dismissProgressDialog();
                mSinaPasswordView.getPageFail(msg);
            }
        });
    }
}
