package com.talviren.ssczlib.entity;

/**
 * Balance shown on the recharge screen.
 */
public class ChongZhiYuE {
    private BalanceResponse.BalanceResultBean balanceResult;

    public BalanceResponse.BalanceResultBean getBalanceResult() {
        return balanceResult;
    }
}
