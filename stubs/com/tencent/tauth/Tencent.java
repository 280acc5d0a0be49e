// Stand-in for the QQ open SDK (not served, no QQ here): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** No QQ share is ever started here, so no result is ours: returns false and calls nothing. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** QQ is not installed here: a share is answered at once with an error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** Like shareToQQ. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private static void notInstalled(IUiListener listener) {
        if (listener == null) return;
        UiError error = new UiError();
        error.errorMessage = "QQ is not installed";
        listener.onError(error);
    }
}
