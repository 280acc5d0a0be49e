package com.talrera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrera.module.main.HomeActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

/** Steps shared by the my-dolls, shipping, address, orders and favourites tests. */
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
    @Override
    protected HomeActivity home(String phone) throws Exception {
        return home(phone, 4);
    }

    HomeActivity home(String phone, int tab) throws Exception {
        HomeActivity home = super.home(phone);
        home.setTab(tab);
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
        waitFor(() -> (found[0] = find(in.getWindow().getDecorView(), v -> v.getId() == id)) != null);
        found[0].performClick();
        idle();
    }

    /** Clicks a view of the dialog showing last, once it shows. */
    void clickInDialog(int id) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The shown view that shows a text, once it shows; dialogText: in the dialog showing last. */
    View textView(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), shows(text))) != null);
        return found[0];
    }

    View dialogText(String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && (found[0] = find(dialog.getWindow().getDecorView(), shows(text))) != null;
        });
        return found[0];
    }

    static Predicate<View> shows(String text) {
        return v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    /** Taps a view as a finger does: the innermost view under it that takes clicks gets it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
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

    void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(activity));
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
                    if (texts(list.getChildAt(k)).stream().anyMatch(s -> s.contains(text))) return (found[0] = list.getChildAt(k)) != null;
                }
                int count = list.getAdapter().getItemCount();
                if (count > 0) list.scrollToPosition(next[0]++ % count);
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in the list of " + texts(activity));
        }
        return found[0];
    }
}
