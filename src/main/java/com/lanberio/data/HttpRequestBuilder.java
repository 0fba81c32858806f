package com.lanberio.data;

import okhttp3.HttpUrl;

/**
 * Builds a request to the data server: serverUrl (handed on by BaseDataApi) plus a path, or a
 * full URL in place of the path.
 */
public class HttpRequestBuilder {
    static String serverUrl;

    private String path;

    public static HttpRequestBuilder getInstance() {
        return new HttpRequestBuilder();
    }

    public HttpRequestBuilder path(String path) {
        this.path = path;
        return this;
    }

    public HttpRequest body(String body) {
        return new HttpRequest(HttpUrl.get(serverUrl).resolve(path), body);
    }
}
