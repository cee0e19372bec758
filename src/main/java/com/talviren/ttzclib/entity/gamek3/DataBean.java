/*
 * Holds a game's id, thumb and title as strings; being Serializable, it can travel in a Bundle or
 * Intent extra. K3GameResponce.GameBean.DataBean is a different type with an int id.
 */
package com.talviren.ttzclib.entity.gamek3;

import java.io.Serializable;

/**
 * A game of a chess platform.
 */
public class DataBean implements Serializable {
    private String id;
    private String thumb;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
