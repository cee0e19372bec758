/*
 * Lists promotion entries; each EventsBean holds an int id and the text fields title, at,
 * description and img, with the texts null and the id 0 until set.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Promotions.
 */
public class DiscountBean {
    private List<EventsBean> events;

    public List<EventsBean> getEvents() {
        return events;
    }

    public static class EventsBean {
        private int id;
        private String title;
        private String at;
        private String description;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAt() {
            return at;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }
    }
}
