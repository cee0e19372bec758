/*
 * Plain data holder for three coupon counts, each a private int read and written through its own
 * getter and setter; no value is checked, so any int, including a negative one, is accepted, and a
 * count never set reads as 0.
 */
package com.talviren.ttzc.shop.me.been;

public class CouponNum {

    /**
     * 未使用的优惠券数
     */
    private int notUsedNum;
    /**
     * 已使用的优惠券数
     */
    private int alreadyUsedNum;
    /**
     * 已过期的优惠券数
     */
    private int expiredNum;

    public int getNotUsedNum() {
        return notUsedNum;
    }

    public void setNotUsedNum(int notUsedNum) {
        this.notUsedNum = notUsedNum;
    }

    public int getAlreadyUsedNum() {
        return alreadyUsedNum;
    }

    public void setAlreadyUsedNum(int alreadyUsedNum) {
        this.alreadyUsedNum = alreadyUsedNum;
    }

    public int getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(int expiredNum) {
        this.expiredNum = expiredNum;
    }
}
