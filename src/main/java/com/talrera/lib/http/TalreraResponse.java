package com.talrera.lib.http;

/**
 * A successful reply, converted to the requested type.
 */
public class TalreraResponse<T> {

    private final T result;

    TalreraResponse(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
