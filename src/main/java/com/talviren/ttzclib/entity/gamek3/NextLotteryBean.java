package com.talviren.ttzclib.entity.gamek3;

import java.io.Serializable;

/**
 * The next draw: its issue number and the seconds left until it.
 */
public class NextLotteryBean implements Serializable {
    private String number;
    private int time;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
