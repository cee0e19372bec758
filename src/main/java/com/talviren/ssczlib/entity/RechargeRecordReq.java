package com.talviren.ssczlib.entity;

/**
 * Query of the recharge records, sent as a JSON body.
 */
public class RechargeRecordReq {
    private int page;
    private int size;
    private String day;

    public RechargeRecordReq(PageBean pageBean, String day) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.day = day;
    }
}
