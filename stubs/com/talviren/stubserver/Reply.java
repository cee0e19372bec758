/*
 * Stand-in lottery server: an answer (JSON through Gson, a page, an image or a bare status).
 */
package com.talviren.stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Status, content type and body of one answer; the json, html and bytes factories always use
 * status 200.
 */
public final class Reply {

    private static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply status(int code, String text) {
        return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
