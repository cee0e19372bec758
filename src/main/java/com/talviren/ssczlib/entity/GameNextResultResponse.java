/*
 * Gives the open period as getNext().getPeriod(); the period is a string, and next is null until
 * it is set.
 */
package com.talviren.ssczlib.entity;

/**
 * The period now open for bets.
 */
public class GameNextResultResponse {
    private NextBean next;

    public NextBean getNext() {
        return next;
    }

    public static class NextBean {
        private String period;

        public String getPeriod() {
            return period;
        }
    }
}
