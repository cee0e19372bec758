package com.talviren.ssczlib.entity;

/**
 * Query of the withdrawal records, sent as a JSON body.
 */
public class WithdrawalRecordReq {
    private int page;
    private int size;
    private String day;

    public WithdrawalRecordReq(PageBean pageBean, String day) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.day = day;
    }
}
