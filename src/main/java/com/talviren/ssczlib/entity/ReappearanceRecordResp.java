/*
 * Holds one page of rebate records parsed from JSON. rebateLog wraps the page's rows in dataList,
 * plus a header row and a sum row of the same type. Fields are read by name from the JSON keys, so
 * order_sn and the others must match those keys exactly.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * One page of rebates.
 */
public class ReappearanceRecordResp {
    private RebateLogBean rebateLog;

    public RebateLogBean getRebateLog() {
        return rebateLog;
    }

    public static class RebateLogBean {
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

        public static class HeaderBean {
            private String order_sn;
            /**
             * The amount is kept as the string sent, and no arithmetic is done on it here.
             */
            private String money;
            private String remark;
            private String rt;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public String getRt() {
                return rt;
            }
        }
    }
}
