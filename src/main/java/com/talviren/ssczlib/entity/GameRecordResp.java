/*
 * Wraps one page of poker records: pokerLog holds the dataList rows plus a header row and a sum
 * row, all sharing HeaderBean. Unlike the bet records, it has no days count, and every column,
 * money included, is a string.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * One page of poker credit transfers.
 */
public class GameRecordResp {
    private PokerLogBean pokerLog;

    public PokerLogBean getPokerLog() {
        return pokerLog;
    }

    public static class PokerLogBean {
        private List<HeaderBean> dataList;
        private HeaderBean header;
        private HeaderBean sum;

        public List<HeaderBean> getDataList() {
            return dataList;
        }

        public HeaderBean getHeader() {
            return header;
        }

        public HeaderBean getSum() {
            return sum;
        }

        /**
         * Shared row shape for the data, header and sum rows; money must be parsed before it is
         * summed or compared.
         */
        public static class HeaderBean {
            private String service;
            private String type;
            private String money;
            private String status;
            private String rt;

            public String getService() {
                return service;
            }

            public String getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getStatus() {
                return status;
            }

            public String getRt() {
                return rt;
            }
        }
    }
}
