/*
 * Lists banner slides, each holding only an image src string; slides is null until it is set.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Home banner images.
 */
public class HomeSlideResponse {
    private List<SlidesBean> slides;

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public static class SlidesBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
