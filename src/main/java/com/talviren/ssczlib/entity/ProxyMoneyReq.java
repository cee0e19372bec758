package com.talviren.ssczlib.entity;

/**
 * Query of the agent report, sent as a JSON body.
 */
public class ProxyMoneyReq {
    private int page;
    private int size;
    private String uid;
    private String start;
    private String end;

    public ProxyMoneyReq(PageBean pageBean, String uid, String start, String end) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
        this.uid = uid;
        this.start = start;
        this.end = end;
    }
}
