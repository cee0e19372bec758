/*
 * Holds the agent report as parsed from the server's JSON. proxy wraps the rows of one page in
 * dataList, plus two more rows, header and sum, which have the same five fields as a row. Every
 * field is read under its own name as the JSON key, and the classes have only getters.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * One page of the agent's report.
 */
public class ProxyMoneyResp {
    private ProxyBean proxy;

    public ProxyBean getProxy() {
        return proxy;
    }

    public static class ProxyBean {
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
            /**
             * All five values are strings as received, and nothing here parses the amounts.
             */
            private String userid;
            private String paymoney;
            private String betmoney;
            private String hitmoney;
            private String summoney;

            public String getUserid() {
                return userid;
            }

            public String getPaymoney() {
                return paymoney;
            }

            public String getBetmoney() {
                return betmoney;
            }

            public String getHitmoney() {
                return hitmoney;
            }

            public String getSummoney() {
                return summoney;
            }
        }
    }
}
