/*
 * Drives the bound-card screen: it loads the user's bound bank card with a matching bank icon, and
 * checks the account balance before letting the user go on to bind a card. Every request runs
 * through an interactor that reports back through a callback, and each callback pushes its result
 * into the view given to the constructor. Loading the card is a two-step chain: the card request
 * must succeed before the bank menu is loaded, because the icon is chosen by matching the card's
 * bank code against that menu.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl;

import com.jallavo.oilwaiter.activity.personal.BindCardAcitivty;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.Balance;
import com.jallavo.oilwaiter.bean.personal.BindedBank;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IBoundCardsInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IVerifiedInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedRequestCallBack;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl.BoundCardsInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl.VerifiedInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.IAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.impl.AccountInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.IBoundCardsPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.IBoundCardsView;

public class BoundCardsPresenter implements IBoundCardsPresenter
{

    private IBoundCardsView mBindedCardListView;

    private IBoundCardsInteractor mBindedCardListInteractor;

    private IVerifiedInteractor mVerifiedInteractor;

    private IAccountInteractor mAccountInteractor;

    /**
     * Keeps the view and creates its own interactors, so each presenter instance holds its own
     * interactor objects.
     */
    public BoundCardsPresenter(IBoundCardsView boundCardsView)
    {
        mBindedCardListView = boundCardsView;
        mBindedCardListInteractor = new BoundCardsInteractor();
        mVerifiedInteractor = new VerifiedInteractor();
        mAccountInteractor = new AccountInteractor();
    }

    @Override
    public void querybindedBankCard()
    {

        mBindedCardListInteractor.querybindedBankCard(new ICommonRequestCallback<BindedBank>()
        {
            @Override
            public void onSuccess(final BindedBank result)
            {
                // The bank menu supplies the icon; only its bank-menu callback does anything here,
                // and the other three callbacks are left empty.
                mVerifiedInteractor.initBanksMenuData(new IVerifiedRequestCallBack()
                {

                    @Override
                    public void banksMenuDataCallBack(ArrayList<MenuEntity> entities)
                    {
                        // Every entry whose code equals the card's bank code calls initViewData
                        // with that entry's icon, so no match leaves the view without data and
                        // duplicate codes call it more than once.
                        for (MenuEntity entity : entities)
                        {
                            if (entity.code.equals(result.getBankCode()))
                            {
                                mBindedCardListView.initViewData(result, entity.iconId);
                            }
                        }
                    }

                    @Override
                    public void areaMenuDataCallBack(ArrayList<MenuEntity> entity)
                    {

                    }

                    @Override
                    public void submitRequestCallBack(VerifiedInfo verifiedInfo)
                    {

                    }

                    @Override
                    public void verifiedFormCallBack(FormValidation formValidation, String errorMessage)
                    {

                    }
                });
            }

            @Override
            public void onFail(String errorMsg)
            {

                mBindedCardListView.errorTips(errorMsg);
            }
        });


    }

    @Override
    public void CheckBalance()
    {
        // The dialog is dismissed on both outcomes before anything else is shown.
        mBindedCardListView.showProgressDialog();
        mAccountInteractor.getBalance(new IGetBalanceCallback()
        {
            @Override
            public void onSuccess(Balance result)
            {
                mBindedCardListView.dismissProgressDialog();
                // A balance that is exactly zero as a float, such as 0.00, opens the bind-card
                // screen; any other value, such as 0.01, shows the balance tip instead.
                if (result.getBalance().floatValue() == 0)
                {
                    mBindedCardListView.goToActivity(BindCardAcitivty.class);
                }
                else
                {
                    mBindedCardListView.hasBalanceTips();
                }
            }

            @Override
            public void onFail(String msg)
            {
                mBindedCardListView.dismissProgressDialog();
                mBindedCardListView.errorTips(msg);
            }
        });
    }
}
