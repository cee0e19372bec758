/*
 * Holds one row of loadMemberBetting's paged list: a username, a thumb and two amounts.
 */
package com.talviren.ttzclib.entity.extension;

public class MemberBetting {
    private String username;
    /**
     * Both amounts are Strings, so sorting or summing them needs parsing first; compared as text,
     * "9" sorts after "10".
     */
    private String betAmount;
    private String zjAmount;
    private String thumb;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getZjAmount() {
        return zjAmount;
    }

    public void setZjAmount(String zjAmount) {
        this.zjAmount = zjAmount;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
