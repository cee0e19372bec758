/*
 * Lists recent winners, each with userid, money and lottery_name as strings; RanksBean is
 * Serializable, so a single entry can be passed wherever a Serializable is accepted.
 */
package com.talviren.ssczlib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Latest winners of the home ticker.
 */
public class HomeRankResponse {
    private List<RanksBean> ranks;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean implements Serializable {
        private String userid;
        private String money;
        private String lottery_name;

        public String getUserid() {
            return userid;
        }

        public String getMoney() {
            return money;
        }

        public String getLottery_name() {
            return lottery_name;
        }
    }
}
