/*
 * Carries the coming draw, the finished draw and an open flag together; each accessor only stores
 * or returns its field, with no checks or defaults.
 */
package com.talviren.ttzclib.entity.gamek3;

public class K3NewLotteryResponce {
    private NextLotteryBean next_lottery;
    private LastLotteryBean last_lottery;
    /**
     * Reads as 0 when the key is missing from the answer, since an int field can't be null.
     */
    private int is_open;

    public NextLotteryBean getNext_lottery() {
        return next_lottery;
    }

    public void setNext_lottery(NextLotteryBean next_lottery) {
        this.next_lottery = next_lottery;
    }

    public LastLotteryBean getLast_lottery() {
        return last_lottery;
    }

    public void setLast_lottery(LastLotteryBean last_lottery) {
        this.last_lottery = last_lottery;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

}
