/*
 * Holds a server line's name and url along with its ping state. The boolean accessors drop the
 * "is" in their setters, so the field isNeedPing maps to isNeedPing() and setNeedPing().
 */
package com.talviren.ttzclib.entity.http;

/**
 * One server line. isNeedPing, ping and isOnError are filled in by the line screen.
 */
public class Link {
    private String name;
    private String url;
    /**
     * Defaults to true, so a Link built through the no-argument constructor keeps true unless the
     * JSON or a caller sets it to false.
     */
    private boolean isNeedPing = true;
    private int ping;
    private boolean isOnError;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedPing() {
        return isNeedPing;
    }

    public void setNeedPing(boolean isNeedPing) {
        this.isNeedPing = isNeedPing;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public boolean isOnError() {
        return isOnError;
    }

    public void setOnError(boolean isOnError) {
        this.isOnError = isOnError;
    }

}
