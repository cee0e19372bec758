/*
 * Wraps the items of one page, each of type T, in a single list field.
 */
package com.talviren.ttzclib.entity.http;

import java.util.List;

/**
 * A page of a list.
 */
public class HttpList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
