/*
 * Carries the user's account as parsed from JSON; only the phone and the two flags can be changed
 * afterwards.
 */
package com.talviren.ssczlib.entity;

/**
 * The logged-in user as the server sends it; stored AES-encrypted by SszUserSupport. The two flags
 * are sent as 0/1.
 */
public class SszUser {
    /**
     * An absent JSON key leaves id, balance and the two flags at 0, and a flag at 0 reads as
     * false.
     */
    private int id;
    private String username;
    private String sid;
    private double balance;
    private String phone;
    /**
     * Any value other than 1, such as 0 or 2, makes isSetPinCode() false; isApplyProxy follows the
     * same rule.
     */
    private int isSetPinCode;
    private int isApplyProxy;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getSid() {
        return sid;
    }

    public double getBalance() {
        return balance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSetPinCode() {
        return isSetPinCode == 1;
    }

    public void setIsSetPinCode(int isSetPinCode) {
        this.isSetPinCode = isSetPinCode;
    }

    public boolean isApplyProxy() {
        return isApplyProxy == 1;
    }

    public void setIsApplyProxy(int isApplyProxy) {
        this.isApplyProxy = isApplyProxy;
    }
}
