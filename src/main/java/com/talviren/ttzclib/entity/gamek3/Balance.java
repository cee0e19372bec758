/*
 * A separate type from account.Balance, also holding one double coin.
 */
package com.talviren.ttzclib.entity.gamek3;

public class Balance {
    private double coin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

}
