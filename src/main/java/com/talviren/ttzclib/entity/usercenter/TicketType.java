/*
 * Pairs an id with a title. The two-argument constructor lets code build entries by hand, while
 * the empty one keeps new TicketType() available.
 */
package com.talviren.ttzclib.entity.usercenter;

public class TicketType {
    public TicketType() {
    }

    public TicketType(String id, String title) {
        this.id = id;
        this.title = title;
    }

    private String id;
    private String title;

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

}
