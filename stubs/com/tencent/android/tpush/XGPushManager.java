// Stand-in for the XG push SDK (not served, no push service here): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    /** The account last bound; nothing is sent. */
    private static volatile String boundAccount;

    public static void bindAccount(Context context, String account) {
        boundAccount = account;
    }
}
