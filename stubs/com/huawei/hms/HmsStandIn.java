// Stand-in for the Huawei HMS account and in-app purchase SDK (not served): sign-in answers "not signed in" and purchases answer unpaid, unless a test has set an account or a paid order.
package com.huawei.hms;

import android.app.Activity;

public class HmsStandIn {

    /** The signed-in account a test has set, or null. */
    public static class SignInAccount {
        public final String unionId;
        public final String nickname;
        public final String avatar;

        public SignInAccount(String unionId, String nickname, String avatar) {
            this.unionId = unionId;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    private static SignInAccount signedIn;
    private static String paidOrderId;

    public static void connect(Activity activity) {
    }

    /** @return the signed-in account, or null when not signed in */
    public static synchronized SignInAccount signIn(Activity activity) {
        return signedIn;
    }

    /** @return the order id of a paid purchase, or null when unpaid */
    public static synchronized String purchase(String productId) {
        String orderId = paidOrderId;
        paidOrderId = null;
        return orderId;
    }

    /** Test hook: the account the next sign-ins answer with (null: not signed in). */
    public static synchronized void setSignedIn(SignInAccount account) {
        signedIn = account;
    }

    /** Test hook: the next purchase is paid with this order id. */
    public static synchronized void setNextPaidOrder(String orderId) {
        paidOrderId = orderId;
    }
}
