/*
 * Runs GET or POST requests through TalreraHttp and hands the raw response text to a
 * ResultCallback. Both entry points build a TalreraRequestParams from a map: File values go
 * through the File overload of add, and all other values are cast to String. On success the string
 * is delivered with SUCCESS_CODE; on failure, null is delivered with the library's error code. The
 * onStart and onFinish hooks do nothing.
 */
package com.talrera.net;

import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.http.OnTalreraResponseListener;
import com.talrera.module.base.ResultCallback;
import com.talrera.util.LogUtils;

import java.io.File;
import java.util.Map;

/**
 * <p>Title:NetRequest</p>
 * <p>Description:网络请求工具类</p>
 */
public class NetRequest {

    /**
     * Passed as the code on every success in this class. Tcallback also compares Retrofit's HTTP
     * status against this value.
     */
    public static final int SUCCESS_CODE = 200;
    public static final int CLIENT_ERROR_CODE = -1;

    /**
     * 获取请求实体
     * @param path 地址
     * @param params params
     * @return 请求参数
     */
    private static TalreraRequestParams getRequestParams(String path, Map<String, Object> params) {
        TalreraRequestParams requestParams = new TalreraRequestParams(path);

        // A null map yields parameters that carry only the path.
        if (params != null) { // 参数不为空
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object valOj = params.get(key);
                // Values must be File or String. Any other type, such as an Integer, fails the
                // String cast with ClassCastException, and a null value passes the cast as null.
                if (valOj instanceof File) {
                    requestParams.add(key, (File) valOj);
                } else {
                    requestParams.add(key, (String) valOj);
                }
            }
        }
        return requestParams;
    }

    /**
     * Fetches the URL with TalreraHttp GET and asks for the body as a String. callBack may be
     * null; in that case a successful response is dropped and nothing is logged.
     */
    public static void startGetRequest(String url, Map<String, Object> params, final ResultCallback
            callBack) {
        TalreraRequestParams requestParams = getRequestParams(url, params);
        TalreraHttp http = TalreraHttp.createHttp();
        http.get(requestParams, String.class, new OnTalreraResponseListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(TalreraResponse<String> response) {
                if (callBack != null) {
                    String obj=response.get();
                    callBack.onResult(obj, SUCCESS_CODE);
                    LogUtils.d("RECV：" + obj);
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode) {
                // 失败
                if (callBack != null) {
                    // errorCode comes straight from TalreraHttp, so it need not be an HTTP status.
                    callBack.onResult(null, errorCode);
                }
                // Logged even when callBack is null, unlike the success path.
                LogUtils.e("RECV：错误码：" + errorCode + "/" + e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Follows the same flow as startGetRequest but sends the request with TalreraHttp POST, using
     * the same String-or-File parameter conversion.
     */
    public static void startPostRequest(String url, Map<String, Object> params, final ResultCallback
            callBack) {
        TalreraRequestParams requestParams = getRequestParams(url, params);
        TalreraHttp http = TalreraHttp.createHttp();
        http.post(requestParams, String.class, new OnTalreraResponseListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(TalreraResponse<String> response) {
                if (callBack != null) {
                    String obj=response.get();
                    callBack.onResult(obj, SUCCESS_CODE);
                    LogUtils.d("RECV：" + obj);
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode) {
                if (callBack != null) {
                    callBack.onResult(null, errorCode);
                }
                LogUtils.e("RECV：错误码：" + errorCode + "/" + e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
