/*
 * Holds one page of game records together with the game types used for filtering, as two lists of
 * nested beans with plain accessors.
 */
package com.talviren.ttzclib.entity.usercenter;

import java.util.List;

/**
 * A page of chess game records and the game types to filter by.
 */
public class GameRecordResp {
    private List<ListBean> list;
    private List<TypeBean> type;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public static class ListBean {
        private String title;
        /**
         * betAmount and winAmount are strings, so arithmetic needs parsing first, and a value such
         * as "12.50" keeps its trailing zero as sent.
         */
        private String betAmount;
        private String winAmount;
        /**
         * Kept as a plain int. Turning it into a readable date is left to the caller, as
         * CommissionListAdapter does with DateUtils.int2Str.
         */
        private int actionTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBetAmount() {
            return betAmount;
        }

        public void setBetAmount(String betAmount) {
            this.betAmount = betAmount;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }

        public int getActionTime() {
            return actionTime;
        }

        public void setActionTime(int actionTime) {
            this.actionTime = actionTime;
        }

    }

    /**
     * A filter choice whose id is a String, so matching it against a number needs the text form,
     * such as "3".
     */
    public static class TypeBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
