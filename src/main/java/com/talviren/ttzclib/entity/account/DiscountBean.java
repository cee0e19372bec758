/*
 * Stores a promotion's title, thumb and content as three plain strings with no checks; each stays
 * null until its setter runs.
 */
package com.talviren.ttzclib.entity.account;

/**
 * A promotion; content is HTML.
 */
public class DiscountBean {
    private String title;
    private String thumb;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
