package com.talviren.ssczlib.entity;

/**
 * Query of the rebate records, sent as a JSON body.
 */
public class ReappearanceRecordReq {
    private int page;
    private int size;
    private String day;

    public ReappearanceRecordReq(PageBean pageBean, String day) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.day = day;
    }
}
