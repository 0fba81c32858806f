/*
 * Keeps one shared Gson instance for every caller of getGson.
 */
package com.lanberio.data;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
