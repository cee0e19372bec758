/*
 * Groups the four login inputs in one object, filled either through the four-argument constructor
 * or through setters.
 */
package com.talviren.ttzclib.entity.account;

public class LoginReq {
    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public LoginReq() {
    }

    /**
     * Arguments are assigned in declaration order, so swapping two String arguments compiles but
     * stores them under the wrong fields.
     */
    public LoginReq(String username, String password, String code, String id) {
        this.username = username;
        this.password = password;
        this.code = code;
        this.id = id;
    }

    private String username;
    private String password;
    private String code;
    private String id;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
