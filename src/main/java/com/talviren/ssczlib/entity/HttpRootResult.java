package com.talviren.ssczlib.entity;

/**
 * Envelope of every answer: code 0 is success, data is the payload, msg the server's text.
 */
public class HttpRootResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
