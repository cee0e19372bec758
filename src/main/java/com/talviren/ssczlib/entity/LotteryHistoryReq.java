package com.talviren.ssczlib.entity;

/**
 * Query of the draw history, sent as a JSON body.
 */
public class LotteryHistoryReq {
    private int page;
    private int size;
    private String game;
    private String date;

    public LotteryHistoryReq(PageBean pageBean, String game, String date) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.game = game;
        this.date = date;
    }
}
