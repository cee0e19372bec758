/*
 * Stand-in lottery server: the endpoints of the sscz app.
 */
package com.talviren.stubserver;

public final class SsczRoutes {

    private SsczRoutes() {
    }

    public static void register(StubServer server) {
    }
}
