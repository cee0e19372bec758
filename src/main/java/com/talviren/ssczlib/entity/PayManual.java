/*
 * Describes a manual recharge in two parts: payConfig, the single receiving account with name,
 * bank details, remark, qrCode and type, and formConfig, a list of fields for the user to fill in.
 * Each form field has a name, a preset value, a title and a type, all strings.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Account to pay into and the form to fill for a manual recharge.
 */
public class PayManual {
    private PayConfigBean payConfig;
    private List<FormConfigBean> formConfig;

    public PayConfigBean getPayConfig() {
        return payConfig;
    }

    public List<FormConfigBean> getFormConfig() {
        return formConfig;
    }

    public static class PayConfigBean {
        private String name;
        private String bankName;
        private String bankBranch;
        private String bankAccount;
        private String bankCard;
        private String remark;
        private String qrCode;
        /**
         * A plain string; nothing in this class decides which of the bank fields or qrCode are
         * used for it.
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getRemark() {
            return remark;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One input of the manual form; value holds the prefilled text and stays null when none is
     * set.
     */
    public static class FormConfigBean {
        private String name;
        private String value;
        private String title;
        private String type;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
