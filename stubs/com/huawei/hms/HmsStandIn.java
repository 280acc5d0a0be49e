// Stand-in for the Huawei HMS account and in-app purchase SDK (not served): sign-in answers "not signed in" and purchases answer unpaid.
package com.huawei.hms;

import android.app.Activity;

public class HmsStandIn {

    /** A signed-in account; none is ever answered here. */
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

    public static void connect(Activity activity) {
    }

    /** @return the signed-in account, or null when not signed in: always null here */
    public static SignInAccount signIn(Activity activity) {
        return null;
    }

    /** @return the order id of a paid purchase, or null when unpaid: always null here */
    public static String purchase(String productId) {
        return null;
    }
}
