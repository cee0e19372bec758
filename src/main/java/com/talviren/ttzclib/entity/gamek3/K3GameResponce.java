/*
 * Holds a lottery's betting data as one Serializable tree: a coin balance, an Info header, the
 * last and next draw, an is_open flag, a list of play menus and a list of game groups. Every
 * nested class here also implements Serializable, so the whole tree can be written out at once,
 * for example into an Intent extra. None of them declares serialVersionUID, so the id is computed
 * from each class's shape, and adding or removing a field makes bytes serialized earlier
 * unreadable.
 */
package com.talviren.ttzclib.entity.gamek3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lottery's betting data: menus of plays with odds, the last and next draw, and the other lotteries.
 */
public class K3GameResponce implements Serializable {
    private double coin;
    private Info info;
    private LastLotteryBean last_lottery;
    private NextLotteryBean next_lottery;
    /**
     * An int, not a boolean, so callers test it against a number.
     */
    private int is_open;
    /**
     * Declared as List, but serialization writes the runtime list, so a list set here must itself
     * be Serializable, as ArrayList is.
     */
    private List<Menu> menu;
    private List<GameBean> game;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public LastLotteryBean getLast_lottery() {
        return last_lottery;
    }

    public void setLast_lottery(LastLotteryBean last_lottery) {
        this.last_lottery = last_lottery;
    }

    public NextLotteryBean getNext_lottery() {
        return next_lottery;
    }

    public void setNext_lottery(NextLotteryBean next_lottery) {
        this.next_lottery = next_lottery;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

    public List<GameBean> getGame() {
        return game;
    }

    public void setGame(List<GameBean> game) {
        this.game = game;
    }

    /**
     * The header for the lottery: a title, an int close_time and a video string.
     */
    public static class Info implements Serializable {
        private String title;
        private int close_time;
        private String video;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getClose_time() {
            return close_time;
        }

        public void setClose_time(int close_time) {
            this.close_time = close_time;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

    }

    public static class Menu implements Serializable {
        private String name;
        /**
         * Each Menu holds a name and its played items; each item holds a title and a two-level
         * grid of plays.
         */
        private ArrayList<MenuItem> played;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<MenuItem> getPlayed() {
            return played;
        }

        public void setPlayed(ArrayList<MenuItem> played) {
            this.played = played;
        }

        public static class MenuItem implements Serializable {
            private String title;
            /**
             * A list of rows, each a list of plays, so a play is reached as
             * data.get(row).get(col); nothing here makes the rows equal in length.
             */
            private List<List<MenuItemPlay>> data;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<List<MenuItemPlay>> getData() {
                return data;
            }

            public void setData(List<List<MenuItemPlay>> data) {
                this.data = data;
            }

            public static class MenuItemPlay implements Serializable {
                private int id;
                private String name;
                /**
                 * Odds are a String, so arithmetic needs parsing first; for example
                 * Double.parseDouble("2.5") gives 2.5.
                 */
                private String odds;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOdds() {
                    return odds;
                }

                public void setOdds(String odds) {
                    this.odds = odds;
                }

            }

        }

    }

    public static class GameBean implements Serializable {
        private String title;
        /**
         * Inside GameBean the simple name DataBean means the nested GameBean.DataBean below, which
         * shadows the package's top-level DataBean, so this list holds entries with an int id and
         * a type.
         */
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Code outside this class must name it K3GameResponce.GameBean.DataBean to avoid picking
         * the top-level gamek3.DataBean, whose id is a String.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String title;
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

        }

    }

}
