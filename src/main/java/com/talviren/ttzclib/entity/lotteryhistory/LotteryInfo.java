/*
 * Holds one draw of the history as a number, a time and two string lists, together with a
 * LotteryType. It is marked as MultiType for the shared list widgets.
 */
package com.talviren.ttzclib.entity.lotteryhistory;

import com.talviren.commonlib.weight.recycleview.multitype.MultiType;

import java.util.List;

/**
 * One draw of the history. type is not sent by the server; it is set from the page's typeid.
 */
public class LotteryInfo implements MultiType {
    /**
     * Gson neither reads nor writes transient fields, so after parsing this is null until setType
     * is called.
     */
    private transient LotteryType type;
    private String number;
    private String time;
    private List<String> date_info;
    private List<String> data;

    public LotteryType getType() {
        return type;
    }

    public void setType(LotteryType type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getDate_info() {
        return date_info;
    }

    public void setDate_info(List<String> date_info) {
        this.date_info = date_info;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
