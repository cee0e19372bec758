/*
 * Wraps one page of draw history: lotteryResult holds the dates as strings, the rows in dataList
 * as LotteryInfo, and a view string.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * One page of draw results.
 */
public class LotteryHistoryResp {
    private LotteryResultBean lotteryResult;

    public LotteryResultBean getLotteryResult() {
        return lotteryResult;
    }

    public static class LotteryResultBean {
        private List<String> dates;
        private List<LotteryInfo> dataList;
        private String view;

        public List<String> getDates() {
            return dates;
        }

        public List<LotteryInfo> getDataList() {
            return dataList;
        }

        public String getView() {
            return view;
        }
    }
}
