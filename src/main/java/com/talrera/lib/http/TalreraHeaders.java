/*
 * Wraps OkHttp reply headers so download listeners read a header by name without OkHttp types.
 */
package com.talrera.lib.http;

import okhttp3.Headers;

/**
 * Headers of a reply.
 */
public class TalreraHeaders {

    private final Headers headers;

    TalreraHeaders(Headers headers) {
        this.headers = headers;
    }

    public String get(String name) {
        return headers.get(name);
    }
}
