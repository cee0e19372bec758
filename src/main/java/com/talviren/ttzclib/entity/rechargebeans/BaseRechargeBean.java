/*
 * Holds one recharge channel's fields as the server sends them. It is the parent of the per-way
 * channel classes in RechargeWayBean, which add nothing. It implements Serializable, and every
 * field is a String or an int, so a channel can be written whole with Java serialization. The
 * accessors only store and return fields.
 */
package com.talviren.ttzclib.entity.rechargebeans;

import java.io.Serializable;

/**
 * A recharge channel. code "rengong" is a manual transfer; payurl is where its orders go.
 */
public class BaseRechargeBean implements Serializable {
    /**
     * Starts as an empty string, so it is non-null when the key is absent. An explicit JSON null
     * still sets it to null, because Gson assigns null to non-primitive fields.
     */
    private String pay_limit = "";
    private String code;
    private int id;
    private String payurl;
    private int type;
    private String mch_id;
    private String appsecret;
    private String signkey;
    private String title;
    private int paytype;
    private String pay_remark;
    private String img;

    public String getPay_limit() {
        return pay_limit;
    }

    public void setPay_limit(String pay_limit) {
        this.pay_limit = pay_limit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public String getSignkey() {
        return signkey;
    }

    public void setSignkey(String signkey) {
        this.signkey = signkey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getPay_remark() {
        return pay_remark;
    }

    public void setPay_remark(String pay_remark) {
        this.pay_remark = pay_remark;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
