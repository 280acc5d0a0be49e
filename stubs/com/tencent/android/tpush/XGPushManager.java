// Stand-in for the XG push SDK (not served, no push service here): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    /** Nothing is sent and nothing is kept. */
    public static void bindAccount(Context context, String account) {
    }
}
