package com.talviren.ttzclib.entity.http;

/**
 * The envelope of every answer of the server: code (200 is success), msg and the data.
 */
public class HttpRootResult<T> {
    private int code;
    private String msg;
    private T data;

    public HttpRootResult() {
    }

    public HttpRootResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
