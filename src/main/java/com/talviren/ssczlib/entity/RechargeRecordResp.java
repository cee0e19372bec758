/*
 * Models a recharge-record response: a payLog object holding a header row, a sum row and a list of
 * data rows, all of the same row type with five string values. A row's fields start as empty
 * strings, so a value that is never set reads as "" rather than null. The payLog, header, sum and
 * list themselves stay null until set.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/***
 * 充值记录
 */
public class RechargeRecordResp {

    private PayLogBean payLog;

    public PayLogBean getPayLog() {
        return payLog;
    }

    public void setPayLog(PayLogBean payLog) {
        this.payLog = payLog;
    }

    /**
     * The three parts share one row type: header, sum and every element of dataList are all
     * HeaderBean.
     */
    public static class PayLogBean {
        private HeaderBean header;
        private HeaderBean sum;
        private List<HeaderBean> dataList;

        public HeaderBean getHeader() {
            return header;
        }

        public void setHeader(HeaderBean header) {
            this.header = header;
        }

        public HeaderBean getSum() {
            return sum;
        }

        public void setSum(HeaderBean sum) {
            this.sum = sum;
        }

        public List<HeaderBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<HeaderBean> dataList) {
            this.dataList = dataList;
        }


        /**
         * One row of five values. Money and status are kept as text, so any arithmetic or
         * comparison needs parsing by the caller.
         */
        public static class HeaderBean {
            private String order_sn = "";
            private String money = "";
            private String status = "";
            private String channel = "";
            private String rt = "";

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getChannel() {
                return channel;
            }

            /**
             * Stores its argument in channel despite the parameter name.
             */
            public void setChannel(String remark) {
                this.channel = remark;
            }

            public String getRt() {
                return rt;
            }

            public void setRt(String rt) {
                this.rt = rt;
            }


        }
    }
}
