/*
 * Holds one site message with plain accessors. is_read and time stay ints, and no method turns
 * them into a boolean or a date.
 */
package com.talviren.ttzclib.entity.gamek3;

/**
 * A site message; time is in seconds, is_read is 1 once read.
 */
public class MessageRes {
    private int id;
    private String title;
    private String content;
    /**
     * A count of seconds, so it must be multiplied by 1000 wherever milliseconds are expected,
     * such as java.util.Date.
     */
    private int time;
    private int is_read;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

}
