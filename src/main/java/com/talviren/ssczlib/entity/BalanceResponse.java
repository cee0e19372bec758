/*
 * Holds one account balance, reached as getBalanceResult().getBalance(); the outer object is null
 * until it is set.
 */
package com.talviren.ssczlib.entity;

/**
 * Lottery account balance.
 */
public class BalanceResponse {
    private BalanceResultBean balanceResult;

    public BalanceResultBean getBalanceResult() {
        return balanceResult;
    }

    public static class BalanceResultBean {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }
}
