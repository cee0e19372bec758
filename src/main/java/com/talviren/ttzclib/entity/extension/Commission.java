/*
 * Holds one entry of loadCommissionRecord's paged list: a username, a money amount, an info text
 * and a time.
 */
package com.talviren.ttzclib.entity.extension;

/**
 * One commission payment; actionTime is in seconds.
 */
public class Commission {
    private String username;
    private double money;
    private String info;
    /**
     * Converting to milliseconds needs long arithmetic: 1500000000 * 1000 overflows an int, while
     * actionTime * 1000L does not.
     */
    private int actionTime;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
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
