/*
 * Pairs a bank's display name with its code, both fixed by the constructor because neither field
 * has a setter.
 */
package com.talviren.ssczlib.entity;

/**
 * One entry of the bank table.
 */
public class BankNameAndCode {
    private String bankName;
    private String bankCode;

    public BankNameAndCode(String bankName, String bankCode) {
        this.bankName = bankName;
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
