/*
 * Represents one JSON POST to a URL fixed at creation. newCall adds commonParams as query
 * parameters and creates an OkHttp Call on a single client shared by every request. commonParams
 * is public and must be assigned between creation and newCall.
 */
package com.lanberio.data;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A JSON POST to the data server; the common params go in the query string.
 */
public class HttpRequest {
    /**
     * One shared client, so every request shares its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public Map<String, String> commonParams;

    private final HttpUrl url;
    private final String body;

    HttpRequest(HttpUrl url, String body) {
        this.url = url;
        this.body = body;
    }

    public Call newCall() {
        HttpUrl.Builder builder = url.newBuilder();
        // The map order is unspecified, so the query parameter order can differ between calls;
        // OkHttp adds a null value as a bare parameter name.
        for (Map.Entry<String, String> param : commonParams.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        // The body string is sent as is under the JSON media type with charset UTF-8.
        Request request = new Request.Builder().url(builder.build()).post(RequestBody.create(body, JSON)).build();
        return CLIENT.newCall(request);
    }
}
