/*
 * Holds one recharge record: its id, amount, status, note and time, with plain accessors and no
 * checks.
 */
package com.talviren.ttzclib.entity.usercenter;

public class RechargeRecordResp {
    private String rechargeId;
    /**
     * amount and status are strings here, while WithdrawalRecordResp keeps amount as a double, so
     * shared handling of the two records needs a conversion.
     */
    private String amount;
    private String status;
    /**
     * Reads as 0 when the key is missing from the answer, since an int can't be null.
     */
    private int rechargeTime;
    private String info;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(int rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
