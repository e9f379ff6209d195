/*
 * Finance-screen callbacks: a failure message, plus separate display calls for balance, bonus
 * figures and yield data.
 */
package mvp.appsoftdev.oilwaiter.view.finance;

import com.jallavo.oilwaiter.bean.finance.SinaFundYield;

import java.util.List;

public interface IFinanceView {

    /**
     * 加载数据失败
     * @param msg           服务器提示信息
     */
    void loadDataFail(String msg);


    /**
     * These parameters are boxed Float, so null can be passed as well as a number.
     */
    void showBalance(Float bal);

    void showBonus(Float bonusYesterday, Float bonusTotal);

    void showYield(Float yieldPer10Thousand, List<SinaFundYield> sinaFundYieldList);
}
