package com.talviren.ttzclib.entity.account;

/**
 * A captcha: the url of its image and the id sent back with the typed code.
 */
public class VerificationCodeResp {
    private String url;
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
