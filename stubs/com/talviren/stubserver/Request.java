/*
 * Stand-in lottery server: one HTTP request, with its query and form-encoded body parameters.
 */
package com.talviren.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one exchange when it is built: the method, the path and the whole body as UTF-8. Query
 * parameters go into one map first, then body parameters when Content-Type is absent or
 * form-urlencoded, so a name's query values come before its body values.
 */
public final class Request {

    public final String method;
    public final String path;
    public final String body;
    private final HttpExchange exchange;
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        body = read(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type == null || type.contains("form-urlencoded")) parse(body);
    }

    /** The first value of a query or form parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a repeated parameter such as items[]. */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private void parse(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
