/*
 * Holds the choices for the draw history: lottery types by id and name, and two date lists. The
 * accessors only store and return them.
 */
package com.talviren.ttzclib.entity.lotteryhistory;

import java.util.List;

/**
 * The lottery types and the dates to pick from (date2 for id 70).
 */
public class LotteryTitle {
    private List<TypeBean> type;
    private List<String> date1;
    /**
     * Null when the key is missing from the answer, like the other lists here.
     */
    private List<String> date2;

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public List<String> getDate1() {
        return date1;
    }

    public void setDate1(List<String> date1) {
        this.date1 = date1;
    }

    public List<String> getDate2() {
        return date2;
    }

    public void setDate2(List<String> date2) {
        this.date2 = date2;
    }

    /**
     * Keeps id as a String, so a check for id 70 must compare with "70", not the int 70.
     */
    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
