/*
 * Stand-in lottery server: the endpoints of the ttzc app.
 */
package com.talviren.stubserver;

public final class TtzcRoutes {

    private TtzcRoutes() {
    }

    public static void register(StubServer server) {
    }
}
