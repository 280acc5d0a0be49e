/*
 * Sends GET and POST requests and file downloads through one shared OkHttpClient, and returns
 * every outcome to the listener on the main thread. get and post only build the request, get with
 * query parameters and post with a form or multipart body, then hand it to execute, which converts
 * the reply to text or a Gson object. download writes the body straight to a file and can resume
 * it with a Range header. OkHttp's threads do the network and file work, and mainHandler carries
 * each callback across.
 */
package com.talrera.lib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP requests and downloads over OkHttp. Replies are delivered on the main thread.
 */
public class TalreraHttp {

    /**
     * Error code passed to onFailed when no HTTP reply came or the body could not be read or
     * converted.
     */
    private static final int CLIENT_ERROR = -1;
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TalreraHttp() {
    }

    public static TalreraHttp createHttp() {
        return new TalreraHttp();
    }

    /**
     * Created on first use and shared by all instances; synchronized so two threads cannot each
     * build a client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public <T> void get(TalreraRequestParams params, Class<T> clazz, OnTalreraResponseListener<T> listener) {
        HttpUrl url = HttpUrl.get(params.getUrl());
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(builder.build()).get().build(), clazz, listener);
    }

    /**
     * 有文件时以 multipart 发送，否则以表单发送
     */
    public <T> void post(TalreraRequestParams params, Class<T> clazz, OnTalreraResponseListener<T> listener) {
        RequestBody body;
        // Without files a url-encoded form is sent; with at least one file, every parameter
        // becomes a multipart form part next to the files.
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.files.entrySet()) {
                File file = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        execute(new Request.Builder().url(params.getUrl()).post(body).build(), clazz, listener);
    }

    private <T> void execute(Request request, final Class<T> clazz, final OnTalreraResponseListener<T> listener) {
        // onStart runs on the calling thread before the request is queued, unlike the other
        // callbacks.
        listener.onStart();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e, CLIENT_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        failed(new IOException("HTTP " + response.code()), response.code());
                        return;
                    }
                    String text = body != null ? body.string() : "";
                    // A String class receives the raw body; any other class is parsed by Gson, and
                    // a parse error is caught below and reported as -1.
                    final T result = clazz == String.class ? clazz.cast(text) : new Gson().fromJson(text, clazz);
                    // Conversion happens off the main thread; only the callbacks are posted,
                    // onSucceed then onFinish.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSucceed(new TalreraResponse<>(result));
                            listener.onFinish();
                        }
                    });
                } catch (Exception e) {
                    failed(e, CLIENT_ERROR);
                }
            }

            // Each failure path posts onFailed followed by onFinish, so both outcomes end with
            // onFinish.
            private void failed(final Exception e, final int code) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(e, code);
                        listener.onFinish();
                    }
                });
            }
        });
    }

    /**
     * 下载文件到 dir/fileName
     *
     * @param isRange   文件已部分存在时断点续传
     * @param deleteOld 开始前删除已有文件
     */
    public void download(String url, String dir, String fileName, boolean isRange, boolean deleteOld,
                         final CommonDownloadListener listener) {
        final File file = new File(dir, fileName);
        if (deleteOld && file.exists()) {
            file.delete();
        }
        // Resuming starts from the existing file's length, so with isRange and 1000 bytes on disk
        // the request asks for bytes=1000-; after deleteOld the file is gone and the download
        // starts at 0.
        final long rangeStart = isRange && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (rangeStart > 0) {
            builder.header("Range", "bytes=" + rangeStart + "-");
        }
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        error(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Only a 206 reply continues the file; if the server ignores the range and
                    // sends 200, start is 0 and the file is rewritten from the beginning.
                    final boolean resumed = rangeStart > 0 && response.code() == 206;
                    final long start = resumed ? rangeStart : 0;
                    // total is the whole file size: 1000 bytes on disk plus a 4000-byte partial
                    // body gives 5000; an unknown body length gives -1.
                    final long total = body.contentLength() < 0 ? -1 : start + body.contentLength();
                    final TalreraHeaders headers = new TalreraHeaders(response.headers());
                    // onStart is only posted, so the listener may run while the bytes are still
                    // being written.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(resumed, start, headers, total);
                        }
                    });
                    // Missing folders of dir are created before the file is opened.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, resumed)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // onFinish is posted only after the whole body has been written and both
                    // streams closed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    error(e);
                }
            }

            // Errors post only onDownloadError; onFinish is not called for a failed download.
            private void error(final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadError(e);
                    }
                });
            }
        });
    }
}
