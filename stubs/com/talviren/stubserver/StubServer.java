/*
 * Stand-in for the lottery server that both apps talk to (the real one can't be had). A plain JDK
 * HTTP server on 127.0.0.1: each app's endpoints are registered by SsczRoutes and TtzcRoutes, which
 * keep their state in memory and compute every answer from what is sent.
 */
package com.talviren.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The port of the app's SERVER_URL setting (AndroidManifest meta-data). */
    public static final int PORT = 18765;

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new TreeMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server once on 127.0.0.1:PORT and returns it; later calls return the running one. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer server = bind();
                SsczRoutes.register(server);
                TtzcRoutes.register(server);
                server.http.start();
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("stub server can't listen on " + PORT, e);
            }
        }
        return running;
    }

    /** Waits up to two minutes for the port when another process (an earlier run) still holds it. */
    private static StubServer bind() throws IOException {
        for (int waited = 0; ; waited++) {
            try {
                return new StubServer(PORT);
            } catch (java.net.BindException e) {
                if (waited >= 240) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + PORT;
    }

    /** An exact path, or a prefix when the path ends with "/" (the longest prefix wins). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path) {
        Handler exact = routes.get(path);
        if (exact != null) return exact;
        String best = null;
        for (String p : routes.keySet()) {
            if (p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = find(request.path);
            reply = handler == null ? Reply.status(404, "no such page: " + request.path) : handler.handle(request);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
