/*
 * Holds one withdrawal record: the target account, amount, status, note and time, with plain
 * accessors.
 */
package com.talviren.ttzclib.entity.usercenter;

public class WithdrawalRecordResp {
    private String account;
    /**
     * A double, unlike the string amounts in the recharge and game records. It reads as 0.0 when
     * the key is absent.
     */
    private double amount;
    private String status;
    private String info;
    private int actionTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getActionTime() {
        return actionTime;
    }

    public void setActionTime(int actionTime) {
        this.actionTime = actionTime;
    }

}
