package com.talviren.ssczlib.entity;

/**
 * Answer of the poker game login: the game page to open.
 */
public class QipaiLoginBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
