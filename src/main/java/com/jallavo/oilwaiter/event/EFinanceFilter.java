/*
 * Event carrying one FinanceType, set in the constructor and read-only afterwards.
 */
package com.jallavo.oilwaiter.event;

import com.jallavo.oilwaiter.bean.FinanceType;

public class EFinanceFilter {
    private FinanceType financeType;

    public EFinanceFilter(FinanceType financeType) {
        this.financeType = financeType;
    }

    public FinanceType getFinanceType() {
        return financeType;
    }
}
