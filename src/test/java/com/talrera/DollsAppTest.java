package com.talrera;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrera.module.main.HomeActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the my-dolls, shipping and orders tests: Home's Me tab as a logged-in user reaches it. */
@Config(shadows = de.greenrobot.event.ShadowEventBus.class, instrumentedPackages = "de.greenrobot.event")
public abstract class DollsAppTest extends AppTest {

    /** Each test starts from the seed: the server stand-in is started afresh. */
    @Before
    public void freshServer() throws Exception {
        GameServer.stop();
        GameServer.start(GameServer.portOfSetting());
    }

    /** The main looper's clock moves on as the test waits, so delayed posts (refreshes, timers) come due. */
    @Override
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Home after a saved login, on the Me tab. */
    Activity home(String phone) throws Exception {
        return home(phone, 4);
    }

    /** Home after a saved login, on one of its tabs. */
    Activity home(String phone, int tab) throws Exception {
        loginAs(phone);
        Activity home = follow(launch());
        assertEquals(HomeActivity.class, home.getClass());
        ((HomeActivity) home).setTab(tab);
        idle();
        return home;
    }

    /** Clicks a view once it shows, and starts the screen it opens. */
    Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return follow(from);
    }

    void click(Activity in, int id) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = shown(in.getWindow().getDecorView(), id)) != null);
        found[0].performClick();
        idle();
    }

    /** The first shown view with an id. */
    static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = shown(((ViewGroup) view).getChildAt(i), id);
                if (v != null) return v;
            }
        return null;
    }

    /** Clicks a view of the dialog showing last, once it shows. */
    void clickInDialog(int id) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The shown view of the dialog showing last that shows a text. */
    View dialogText(String text) throws InterruptedException {
        View[] found = new View[1];
        try {
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            StringBuilder tree = new StringBuilder();
            if (ShadowDialog.getLatestDialog() != null) dump(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "", tree);
            throw new AssertionError("no \"" + text + "\" in dialog " + ShadowDialog.getLatestDialog() + "\n" + tree);
        }
        return found[0];
    }

    void waitForToast(String text) throws InterruptedException {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + ShadowToast.getTextOfLatestToast() + "\", not \"" + text + "\"");
        }
    }

    /** Hands a finished screen's result to the screen that started it for one, as Android does. */
    void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    static String tree(Activity activity) {
        StringBuilder tree = new StringBuilder();
        dump(activity.getWindow().getDecorView(), "", tree);
        return tree.toString();
    }

    static void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(v.getVisibility() == View.VISIBLE ? "" : " hidden").append('\n');
        if (v instanceof ViewGroup && indent.length() < 40)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }

    /** The shown view that shows a text, once it shows. */
    View textView(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Taps a view as a finger does: the innermost view under it that takes clicks gets it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The visible texts of a screen. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(activity) + "\n" + tree(activity));
        }
    }

    /** The list item that shows a text, scrolled to as a user does, once it shows. */
    View item(Activity activity, int listId, String text) throws InterruptedException {
        View[] found = new View[1];
        int[] next = new int[1];
        try {
            waitFor(() -> {
                RecyclerView list = activity.findViewById(listId);
                if (list == null || list.getAdapter() == null) return false;
                for (int k = 0; k < list.getChildCount(); k++) {
                    List<String> t = new ArrayList<>();
                    collectTexts(list.getChildAt(k), t);
                    if (t.stream().anyMatch(s -> s.contains(text))) return (found[0] = list.getChildAt(k)) != null;
                }
                int count = list.getAdapter().getItemCount();
                if (count > 0) list.scrollToPosition(next[0]++ % count);
                return false;
            });
        } catch (AssertionError e) {
            RecyclerView list = activity.findViewById(listId);
            throw new AssertionError("no \"" + text + "\" in list " + (list == null ? "absent" : list.getAdapter() == null ? "without adapter"
                    : list.getAdapter().getItemCount() + " items, " + list.getChildCount() + " shown, " + list.getWidth() + "x" + list.getHeight()
                    + " shown " + list.isShown() + " layoutRequested " + list.isLayoutRequested() + " " + list.getLayoutManager() + " parent " + ((View) list.getParent()).getHeight() + "\n" + tree(activity)));
        }
        return found[0];
    }
}
