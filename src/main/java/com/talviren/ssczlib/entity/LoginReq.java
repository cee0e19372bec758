/*
 * Carries the four login inputs: username, password, the image code and picToken. They are set
 * once through the constructor and read back through getters, and none can change afterwards
 * because there are no setters.
 */
package com.talviren.ssczlib.entity;

/**
 * What the login form holds.
 */
public class LoginReq {
    private String username;
    private String password;
    private String imgCode;
    private String picToken;

    public LoginReq(String username, String password, String imgCode, String picToken) {
        this.username = username;
        this.password = password;
        this.imgCode = imgCode;
        this.picToken = picToken;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getPicToken() {
        return picToken;
    }
}
