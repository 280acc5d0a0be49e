package com.talrera.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.FloatInfo;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.cash.BindAlipayActivity;
import com.talrera.module.coin.MonthCardActivity;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.feedback.FeedbackActivity;
import com.talrera.module.sign.SignActivity;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.module.vip.VipActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.talrera.repository.GameRestore;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * 通用工具: the app:// router, screen sizes, clipboard, keyboard and small formatting helpers.
 */
public class APPUtils {

    /**
     * Prefix that marks an in-app route. Any other link is treated as a web address or dropped.
     */
    private static final String APP_SCHEME = "app://";
    /**
     * Time in ms of the last accepted tap, shared by every caller of isFastClick.
     */
    private static long lastClickTime;

    /**
     * 统一跳转. An app:// link opens the screen its action names; any other address opens in the
     * web view. Unknown actions are ignored.
     * <ul>
     * <li>jump_home?index=N: home tab N (HomeActivity reads the link itself)</li>
     * <li>jump_dollpage / lookRank: home tab 0 / 1</li>
     * <li>myWallet, mydolls, invitePage, myVipPage, couponPage, jump_collection, feedBackPage,
     * bind_alipay, kefuPage, signIn, taskCenter, monthCard?index=N</li>
     * <li>machineInfo?roomId=..&amp;dollImage=..&amp;dollId=..: the live room</li>
     * <li>dollRoomPage?dollId=..: the rooms of a doll</li>
     * </ul>
     */
    public static void dealUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        // A non-app link opens in the web view only when it starts with http (which also covers
        // https); any other scheme is dropped silently.
        if (!url.startsWith(APP_SCHEME)) {
            if (url.startsWith("http")) {
                WebViewActivity.toWebView(context, url);
            }
            return;
        }
        Intent intent = null;
        // Matching uses contains, and the first matching branch wins, so order matters: a link
        // holding both jump_home and mydolls goes home. A new action whose name contains an
        // earlier action's name must be placed before that action.
        if (url.contains("jump_home")) {
            intent = new Intent(context, HomeActivity.class);
            // The whole link is passed as data, so HomeActivity reads the index parameter itself.
            intent.setData(Uri.parse(url));
        } else if (url.contains("jump_dollpage")) {
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("pos", 0);
        } else if (url.contains("lookRank")) {
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("pos", 1);
        } else if (url.contains("myWallet")) {
            intent = new Intent(context, BuyActivity.class);
        } else if (url.contains("mydolls")) {
            intent = new Intent(context, MyDollActivity.class);
        } else if (url.contains("invitePage")) {
            intent = new Intent(context, NewInviteFriendActivity.class);
        } else if (url.contains("myVipPage")) {
            intent = new Intent(context, VipActivity.class);
        } else if (url.contains("couponPage")) {
            intent = new Intent(context, CouponActivity.class);
        } else if (url.contains("jump_collection")) {
            intent = new Intent(context, DollsCollectionActivity.class);
        } else if (url.contains("feedBackPage")) {
            intent = new Intent(context, FeedbackActivity.class);
        } else if (url.contains("bind_alipay")) {
            intent = new Intent(context, BindAlipayActivity.class);
        } else if (url.contains("signIn")) {
            intent = new Intent(context, SignActivity.class);
        } else if (url.contains("taskCenter")) {
            intent = new Intent(context, TaskHomeActivity.class);
        } else if (url.contains("monthCard")) {
            intent = new Intent(context, MonthCardActivity.class);
            String index = getValueByName(url, "index");
            // An empty or absent index means tab 0. A non-numeric index such as "a" throws
            // NumberFormatException out of dealUrl.
            intent.putExtra("index", TextUtils.isEmpty(index) ? 0 : Integer.parseInt(index));
        } else if (url.contains("machineInfo?roomId")) {
            WaWaListInfo info = new WaWaListInfo();
            info.setRoomId(getValueByName(url, "roomId"));
            info.setDollImage(getValueByName(url, "dollImage"));
            info.setDollId(getValueByName(url, "dollId"));
            intent = new Intent(context, WaWaLiveRoomActivity.class);
            intent.putExtra("info", info);
        } else if (url.contains("dollRoomPage?dollId")) {
            intent = new Intent(context, WaWaListActivity.class);
            intent.putExtra("doll", url.substring(url.lastIndexOf("=") + 1));
        } else if (url.contains("kefuPage")) {
            // The chat launcher needs a BaseActivity, so from any other context the link is
            // ignored. The method returns early because this branch starts no Intent.
            if (context instanceof BaseActivity) {
                KefuChatLauncher.create((BaseActivity) context).launch(null);
            }
            return;
        }
        if (intent == null) {
            LogUtils.info("dealUrl: no screen for " + url);
            return;
        }
        // Starting an Activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Value of a query parameter of a link, or "" when absent. Example: ("a://b?x=1&amp;y=2", "y")
     * gives "2".
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) return "";
        // Only the text after the first '?' is searched. Values are returned raw, without URL
        // decoding.
        int q = url.indexOf('?');
        if (q < 0) return "";
        String[] pairs = url.substring(q + 1).split("&");
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs that have no name, such as "=5". When a name repeats, its first
            // value wins.
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Follows the same new-task rule as dealUrl for non-Activity contexts.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Restores the saved account when the in-memory one was lost (e.g. the process was restarted).
     */
    public static void checkAccount() {
        // Fills in the account only when the in-memory copy is missing, and never overwrites a
        // loaded account. The JSON stored under save_my_account_data is parsed into Account.
        if (App.myAccount == null || App.myAccount.data == null) {
            String saved = (String) SPUtils.get(App.mContext, "save_my_account_data", "");
            if (!TextUtils.isEmpty(saved)) {
                App.myAccount = JSON.parseObject(saved, Account.class);
            }
        }
    }

    /**
     * Loads the floating buttons and keeps them in HomeActivity.floatingModel.
     */
    public static void getFloatButtonList(String position) {
        // Without a signed-in account, no request is made.
        if (App.myAccount == null || App.myAccount.data == null) return;
        App.retrofit.create(DollService.class).reqFloatButton(App.myAccount.data.sid, App.platForm, position)
                .enqueue(new Tcallback<BaseEntity<FloatInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<FloatInfo> entity, int id) {
                        // Only a callback with id above zero and non-null data replaces
                        // HomeActivity.floatingModel; otherwise the previous model stays.
                        if (id > 0 && entity != null && entity.data != null) {
                            HomeActivity.floatingModel = entity.data;
                        }
                    }
                }.showToast(false));
    }

    public static <T> T getService(Class<T> service) {
        return App.retrofit.create(service);
    }

    /**
     * True when the newest version (e.g. "1.2.10") is above App.curVersion (e.g. "1.2.9").
     */
    public static boolean needUpdate(String newestVersion) {
        // Returns false when either version is empty, so a missing current version never prompts
        // an update.
        if (TextUtils.isEmpty(newestVersion) || TextUtils.isEmpty(App.curVersion)) return false;
        String[] newest = newestVersion.trim().split("\\.");
        String[] current = App.curVersion.trim().split("\\.");
        // Parts are compared numerically from left to right, and a missing part counts as 0.
        // "1.2.10" against "1.2.9" compares 10 with 9 and returns true; "1.2" against "1.2.0" ends
        // equal and returns false.
        int n = Math.max(newest.length, current.length);
        for (int i = 0; i < n; i++) {
            int a = i < newest.length ? parseIntSafe(newest[i]) : 0;
            int b = i < current.length ? parseIntSafe(current[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    private static int parseIntSafe(String s) {
        try {
            // Non-digits are stripped first, so "3beta" reads as 3. A part with no digits, or one
            // too long for int, throws and is read as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A saved round can be resumed for 18 s after the Catch was acknowledged, or 48 s after the
     * start when it was not.
     */
    public static boolean overRestoreTime(GameRestore restore) {
        // restore must be non-null. Example: a round with catched true, saved 20 000 ms ago, gives
        // 20000 > 18000, so it is too late; with catched false the same age is still inside 48000.
        long elapsed = System.currentTimeMillis() - restore.getTime();
        return elapsed > (restore.isCatched() ? 18000L : 48000L);
    }

    public static boolean sdk(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * Version name (true) or version code (false) of this app.
     */
    public static String getVersion(Context context, boolean name) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is returned as decimal text. A NameNotFoundException for the package
            // yields "".
            return name ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isHuaweiFlavor() {
        return false;
    }

    /**
     * Whether this build carries the customer-service chat.
     */
    public static boolean supportKefu() {
        return true;
    }

    /**
     * Device id: the IMEI where readable, else the Android id.
     */
    @SuppressWarnings("MissingPermission")
    public static String getIMEI() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) App.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id can throw without the phone-state permission. Such an
            // exception is logged here and the ANDROID_ID fallback below is used.
            if (tm != null) imei = tm.getDeviceId();
        } catch (Exception e) {
            LogUtils.info("getIMEI: " + e);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(App.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null.
        return imei == null ? "" : imei;
    }

    public static String getRequestId() {
        // Gives 32 hex characters: a random UUID with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Random string of letters and digits, e.g. for stanza ids.
     */
    public static String getRandomCharAndNumr(int length) {
        // 62 symbols, each drawn with a new java.util.Random per call. A length of 0 gives "".
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Image address: a relative path is put under App.LOADIMAGE_URL.
     */
    public static String getImgUrl(String path) {
        // Null, empty and http or https addresses are returned unchanged. Otherwise the path is
        // appended with no separator added, so "a/b.png" becomes App.LOADIMAGE_URL + "a/b.png".
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return path;
        return App.LOADIMAGE_URL + path;
    }

    /**
     * "10087@mk" → "10087".
     */
    public static String getUserNameByMk(String from) {
        if (from == null) return "";
        int at = from.indexOf('@');
        // Input without '@' is returned unchanged; null gives "".
        return at < 0 ? from : from.substring(0, at);
    }

    public static String getAddress(AddressEntity.DataBean.AddrsBean addr) {
        if (addr == null) return "";
        // Parts are joined without separators, and a null part adds nothing.
        return nullToEmpty(addr.getProvince()) + nullToEmpty(addr.getCity()) + nullToEmpty(addr.getArea())
                + nullToEmpty(addr.getTown()) + nullToEmpty(addr.getAddr());
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * "13812345678" → "138****5678".
     */
    public static String dealPhoneNumber(String phone) {
        // Null, or fewer than 11 characters, is returned as is. Longer input keeps its first 3 and
        // last 4 characters: "861381234567" becomes "861****4567".
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first maxLength characters and adds "..." when cut.
     */
    public static String substringText(String text, int maxLength) {
        // maxLength must not be negative when the text is longer. For example, "abcdef" with 3
        // gives "abc...".
        if (text == null || text.length() <= maxLength) return text;
        return text.substring(0, maxLength) + "...";
    }

    /**
     * "5.0" → "5", "5.50" → "5.5".
     */
    public static String subZeroAndDot(String s) {
        if (s == null) return "";
        // Only strings with a '.' after the first character are trimmed, so "100" keeps its zeros.
        // Trailing zeros go first, then a trailing dot: "5.00" becomes "5." and then "5".
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * Coin pile picture for an amount.
     */
    public static int getCoinRes(int amount) {
        return R.drawable.app_launcher;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Throttles taps: true when the previous tap was less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected tap does not move lastClickTime. With an accepted tap at 0 ms, a tap at 300
        // ms is rejected and a tap at 600 ms is accepted.
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network info is null when there is no network; isConnected tells whether it
        // can carry data now.
        return info != null && info.isConnected();
    }

    public static void copyText(Activity activity, String text) {
        copyToClipboard(activity, text);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and replaces the current clip.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static int getStatusBarHeight() {
        // Looks up the framework's status_bar_height dimension by name, and returns 0 when the
        // platform defines none.
        int id = App.mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? App.mContext.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * percent of the screen width, in pixels: getWidth(ctx, 2.4f) on a 1080 px screen is 25.
     */
    public static int getWidth(Context context, float percent) {
        // The percent is of the screen width, and the result is truncated rather than rounded.
        return (int) (getWidth(context) * percent / 100f);
    }

    /**
     * Sizes a view to percent of the screen width: type 0 the width, 1 width and height, 2 the
     * height.
     */
    public static void setPercentSize(View view, int type, float percent) {
        int size = getWidth(view.getContext(), percent);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Nothing happens when the view has no layout params yet, such as before it is added to a
        // parent. A type other than 0, 1 or 2 sets neither side.
        if (lp == null) return;
        if (type == 0 || type == 1) lp.width = size;
        if (type == 1 || type == 2) lp.height = size;
        view.setLayoutParams(lp);
    }

    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Falls back to the decor view's window token when nothing has focus, so the keyboard
            // is still hidden.
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideKeyBoard(Activity activity) {
        hideInputMethod(activity);
    }

    public static void showSoftInput(EditText editText) {
        // The view is focused first, because the input method shows the keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard, so calling it while the keyboard is already shown hides it.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Sign-in dialog sparkle: the sun turns, sparks and stars blink; runs until cancelled.
     */
    public static AnimatorSet showStarAnimation(ImageView bgSpark, ImageView sunSpark, ImageView bgStar) {
        // Rotation takes 6 s per turn, and the two blinks run 1.5 s each in opposite phase. All
        // three repeat forever, so the caller must cancel the returned set to stop them.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(sunSpark, "rotation", 0f, 360f);
        rotate.setDuration(6000);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator spark = ObjectAnimator.ofFloat(bgSpark, "alpha", 1f, 0.3f, 1f);
        spark.setDuration(1500);
        spark.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator star = ObjectAnimator.ofFloat(bgStar, "alpha", 0.3f, 1f, 0.3f);
        star.setDuration(1500);
        star.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotate, spark, star);
        set.start();
        return set;
    }
}
