/*
 * Plain data holder for a betting-record response: a SumBean of two totals plus a list of ListBean
 * rows, all with getters and setters and no logic. Nothing here checks that the totals match the
 * rows.
 */
package com.talviren.ttzclib.entity.usercenter;

import java.util.List;

/**
 * 投注记录
 * 
 */
public class BettingRecordResp {


    /**
     * Null until setSum is called; no default instance is created.
     */
    private SumBean sum;

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    /**
     * Also null until set, so readers must handle a missing list as well as an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String actionNo;

        private int kjTime;
        /**
         * money, odds, actionData and Groupname start non-null (odds as the text "0.00"), while
         * actionNo and status start null and bonus at 0.0.
         */
        private String money = "";
        private String status;
        /**
         * bonus is a double while money and odds are strings, so combining them needs parsing
         * first.
         */
        private double bonus;
        private String odds = "0.00";
        private String actionData = "";
        private String Groupname = "";

        public String getActionNo() {
            return actionNo;
        }

        public void setActionNo(String actionNo) {
            this.actionNo = actionNo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getKjTime() {
            return kjTime;
        }

        public void setKjTime(int kjTime) {
            this.kjTime = kjTime;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOdds() {
            return odds;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }

        public String getActionData() {
            return actionData;
        }

        public void setActionData(String actionData) {
            this.actionData = actionData;
        }


        public String getGroupname() {
            return Groupname;
        }

        /**
         * The field is spelled Groupname, so this parameter does not shadow it and no this
         * qualifier is needed.
         */
        public void setGroupname(String groupname) {
            Groupname = groupname;
        }
    }

    public static class SumBean {

        /**
         * Both totals are strings with no default, so they read as null until set.
         */
        private String sumtouzhu;
        private String sumzhongjiang;

        public String getSumtouzhu() {
            return sumtouzhu;
        }

        public void setSumtouzhu(String sumtouzhu) {
            this.sumtouzhu = sumtouzhu;
        }

        public String getSumzhongjiang() {
            return sumzhongjiang;
        }

        public void setSumzhongjiang(String sumzhongjiang) {
            this.sumzhongjiang = sumzhongjiang;
        }
    }
}
