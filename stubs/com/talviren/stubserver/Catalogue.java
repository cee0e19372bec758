/*
 * Stand-in lottery server: its fixed data (games, odds, channels, banks, promotions, lines), read
 * once from catalogue.json beside this class, one section per app.
 */
package com.talviren.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class Catalogue {

    private static JsonObject all;

    private Catalogue() {
    }

    /** The "sscz" or "ttzc" part of the data file. */
    public static synchronized JsonObject section(String app) {
        if (all == null) {
            try (Reader in = new InputStreamReader(Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
                all = JsonParser.parseReader(in).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("catalogue.json can't be read", e);
            }
        }
        return all.getAsJsonObject(app);
    }
}
