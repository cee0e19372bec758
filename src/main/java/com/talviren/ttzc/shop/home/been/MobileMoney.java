/*
 * Holds a recharge amount and a pay amount as doubles, read and written through plain getters and
 * setters.
 */
package com.talviren.ttzc.shop.home.been;

public class MobileMoney {
    private double recharge;
    private double pay;

    public double getRecharge() {
        return recharge;
    }

    public void setRecharge(double recharge) {
        this.recharge = recharge;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }
}
