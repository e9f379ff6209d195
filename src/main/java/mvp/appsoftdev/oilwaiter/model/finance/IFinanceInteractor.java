package mvp.appsoftdev.oilwaiter.model.finance;

import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.bean.finance.FinanceHistory;
import com.jallavo.oilwaiter.bean.finance.SinaFundYield;

import java.util.List;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;

/**
 * 财务相关接口
 */
public interface IFinanceInteractor {
    // 基金收益
    void getSinaFundYield(ICommonRequestCallback<List<SinaFundYield>> callback);

    // 交易记录
    void getFinanceHistory(int weekNo, String startTime, String endTime, FinanceType tradeType, Integer pageNo, Integer pageSize, ICommonRequestCallback<List<FinanceHistory>> callback);
}
