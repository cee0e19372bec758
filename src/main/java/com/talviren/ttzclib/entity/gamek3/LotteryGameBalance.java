/*
 * Holds one platform's credit as an id, a title, a picture reference and a coin amount, with plain
 * accessors and no checks.
 */
package com.talviren.ttzclib.entity.gamek3;

/**
 * A chess game platform's credit.
 */
public class LotteryGameBalance {
    private String id;
    private String title;
    /**
     * Reads as 0.0 when the key is missing, since a primitive double can't be null.
     */
    private double coin;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
