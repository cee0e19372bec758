package com.talviren.ssczlib.entity;

/**
 * Query of the bet records, sent as a JSON body.
 */
public class BettingRecordReq {
    private int page;
    private int size;
    private String day;
    private String gameId;

    public BettingRecordReq(PageBean pageBean, String day, String gameId) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.day = day;
        this.gameId = gameId;
    }
}
