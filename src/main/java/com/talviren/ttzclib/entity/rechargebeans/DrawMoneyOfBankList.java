/*
 * Bundles the banks a user can pick and the cards already bound, as two lists of nested beans.
 * Both nested classes are Serializable but this outer holder is not, so a single BankTypeBean or
 * BankListBean can go through Java serialization while this holder cannot.
 */
package com.talviren.ttzclib.entity.rechargebeans;

import java.io.Serializable;
import java.util.List;

/**
 * What withdrawal needs: the banks to choose from and the user's bound cards.
 */
public class DrawMoneyOfBankList {
    private List<BankTypeBean> bankType;
    private List<BankListBean> bankList;

    public List<BankTypeBean> getBankType() {
        return bankType;
    }

    public void setBankType(List<BankTypeBean> bankType) {
        this.bankType = bankType;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * A bank choice that stores its own selection flag, so the object passed around also carries
     * whether it is picked.
     */
    public static class BankTypeBean implements Serializable {
        public BankTypeBean() {
        }

        /**
         * Builds an entry by hand with its selection already set. The empty constructor above is
         * declared as well, because declaring any constructor removes Java's implicit default, and
         * so new BankTypeBean() still compiles.
         */
        public BankTypeBean(String id, String name, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.isSelected = isSelected;
        }

        private String id;
        private String name;
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

    }

    /**
     * Keeps all four fields as strings, so the account keeps any leading zeros exactly as sent.
     */
    public static class BankListBean implements Serializable {
        private String id;
        private String bankName;
        private String username;
        private String account;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

    }

}
