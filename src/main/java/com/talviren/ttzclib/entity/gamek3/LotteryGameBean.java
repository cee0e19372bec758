/*
 * Describes one lobby platform: its id, title, title picture, description and list of games. The
 * accessors only store and return fields.
 */
package com.talviren.ttzclib.entity.gamek3;

import java.io.Serializable;
import java.util.List;

/**
 * A chess game platform of the lobby and the games it holds.
 */
public class LotteryGameBean implements Serializable {
    private String id;
    private String titlepic;
    private String title;
    private String desc;
    /**
     * Java serialization of this bean also writes this list, so it succeeds only if the list
     * object and each DataBean in it are serializable.
     */
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

}
