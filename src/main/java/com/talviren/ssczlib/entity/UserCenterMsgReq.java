package com.talviren.ssczlib.entity;

/**
 * Query of the message inbox, sent as a JSON body.
 */
public class UserCenterMsgReq {
    private int page;
    private int size;

    public UserCenterMsgReq(PageBean pageBean) {
        this.page = pageBean.getPage();
        this.size = pageBean.getSize();
    }
}
