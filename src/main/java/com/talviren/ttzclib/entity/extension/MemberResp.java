/*
 * Holds loadExtensionMember's answer: a nested User with a coin balance and a list of Member rows.
 * Each row carries a username, two times, a coin count, a thumb and tjyxzh. The list field holds
 * whatever the parser or caller sets and can be null.
 */
package com.talviren.ttzclib.entity.extension;

import java.util.List;

/**
 * A page of the user's first- or second-level members.
 */
public class MemberResp {
    private User user;
    private List<Member> list;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Member> getList() {
        return list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }

    /**
     * A separate type from Index.User despite having the same single coin field.
     */
    public static class User {
        private double coin;

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

    }

    public static class Member {
        private String username;
        /**
         * regTime is an int while updateTime is a String, so the two times cannot be compared
         * without converting one of them.
         */
        private int regTime;
        private String updateTime;
        private String tjyxzh;
        /**
         * icoin is an int, unlike the double coin of the nested User.
         */
        private int icoin;
        private String thumb;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getRegTime() {
            return regTime;
        }

        public void setRegTime(int regTime) {
            this.regTime = regTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTjyxzh() {
            return tjyxzh;
        }

        public void setTjyxzh(String tjyxzh) {
            this.tjyxzh = tjyxzh;
        }

        public int getIcoin() {
            return icoin;
        }

        public void setIcoin(int icoin) {
            this.icoin = icoin;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

    }

}
