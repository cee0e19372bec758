package com.talviren.ssczlib.entity;

/**
 * Query of the poker records, sent as a JSON body.
 */
public class GameRecordReq {
    private int page;
    private int size;
    private String day;

    public GameRecordReq(PageBean pageBean, String day) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.day = day;
    }
}
