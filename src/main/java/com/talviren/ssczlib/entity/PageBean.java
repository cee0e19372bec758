package com.talviren.ssczlib.entity;

/**
 * Paging of the record lists: page number and rows per page.
 */
public class PageBean {
    private int page;
    private int size;

    public PageBean(int page, int size) {
        this.page = page;
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }
}
