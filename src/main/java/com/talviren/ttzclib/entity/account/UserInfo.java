/*
 * Holds the user record answered by login and sign-up, with getters and setters and no logic.
 */
package com.talviren.ttzclib.entity.account;

/**
 * The logged-in user; session_key is sent with every later request.
 */
public class UserInfo {
    private String session_key;
    /**
     * uid is a String, not a number, so compare it with equals.
     */
    private String uid;
    private String username;
    private String thumb;
    /**
     * isCoinPassword and isBank are ints rather than booleans, so their meaning rests on the
     * numbers the server sends.
     */
    private int isCoinPassword;
    private int isBank;
    /**
     * coin is a double, so sums of amounts can carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double coin;
    private String phone;

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getIsCoinPassword() {
        return isCoinPassword;
    }

    public void setIsCoinPassword(int isCoinPassword) {
        this.isCoinPassword = isCoinPassword;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
