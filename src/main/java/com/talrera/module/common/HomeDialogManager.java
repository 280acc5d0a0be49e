/*
 * Queues home-screen dialogs and shows them one at a time on the owning MainFragment's child
 * fragment manager. Entries are added with push. run, which reposts itself on the main-thread
 * Handler, then takes the head entry. A Version opens UpdateDialog, a Coupon winType opens
 * ExpireCouponDialog, and LoginSignInfo and NotificationIq entries are skipped. Each dismissal
 * calls runNext to continue after 200 ms. Token entries hold the head until fillToken supplies
 * their object or clearToken lets them be dropped. EventBus events add version updates and close
 * the dialog tagged for Charge, and destroy must be called to unregister.
 */
package com.talrera.module.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.bean.EventTypes;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.LoginSignInfo;
import com.talrera.bean.im.NotificationIq;
import com.talrera.bean.xml.Version;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.main.MainFragment;
import com.talrera.util.APPUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.Queue;

public class HomeDialogManager implements Runnable {
    private Queue<DialogModel> queue = new LinkedList<>();
    /**
     * True while a queued dialog is on screen. run does nothing until runNext resets it.
     */
    private boolean busy = false;
    /**
     * Set by stop. After that, every pending or new run returns at once.
     */
    private boolean stopped = false;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the manager must be
     * created on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    private MainFragment fragment;

    /**
     * winType values. A window dialog is shown under its value as the fragment tag, which lets
     * dismissDialogByType find it again.
     */
    public static final int Activiy = 0;
    public static final int Coupon = 1;
    public static final int Share = 2;
    public static final int Charge = 3;
    public static final int CouponSend = 4;
    public static final int InviteAward = 5;

    public HomeDialogManager(final MainFragment fragment) {
        this.fragment = fragment;
        // Sticky registration also delivers a version event that was posted before this manager
        // existed.
        EventBus.getDefault().registerSticky(this);
    }

    public void onEventMainThread(MsgEvent e) {
        // 1008 carries a Version. An update dialog is queued and run when APPUtils.needUpdate says
        // so and "pass_update" is not set.
        if (e.what == 1008) {
            EventBus.getDefault().removeStickyEvent(MsgEvent.obtain(1008));
            Version ver = (Version) e.obj;
            if (TextUtils.isEmpty(ver.newestVersion)) {
                return;
            }
            String latest = (String) SPUtils.get(App.mContext, "latest_ver", "");
            Boolean pass_update = (Boolean) SPUtils.get(App.mContext, "pass_update", false);
            if (APPUtils.needUpdate(ver.newestVersion) && !pass_update) {
                push(new DialogModel(ver));
                run();
            }
            /*第一次判断到有新版本时设置标志位*/
            if (!ver.newestVersion.equals(latest)) {
                // Stores the version, download URL and intro and sets "versionDot" only when the
                // version string differs from the stored one, so repeat events for the same
                // version write nothing.
                SPUtils.put(App.mContext, "latest_ver", ver.newestVersion);
                SPUtils.put(App.mContext, "apk_url", ver.downloadAddr);
                SPUtils.put(App.mContext, "alwefjinfo", ver.verIntro);
                SPUtils.put(App.mContext, "versionDot", true);
            }
        } else if (e.what == 2011 ||
                e.what == 2008 ||
                e.what == 2009) {
            // Events 2011, 2008 and 2009 close any dialog shown under tag "3".
            dismissDialogByType(Charge);
        }
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    public void push(DialogModel model) {
        queue.add(model);
    }

    /**
     * Gives the first token whose placeholder has the same class the real object and turns it into
     * a normal entry, so run shows it instead of waiting. Only one token is filled per call.
     */
    public void fillToken(Object obj) {
        for (DialogModel model : queue) {
            if (model.isToken && model.obj.getClass().equals(obj.getClass())) {
                model.obj = obj;
                model.isToken = false;
                break;
            }
        }
    }

    /**
     * Marks the first matching token as not waiting. run then polls and discards it instead of
     * rechecking every 300 ms.
     */
    public void clearToken(Class clazz) {
        for (DialogModel model : queue) {
            if (model.isToken && model.obj.getClass().equals(clazz)) {
                model.shouldWait = false;
                break;
            }
        }
    }

    @Override
    public void run() {
        if (stopped || busy || queue.isEmpty()) {
            return;
        }

        DialogModel currentModel = queue.peek();
        busy = true;
        // a token holds its place until it is filled or cleared
        if (currentModel.isToken) {
            // The head token is not ready, so busy is released and the check repeats in 300 ms.
            if (currentModel.shouldWait) {
                busy = false;
                handler.postDelayed(this, 300);
            } else {
                // A cleared token is discarded without showing anything.
                queue.poll();
                runNext();
            }
            return;
        }


        // Removed before showing, so a dismissal moves on to the following entry.
        currentModel = queue.poll();

        Object obj = currentModel.obj;
        ExposedDialogFragment showDialog = null;
        if (obj instanceof Version) {
            UpdateDialog ud = UpdateDialog.newInstance((Version) obj);
            ud.setOnDismissListening((dialogInterface) -> onUpdateDismissed(dialogInterface))
                    .showAllowingLoss(fragment.getChildFragmentManager(), null);
        } else if (obj instanceof LoginSignInfo
                || obj instanceof NotificationIq) {
            runNext();
        } else {
            switch (currentModel.winType) {
                case Coupon:
                    showDialog = ExpireCouponDialog.newInstance((ExpireCoupon) obj);
                    break;
            }
            // If no dialog matched winType or the fragment is not added, the entry is skipped so
            // the queue keeps moving.
            if (showDialog != null && fragment.isAdded()) {
                showDialog.setOnDismissListening((dialogInterface) -> onWinDismissed(dialogInterface))
                        .showAllowingLoss(fragment.getChildFragmentManager(), "" + currentModel.winType);
            } else {
                runNext();
            }
        }
    }

    private void onUpdateDismissed(DialogInterface dialogInterface) {
        runNext();
    }

    private void onWinDismissed(DialogInterface dialogInterface) {
        runNext();
    }

    public void runNext() {
        // Resetting busy before posting lets the delayed run show the next entry 200 ms later.
        busy = false;
        handler.postDelayed(this, 200);
    }

    public void onEventMainThread(EventTypes.WeiXinPaySuccess e) {
        ToastUtil.showToast(App.mContext, "支付成功");
        dismissDialogByType(Charge);
    }

    private void dismissDialogByType(int type) {
        DialogFragment dialogFragment = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("" + type);
        if (dialogFragment != null) dialogFragment.dismiss();
    }

    /**
     * Empties the queue and stays stopped. A dialog already on screen is not dismissed.
     */
    public void stop() {
        stopped = true;
        queue.clear();
        busy = false;
    }

    public static class DialogModel {

        public Object obj;

        /**
         * Read only for tokens. While it is true, run keeps the token at the head and retries.
         */
        public boolean shouldWait;
        public boolean isToken;

        public int winType;

        /**
         * Creates a normal entry with winType 0 (Activiy).
         */
        public DialogModel(Object obj) {
            this(obj, false, false, 0);
        }

        public DialogModel(Object obj, int winType) {
            this(obj, false, false, winType);
        }

        public DialogModel(Object obj, boolean shouldWait, boolean isToken, int winType) {
            this.obj = obj;
            this.shouldWait = shouldWait;
            this.isToken = isToken;
            this.winType = winType;
        }
    }
}
