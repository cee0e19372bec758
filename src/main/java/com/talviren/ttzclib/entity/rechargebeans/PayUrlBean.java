package com.talviren.ttzclib.entity.rechargebeans;

/**
 * A third-party order: the pay page's url or HTML, else the error.
 */
public class PayUrlBean {
    private String payurl;
    private String string;
    private String error;

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
