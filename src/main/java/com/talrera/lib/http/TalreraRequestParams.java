package com.talrera.lib.http;

import com.talrera.module.app.AppConfig;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Address and parameters of a request. An address without a scheme is taken relative to the
 * server address of AppConfig.
 */
public class TalreraRequestParams {

    private final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public TalreraRequestParams(String url) {
        this.url = url;
    }

    /**
     * null 值不发送
     */
    public void add(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void add(String key, File file) {
        if (file != null) {
            files.put(key, file);
        }
    }

    String getUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return AppConfig.getServerUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
