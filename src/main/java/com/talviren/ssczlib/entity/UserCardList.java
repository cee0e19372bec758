/*
 * Holds the bank card list from JSON; each card has an account, a card number, a bank code and a
 * numeric id.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * The user's bank cards.
 */
public class UserCardList {
    private List<CardListBean> cardList;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean {
        private String bank_account;
        /**
         * The card number is a string, so leading zeros and numbers too long for an int or a long
         * stay as sent.
         */
        private String bank_cardno;
        private String bank_code;
        private int cardid;

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_cardno() {
            return bank_cardno;
        }

        public String getBank_code() {
            return bank_code;
        }

        public int getCardid() {
            return cardid;
        }
    }
}
