/*
 * Holds a bank lookup table in the shape Gson reads from JSON: an outer object with a bankItems
 * array, whose entries have one string field per bank code plus one for the key "-1". Gson matches
 * each JSON key to the field of the same name, so the field names here are the wire format. Values
 * are plain strings with no checks or conversion, and a key absent from the JSON leaves its field
 * null. The classes only store these values and hand them back through getters and setters.
 */
package com.talviren.ssczlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankItems {

    /**
     * Entries in JSON array order; stays null if the JSON has no bankItems key or the setter is
     * never called.
     */
    private List<BankItemsBean> bankItems;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<BankItemsBean> getBankItems() {
        return bankItems;
    }

    /**
     * Keeps the given reference as is: passing null clears the list, and later changes to the
     * caller's list show up here.
     */
    public void setBankItems(List<BankItemsBean> bankItems) {
        this.bankItems = bankItems;
    }

    /**
     * One entry of the array. Each field is named exactly like its JSON key, which is why the
     * names keep their upper-case spelling against Java style; renaming a field changes which key
     * fills it.
     */
    public static class BankItemsBean {

        /**
         * ABC : 农行
         * BOC : 中国银行
         * BOCOM : 交通银行
         * CCB : 建设银行
         * ICBC : 工商银行
         * PSBC : 邮政储蓄银行
         * CMBC : 民生银行
         * SPDB : 浦发银行
         * CEBBANK : 光大银行
         * ECITIC : 中信银行
         * PINGAN : 平安银行
         * CMBCS : 招商银行
         * HXB : 华夏银行
         * CGB : 广发银行
         * BCCB : 北京银行
         * BOS : 上海银行
         * BRCB : 北京农商银行
         * CIB : 兴业银行
         * SRCB : 上海农商银行
         * RCB : 渝农商银行
         * JINZHOU : 锦州银行
         * RCC : 农村信用合作社
         * -1 : 未知银行
         */

        //农行
        private String ABC;
        //中国银行
        private String BOC;
        //交通银行
        private String BOCOM;
        //建设银行
        private String CCB;
        //工商银行
        private String ICBC;
        //邮政储蓄银行
        private String PSBC;
        //民生银行
        private String CMBC;
        //浦发银行
        private String SPDB;
        //光大银行
        private String CEBBANK;
        //中信银行
        private String ECITIC;
        //平安银行
        private String PINGAN;
        //招商银行
        private String CMBCS;
        //华夏银行
        private String HXB;
        //广发银行
        private String CGB;
        //北京银行
        private String BCCB;
        //上海银行
        private String BOS;
        //北京农商银行
        private String BRCB;
        //兴业银行
        private String CIB;
        //上海农商银行
        private String SRCB;
        //渝农商银行
        private String RCB;
        //锦州银行
        private String JINZHOU;
        //农村信用合作社
        private String RCC;
        //未知银行
        @SerializedName("-1")
        private String unlistedBank;

        /**
         * The getters and setters below all follow this pattern: each reads or writes one field
         * with no check, so a getter returns null for any code the entry's JSON did not include.
         */
        public String getABC() {
            return ABC;
        }

        public void setABC(String ABC) {
            this.ABC = ABC;
        }

        public String getBOC() {
            return BOC;
        }

        public void setBOC(String BOC) {
            this.BOC = BOC;
        }

        public String getBOCOM() {
            return BOCOM;
        }

        public void setBOCOM(String BOCOM) {
            this.BOCOM = BOCOM;
        }

        public String getCCB() {
            return CCB;
        }

        public void setCCB(String CCB) {
            this.CCB = CCB;
        }

        public String getICBC() {
            return ICBC;
        }

        public void setICBC(String ICBC) {
            this.ICBC = ICBC;
        }

        public String getPSBC() {
            return PSBC;
        }

        public void setPSBC(String PSBC) {
            this.PSBC = PSBC;
        }

        public String getCMBC() {
            return CMBC;
        }

        public void setCMBC(String CMBC) {
            this.CMBC = CMBC;
        }

        public String getSPDB() {
            return SPDB;
        }

        public void setSPDB(String SPDB) {
            this.SPDB = SPDB;
        }

        public String getCEBBANK() {
            return CEBBANK;
        }

        public void setCEBBANK(String CEBBANK) {
            this.CEBBANK = CEBBANK;
        }

        public String getECITIC() {
            return ECITIC;
        }

        public void setECITIC(String ECITIC) {
            this.ECITIC = ECITIC;
        }

        public String getPINGAN() {
            return PINGAN;
        }

        public void setPINGAN(String PINGAN) {
            this.PINGAN = PINGAN;
        }

        public String getCMBCS() {
            return CMBCS;
        }

        public void setCMBCS(String CMBCS) {
            this.CMBCS = CMBCS;
        }

        public String getHXB() {
            return HXB;
        }

        public void setHXB(String HXB) {
            this.HXB = HXB;
        }

        public String getCGB() {
            return CGB;
        }

        public void setCGB(String CGB) {
            this.CGB = CGB;
        }

        public String getBCCB() {
            return BCCB;
        }

        public void setBCCB(String BCCB) {
            this.BCCB = BCCB;
        }

        public String getBOS() {
            return BOS;
        }

        public void setBOS(String BOS) {
            this.BOS = BOS;
        }

        public String getBRCB() {
            return BRCB;
        }

        public void setBRCB(String BRCB) {
            this.BRCB = BRCB;
        }

        public String getCIB() {
            return CIB;
        }

        public void setCIB(String CIB) {
            this.CIB = CIB;
        }

        public String getSRCB() {
            return SRCB;
        }

        public void setSRCB(String SRCB) {
            this.SRCB = SRCB;
        }

        public String getRCB() {
            return RCB;
        }

        public void setRCB(String RCB) {
            this.RCB = RCB;
        }

        public String getJINZHOU() {
            return JINZHOU;
        }

        public void setJINZHOU(String JINZHOU) {
            this.JINZHOU = JINZHOU;
        }

        public String getRCC() {
            return RCC;
        }

        public void setRCC(String RCC) {
            this.RCC = RCC;
        }

        public String getUnlistedBank() {
            return unlistedBank;
        }

        /**
         * The value set here is what Gson writes under the key "-1" when this entry is serialized.
         */
        public void setUnlistedBank(String unlistedBank) {
            this.unlistedBank = unlistedBank;
        }
    }
}
