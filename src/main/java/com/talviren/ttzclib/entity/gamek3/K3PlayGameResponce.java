package com.talviren.ttzclib.entity.gamek3;

/**
 * The balance after a bet.
 */
public class K3PlayGameResponce {
    private double coin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

}
