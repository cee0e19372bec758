/*
 * Holds the finished draw as plain fields. The getters return the stored lists themselves, not
 * copies, so a caller that changes a returned list also changes this bean.
 */
package com.talviren.ttzclib.entity.gamek3;

import java.io.Serializable;
import java.util.List;

/**
 * The last draw: its issue number, the drawn numbers and their descriptions.
 */
public class LastLotteryBean implements Serializable {
    private String number;
    private List<String> content;
    /**
     * Nothing here ties content2 to content in length or order.
     */
    private List<String> content2;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public List<String> getContent2() {
        return content2;
    }

    public void setContent2(List<String> content2) {
        this.content2 = content2;
    }

}
