/*
 * Holds the lobby answer: two link strings, a list of slides, a content block, a list of
 * lotteries, a publicity block, a game list and a message. Unlike K3GameResponce, neither it nor
 * its nested classes implement Serializable, so it cannot be put into a Bundle with
 * putSerializable as it stands. Each nested class only stores strings or ints behind getters and
 * setters.
 */
package com.talviren.ttzclib.entity.gamek3;

import java.util.List;

/**
 * The lobby: download and service links, banner, notice, lotteries and chess games.
 */
public class K3HomeResponce {
    /**
     * android and kf are plain strings kept at the top level, not inside a nested block.
     */
    private String android;
    private String kf;
    private List<SlideBean> slide;
    /**
     * A single object, not a list, wrapping one content string.
     */
    private ContentBean content;
    private List<LotteryBean> lottery;
    private PublicityBean publicity;
    /**
     * my_game holds LotteryGameBean entries, a type distinct from the nested LotteryBean used by
     * lottery.
     */
    private List<LotteryGameBean> my_game;
    private MsgBean msg;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getKf() {
        return kf;
    }

    public void setKf(String kf) {
        this.kf = kf;
    }

    public List<SlideBean> getSlide() {
        return slide;
    }

    public void setSlide(List<SlideBean> slide) {
        this.slide = slide;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public List<LotteryBean> getLottery() {
        return lottery;
    }

    public void setLottery(List<LotteryBean> lottery) {
        this.lottery = lottery;
    }

    public PublicityBean getPublicity() {
        return publicity;
    }

    public void setPublicity(PublicityBean publicity) {
        this.publicity = publicity;
    }

    public List<LotteryGameBean> getMy_game() {
        return my_game;
    }

    public void setMy_game(List<LotteryGameBean> my_game) {
        this.my_game = my_game;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * One slide pairs a thumb with a content string.
     */
    public static class SlideBean {
        private String thumb;
        private String content;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * A one-field wrapper, so reading the text takes getContent().getContent() and fails with
     * NullPointerException if the block is missing.
     */
    public static class ContentBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * Holds the title and content of one message; the field msg is a single object, so only one
     * message is carried.
     */
    public static class MsgBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * id and type are ints, unlike the String id of gamek3.DataBean, so ids from the two types
     * compare only after one is converted.
     */
    public static class LotteryBean {
        private int id;
        private int type;
        private String title;
        private String thumb;
        private String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

    }

    /**
     * Holds thumb, info and title as strings; publicity is a single block, not a list like slide.
     */
    public static class PublicityBean {
        private String thumb;
        private String info;
        private String title;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
