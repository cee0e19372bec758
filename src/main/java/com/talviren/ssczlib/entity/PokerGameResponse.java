/*
 * Lists the games of one poker service, each with icon, name and game strings; games is null until
 * it is set.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Games of one poker service.
 */
public class PokerGameResponse {
    private List<PokerBean> games;

    public List<PokerBean> getGames() {
        return games;
    }

    public static class PokerBean {
        private String icon;
        private String name;
        private String game;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getGame() {
            return game;
        }
    }
}
