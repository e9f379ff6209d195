/*
 * Feeds a finance header view from two independent requests: getBalance reads the account balance
 * via AccountInteractor, and getYield reads fund yields via FinanceInteractor. Each request
 * reports its own failure through loadDataFail, and neither call depends on the other's result, so
 * they can be made in any order.
 */
package mvp.appsoftdev.oilwaiter.presenter.finance.impl;

import com.jallavo.oilwaiter.bean.finance.SinaFundYield;
import com.jallavo.oilwaiter.bean.personal.Balance;

import java.util.ArrayList;
import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.finance.IFinanceInteractor;
import mvp.appsoftdev.oilwaiter.model.finance.impl.FinanceInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.IAccountInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.callback.IGetBalanceCallback;
import mvp.appsoftdev.oilwaiter.model.personal.capitalaccount.impl.AccountInteractor;
import mvp.appsoftdev.oilwaiter.presenter.finance.IFinancePresenter;
import mvp.appsoftdev.oilwaiter.view.finance.IFinanceView;

public class FinancePresenter implements IFinancePresenter {

    private IFinanceView mFinanceView;

    private IFinanceInteractor mFinanceInteractor;

    private IAccountInteractor mAccountInteractor;

    public FinancePresenter(IFinanceView view) {
        mFinanceView = view;
        mFinanceInteractor = new FinanceInteractor();
        mAccountInteractor = new AccountInteractor();
    }

    @Override
    public void getBalance() {
        mAccountInteractor.getBalance(new IGetBalanceCallback() {
            @Override
            public void onSuccess(Balance balance) {
                // 显示余额
                mFinanceView.showBalance(balance.getBalance());
                // 显示年收益和基金年收益
                String[] s = balance.getBonus().split("\\^");
                // 昨日年收益
                float incomePerDay = Float.parseFloat(s[0]);
                // 昨日基金年收益
                float fundIncomePerDay = Float.parseFloat(s[2]);
                mFinanceView.showBonus(incomePerDay, fundIncomePerDay);
            }

            @Override
            public void onFail(String msg) {
                mFinanceView.loadDataFail(msg);
            }
        });
    }

    @Override
    public void getYield() {
        mFinanceInteractor.getSinaFundYield(new ICommonRequestCallback<List<SinaFundYield>>() {
            @Override
            public void onSuccess(List<SinaFundYield> yieldList) {
                // 显示最新日的万份基金收益
                if (yieldList.size() > 0) {
                    // 取前七天的数据
                    while (yieldList.size() > 7) {
                        yieldList.remove(7);
                    }
                    // 反转收益集合，以便绘制远近图
                    List<SinaFundYield> reversedYields = new ArrayList<SinaFundYield>();
                    int size = yieldList.size();
                    // Copies back to front: with size 7, j=1 adds index 6 and j=7 adds index 0.
                    // yieldList itself stays in its original order, so get(0) below still reads
                    // its first entry.
                    for (int j = 1; j <= size; j++) {
                        reversedYields.add(yieldList.get(size - j));
                    }
                    mFinanceView.showYield(yieldList.get(0).getWanIncomeLevel(), reversedYields);
                }
            }

            @Override
            public void onFail(String msg) {
                mFinanceView.loadDataFail(msg);
            }
        });
    }

}
