/*
 * Wraps one page of bet records: betLog carries the rows in dataList, a header row and a sum row,
 * all of the same HeaderBean shape, plus an int days count. The money, rate and hit values are
 * strings, so callers must parse them before doing any arithmetic.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * One page of bets.
 */
public class BettingRecordResp {
    private BetLogBean betLog;

    public BetLogBean getBetLog() {
        return betLog;
    }

    public static class BetLogBean {
        private List<HeaderBean> dataList;
        private HeaderBean header;
        private HeaderBean sum;
        /**
         * An int, so it reads as 0 when it is never set.
         */
        private int days;

        public List<HeaderBean> getDataList() {
            return dataList;
        }

        public HeaderBean getHeader() {
            return header;
        }

        public HeaderBean getSum() {
            return sum;
        }

        public int getDays() {
            return days;
        }

        /**
         * Shared row shape for the data, header and sum rows; every field is text, including the
         * ones that look numeric.
         */
        public static class HeaderBean {
            private String period;
            private String item;
            private String money;
            private String rate;
            private String hit;
            private String hit_money;
            private String rt;

            public String getPeriod() {
                return period;
            }

            public String getItem() {
                return item;
            }

            public String getMoney() {
                return money;
            }

            public String getRate() {
                return rate;
            }

            public String getHit() {
                return hit;
            }

            public String getHit_money() {
                return hit_money;
            }

            public String getRt() {
                return rt;
            }
        }
    }
}
