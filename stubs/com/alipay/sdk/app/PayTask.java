// Stand-in for the Alipay SDK (not served): payV2 answers "6001" (cancelled, unpaid) unless a test has set the next answer with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        synchronized (PayTask.class) {
            result.put("resultStatus", nextResultStatus != null ? nextResultStatus : "6001");
            nextResultStatus = null;
        }
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /** Test hook: the resultStatus of the next payV2 call (e.g. "9000"). */
    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
