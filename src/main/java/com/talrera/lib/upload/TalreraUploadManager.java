/*
 * Uploads one local file per call with a multipart POST through TalreraHttp, naming it from the
 * caller's key or a generated one, and reads the stored file's address from the JSON reply. Type
 * supplies the servlet path, suffix and folder sent with each upload. Results reach the
 * IUploadCallback on the main thread, where an unusable reply counts as a failure with code -1.
 */
package com.talrera.lib.upload;

import android.text.TextUtils;

import com.talrera.lib.http.OnTalreraResponseListener;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a file to the upload server: a multipart POST to uploadUrl + servlet with the parts
 * "file", "key" (the stored name), "suffix" and "folder". The server answers with JSON
 * {"url": "..."} for the stored file.
 */
public class TalreraUploadManager {

    private final String uploadUrl;
    private final Type type;

    private TalreraUploadManager(String uploadUrl, Type type) {
        this.uploadUrl = uploadUrl;
        this.type = type;
    }

    public static TalreraUploadManager createQiniuUpload(String uploadUrl, Type type) {
        return new TalreraUploadManager(uploadUrl, type);
    }

    /**
     * @param key 存储的文件名，为空时按时间生成
     */
    public void upload(String key, String filePath, final IUploadCallback callback) {
        if (TextUtils.isEmpty(key)) {
            // The generated name is the current time in milliseconds, a dot and the type's suffix.
            key = System.currentTimeMillis() + "." + type.suffix;
        }
        // A slash is added only when uploadUrl lacks a trailing one.
        String url = uploadUrl.endsWith("/") ? uploadUrl + type.servlet : uploadUrl + "/" + type.servlet;
        TalreraRequestParams params = new TalreraRequestParams(url);
        params.add("file", new File(filePath));
        params.add("key", key);
        params.add("suffix", type.suffix);
        params.add("folder", type.folder);
        TalreraHttp.createHttp().post(params, String.class, new OnTalreraResponseListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(TalreraResponse<String> response) {
                String fileUrl = null;
                try {
                    // A reply that is not JSON is caught here, and a missing url field leaves
                    // fileUrl null; both end in onUploadFail(-1).
                    fileUrl = new JSONObject(response.get()).optString("url", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(fileUrl)) {
                    callback.onUploadFail(-1);
                } else {
                    callback.onComplete(fileUrl);
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode) {
                // errorCode is the HTTP status, or -1 when no reply came or it could not be read.
                callback.onUploadFail(errorCode);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
