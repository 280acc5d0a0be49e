package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrera.bean.Account;
import com.talrera.module.app.App;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginApi;
import com.talrera.stub.im.ImServer;
import com.talrera.stub.server.GameServer;
import com.talrera.util.SPUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.ShadowEventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app in its host, Robolectric, on a phone-sized screen against the server stand-in on the
 * app's server setting: starts activities the way Android does, follows the ones the app starts, and
 * writes each screen as a PNG (target/screens) with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppTest.RealTabHost.class, AppTest.RealTabSpec.class, ShadowEventBus.class},
        instrumentedPackages = "de.greenrobot.event")
public abstract class AppTest {
    /** Robolectric's own TabHost shadow keeps the tab views out of the TabWidget: the real one runs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start(GameServer.portOfSetting());
        ImServer.start(ImServer.portOfSetting());
    }

    /**
     * As a new process: a new EventBus (screens of an earlier test stay registered on the static
     * one), and ButterKnife's click debouncer on (a main-looper message that a finished test never
     * runs turns it back on).
     */
    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // As on a device, the app's task reports the resumed activity on top (Robolectric's reports no task).
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            }

            public void onActivityCreated(Activity a, Bundle state) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    @AfterClass
    public static void stopServer() {
        ImServer.stop();
        GameServer.stop();
    }

    /** The launcher activity from the manifest's launch intent, as Android starts it. */
    protected Activity launch() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // A device has an id; Robolectric's has none until it is set.
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The user grants what the app asks for.
        shadowOf(context).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        idle();
        return activity;
    }

    /**
     * A saved account, as an earlier phone login leaves it: the code comes from the server
     * stand-in (no SMS is sent), and the next launch goes straight to HomeActivity.
     */
    protected static Account loginAs(String phone) throws Exception {
        LoginApi api = App.retrofit.create(LoginApi.class);
        api.sendSmsCode(phone, "login", "", App.curVersion).execute();
        Account account = api.login(phone, "9774d56d682e549c", "", "", "", App.platForm, App.downLoadUrl, "", "phone", "",
                GameServer.smsCode(phone), "", "", "", App.curVersion, "", "", "", "", "", null, null).execute().body();
        SPUtils.put(App.mContext, "save_my_account_data", JSON.toJSONString(account));
        return account;
    }

    /** Home after a saved login of the seed's first user. */
    protected HomeActivity home() throws Exception {
        return home("13800000001");
    }

    /** Home after a saved login: the launch goes straight to HomeActivity. */
    protected HomeActivity home(String phone) throws Exception {
        loginAs(phone);
        Activity home = follow(launch());
        assertEquals(HomeActivity.class, home.getClass());
        return (HomeActivity) home;
    }

    /** Waits (running the main looper) until the activity starts another one, then starts that. */
    protected Activity follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return show(start(next[0]));
    }

    /** A pull while the server is down, then one once it is back: each one's spinner stops. */
    protected void pullFailedThenAgain(SmartRefreshLayout swipe) throws Exception {
        GameServer.stop();
        swipe.autoRefresh();
        waitFor(() -> !swipe.isRefreshing());
        GameServer.start(GameServer.portOfSetting());
        swipe.autoRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /**
     * As waitFor, but the main looper's clock moves on as on a device, so delayed posts (refreshes,
     * timers, animations) come due.
     */
    protected void waitTimed(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Writes the screen as target/screens/N-Name.png and prints its visible texts. */
    protected Activity show(Activity activity) {
        picture(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        return activity;
    }

    /** As show for a screen: a dialog's window as target/screens/N-dialog-Name.png, and its texts. */
    static Dialog show(Dialog dialog) {
        picture(dialog.getWindow().getDecorView(), "dialog-" + dialog.getClass().getSimpleName());
        return dialog;
    }

    private static void picture(View root, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[screen] " + name + ": " + texts(root));
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, (++shots) + "-" + name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            System.out.println("[screen] no picture: " + e);
        }
    }

    /** Shown, and at least 32dp each way: a size a finger can tap. */
    static boolean usable(View v) {
        float dp = v.getResources().getDisplayMetrics().density;
        return v.isShown() && v.getWidth() >= 32 * dp && v.getHeight() >= 32 * dp;
    }

    /** A dialog fragment of the given class on screen, at any depth of fragments. */
    static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return cls.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Each view usable, and none over another on screen. */
    static void assertUsable(View... views) {
        List<Rect> seen = new ArrayList<>();
        for (View v : views) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            String name = v.getResources().getResourceEntryName(v.getId()) + r;
            assertTrue(name, usable(v));
            for (Rect o : seen) assertFalse(name + " over " + o, Rect.intersects(o, r));
            seen.add(r);
        }
    }

    /** The visible texts of a screen or a view. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first shown view that matches. */
    static View find(View view, Predicate<View> match) {
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), match);
                if (v != null) return v;
            }
        return null;
    }

    /** The first shown view whose text is exactly the given one. */
    static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static int shots;

    static {
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File f : old) f.delete();
    }

    static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
