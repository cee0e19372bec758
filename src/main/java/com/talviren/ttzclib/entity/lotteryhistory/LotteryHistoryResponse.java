package com.talviren.ttzclib.entity.lotteryhistory;

import java.util.List;

/**
 * A page of draws; typeid tells which row layout they take.
 */
public class LotteryHistoryResponse {
    private int typeid;
    private List<LotteryInfo> list;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public List<LotteryInfo> getList() {
        return list;
    }

    public void setList(List<LotteryInfo> list) {
        this.list = list;
    }

}
