package com.talviren.ssczlib.entity;

/**
 * Home notice text and the site domain.
 */
public class HomeNoticeResponse {
    private String domain;
    private String notice;

    public String getDomain() {
        return domain;
    }

    public String getNotice() {
        return notice;
    }
}
