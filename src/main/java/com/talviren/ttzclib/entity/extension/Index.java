/*
 * Carries the promotion-centre figures answered by loadExtensionIndex: a nested User with a coin
 * balance, three numbered pairs (money, monthly members, rate) and a registration link with its
 * image. The class only stores values, and nothing relates the numbered fields to each other.
 */
package com.talviren.ttzclib.entity.extension;

/**
 * The promotion centre's figures for the user.
 */
public class Index {
    /**
     * Its own nested User, distinct from MemberResp.User even though both hold only coin, so one
     * cannot be assigned to the other.
     */
    private User user;
    private double money1;
    private double money2;
    /**
     * The counts are ints, while the money and rate fields are doubles.
     */
    private int mothMem1;
    private int mothMem2;
    private String registerUrl;
    private String registerImage;
    /**
     * The rates are doubles with no stated scale; the class does not convert between fraction and
     * percentage.
     */
    private double rate_1;
    private double rate_2;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public double getMoney1() {
        return money1;
    }

    public void setMoney1(double money1) {
        this.money1 = money1;
    }

    public double getMoney2() {
        return money2;
    }

    public void setMoney2(double money2) {
        this.money2 = money2;
    }

    public int getMothMem1() {
        return mothMem1;
    }

    public void setMothMem1(int mothMem1) {
        this.mothMem1 = mothMem1;
    }

    public int getMothMem2() {
        return mothMem2;
    }

    public void setMothMem2(int mothMem2) {
        this.mothMem2 = mothMem2;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getRegisterImage() {
        return registerImage;
    }

    public void setRegisterImage(String registerImage) {
        this.registerImage = registerImage;
    }

    public double getRate_1() {
        return rate_1;
    }

    public void setRate_1(double rate_1) {
        this.rate_1 = rate_1;
    }

    public double getRate_2() {
        return rate_2;
    }

    public void setRate_2(double rate_2) {
        this.rate_2 = rate_2;
    }

    public static class User {
        private double coin;

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

    }

}
