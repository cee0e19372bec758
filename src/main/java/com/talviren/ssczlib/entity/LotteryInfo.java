/*
 * Holds one draw with its period, open_date, open_num entries and a detail list of strings. type
 * and coverNum are the only fields with setters, so they are the only ones that can be changed
 * after the draw fields are filled.
 */
package com.talviren.ssczlib.entity;

import com.talviren.commonlib.weight.recycleview.multitype.MultiType;
import java.util.List;

/**
 * One draw of the history list; type and coverNum are set by the list for its row layout.
 */
public class LotteryInfo implements MultiType {
    private LotteryType type;
    private List<String> coverNum;
    private List<OpenNumBean> open_num;
    private String period;
    private String open_date;
    private List<String> detail;

    public LotteryType getType() {
        return type;
    }

    public void setType(LotteryType type) {
        this.type = type;
    }

    public List<String> getCoverNum() {
        return coverNum;
    }

    public void setCoverNum(List<String> coverNum) {
        this.coverNum = coverNum;
    }

    public List<OpenNumBean> getOpen_num() {
        return open_num;
    }

    public String getPeriod() {
        return period;
    }

    public String getOpen_date() {
        return open_date;
    }

    public List<String> getDetail() {
        return detail;
    }

    /**
     * Wraps each drawn number in its own object, so the number text is reached as
     * getOpen_num().get(i).getNum().
     */
    public static class OpenNumBean {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
