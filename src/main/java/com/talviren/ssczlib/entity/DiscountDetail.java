/*
 * Holds one promotion under announcement, with title, at, img and a detail string; unlike the list
 * entries in DiscountBean, it has no id and has detail where they have description.
 */
package com.talviren.ssczlib.entity;

/**
 * One promotion.
 */
public class DiscountDetail {
    private AnnouncementBean announcement;

    public AnnouncementBean getAnnouncement() {
        return announcement;
    }

    public static class AnnouncementBean {
        private String title;
        private String at;
        private String img;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getAt() {
            return at;
        }

        public String getImg() {
            return img;
        }

        public String getDetail() {
            return detail;
        }
    }
}
