/*
 * Lists lotteries for the home grid; each entry has name, time_desc, img, game and category as
 * text and an int show.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Lotteries of the home grid.
 */
public class HomeGameResponse {
    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }

    public static class GamesBean {
        private String name;
        private String time_desc;
        private String img;
        private String game;
        private String category;
        /**
         * An int rather than a boolean, so it reads 0 when the value is never set.
         */
        private int show;

        public String getName() {
            return name;
        }

        public String getTime_desc() {
            return time_desc;
        }

        public String getImg() {
            return img;
        }

        public String getGame() {
            return game;
        }

        public String getCategory() {
            return category;
        }

        public int getShow() {
            return show;
        }
    }
}
