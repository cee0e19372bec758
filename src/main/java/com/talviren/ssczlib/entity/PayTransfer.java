/*
 * Answers a recharge request with a url, a list of banks as code and title pairs, and a form
 * holding url, money, channel, showNum, time, bank, userId, sign and type as strings. All three
 * classes are Serializable, so the whole answer can be passed as one Serializable value.
 */
package com.talviren.ssczlib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a recharge request: the pay page, or the banks to choose from first.
 */
public class PayTransfer implements Serializable {
    private String url;
    private List<BanksBean> banks;
    private FormBean form;

    public String getUrl() {
        return url;
    }

    public List<BanksBean> getBanks() {
        return banks;
    }

    public FormBean getForm() {
        return form;
    }

    public static class BanksBean implements Serializable {
        private String code;
        private String title;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Every field is a string, money and time included, and none is changed here, so sign is kept
     * exactly as it was set.
     */
    public static class FormBean implements Serializable {
        private String url;
        private String money;
        private String channel;
        private String showNum;
        private String time;
        private String bank;
        private String userId;
        private String sign;
        private String type;

        public String getUrl() {
            return url;
        }

        public String getMoney() {
            return money;
        }

        public String getChannel() {
            return channel;
        }

        public String getShowNum() {
            return showNum;
        }

        public String getTime() {
            return time;
        }

        public String getBank() {
            return bank;
        }

        public String getUserId() {
            return userId;
        }

        public String getSign() {
            return sign;
        }

        public String getType() {
            return type;
        }
    }
}
