/*
 * Groups games under categories, each with a title, a category string and a games list of name and
 * game pairs, and may add lhcData. LhcDataBean holds three ItemResponse plays and three string
 * lists. Because the lists and plays are separate fields, code that reads a play must take its
 * info list from the matching field itself.
 */
package com.talviren.ssczlib.entity;

import com.talviren.ssczlib.module.game.fragment.ItemResponse;
import java.util.List;

/**
 * Game categories and their games; lhcData holds the zodiac plays of 六合彩 when sent.
 */
public class GameCategoryResponse {
    private List<CategoryBean> categories;
    private LhcDataBean lhcData;

    public List<CategoryBean> getCategories() {
        return categories;
    }

    /**
     * Null whenever the answer leaves lhcData out, so callers must check it before reading any of
     * its plays.
     */
    public LhcDataBean getLhcData() {
        return lhcData;
    }

    public static class LhcDataBean {
        private ItemResponse sxChuan;
        private ItemResponse snguo;
        private ItemResponse sxZan;
        private List<String> sxChuanInfo;
        private List<String> sxZanInfo;
        private List<String> sxGuoInfo;

        public ItemResponse getSxChuan() {
            return sxChuan;
        }

        public ItemResponse getSnguo() {
            return snguo;
        }

        public ItemResponse getSxZan() {
            return sxZan;
        }

        public List<String> getSxChuanInfo() {
            return sxChuanInfo;
        }

        public List<String> getSxZanInfo() {
            return sxZanInfo;
        }

        public List<String> getSxGuoInfo() {
            return sxGuoInfo;
        }
    }

    /**
     * One category row: title is the label, and category and each game's game field are the
     * strings that identify them.
     */
    public static class CategoryBean {
        private String title;
        private String category;
        private List<GamesBean> games;

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public List<GamesBean> getGames() {
            return games;
        }

        /**
         * Each game pairs a display name with its game string; both are null until set.
         */
        public static class GamesBean {
            private String name;
            private String game;

            public String getName() {
                return name;
            }

            public String getGame() {
                return game;
            }
        }
    }
}
