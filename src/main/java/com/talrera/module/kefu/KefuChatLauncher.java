/*
 * Gets the current user into a helpdesk chat screen through the ChatClient SDK. launch returns if
 * the feature is unsupported, opens the chat for an existing session whose VIP tier still matches,
 * logs out and registers again when it does not, and otherwise registers and logs in. These steps
 * chain through SDK callbacks and post their UI work to the activity's UI thread. The bundle
 * passed to launch stays in a field until openChat forwards it, so a second launch before the chat
 * opens replaces it.
 */
package com.talrera.module.kefu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

/**
 * 客服聊天启动器
 * <p>集中管理 IM 客户注册、登录及跳转到客服聊天界面的逻辑。
 */
public class KefuChatLauncher {

    /**
     * All generated accounts register and log in with this single shared password.
     */
    private static final String KEFU_DEFAULT_PASSWORD = "<kefu-password>";
    /**
     * Chat service number passed to the chat screen and used to look up its conversation just
     * before the screen opens.
     */
    private static final String KEFU_CHANNEL_IM_NUMBER = "<kefu-im-number>";

    private BaseActivity activity;
    /**
     * Set by launch and forwarded to the chat activity; openChat replaces null with an empty
     * bundle.
     */
    private Bundle savedBundle;

    private KefuChatLauncher(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 工厂方法
     */
    public static KefuChatLauncher create(BaseActivity activity) {
        return new KefuChatLauncher(activity);
    }

    /**
     * 静态工具：登出当前 IM 账号
     */
    public static void logoutAll() {
        // With no earlier login there is nothing to log out, so the SDK is not called.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            return;
        }
        logout(() -> {});
    }

    /**
     * 登出当前 IM 账号，失败时不解绑推送再登出一次；结束后运行 next
     */
    private static void logout(final Runnable next) {
        // A failed first logout is retried once with false. StaffClosed is set only on a success,
        // while next runs on every outcome, so a follow-up step such as a re-login still happens
        // after two failures. next is invoked from the SDK callback, which is why launch posts its
        // work to the UI thread.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                KefuContext.StaffClosed = true;
                next.run();
            }

            @Override
            public void onError(int i, String s) {
                ChatClient.getInstance().logout(false, new Callback() {
                    @Override
                    public void onSuccess() {
                        KefuContext.StaffClosed = true;
                        next.run();
                    }

                    @Override
                    public void onError(int i, String s) {
                        next.run();
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * 启动客服聊天
     */
    public void launch(Bundle bundle) {
        // Stored before the support check, since openChat reads it later from inside callbacks.
        this.savedBundle = bundle;
        if (!APPUtils.supportKefu()) {
            return;
        }

        boolean isLoggedIn = ChatClient.getInstance().isLoggedInBefore();
        // Any isvip above zero counts as VIP.
        boolean isVip = App.myAccount.data.isvip > 0;

        if (isLoggedIn) {
            // Account names encode the tier (see registerAndLogin). A prefix that disagrees with
            // isvip, such as a non-VIP name while isvip is 1, forces a logout and a fresh
            // registration under the right name.
            boolean userChanged = isVipAccount(ChatClient.getInstance().currentUserName()) != isVip;
            if (userChanged) {
                // The account is registered and logged in again once the logout has ended.
                logout(() -> activity.runOnUiThread(() -> registerAndLogin(isVip)));
                return;
            }
        }

        if (isLoggedIn) {
            openChat();
        } else {
            registerAndLogin(isVip);
        }
    }

    /**
     * 注册并登录 IM 账号
     */
    private void registerAndLogin(final boolean isVip) {
        // Without a user id no account name can be built, so only a busy toast is shown.
        String userId = App.myAccount.data.getUser_id();
        if (TextUtils.isEmpty(userId)) {
            activity.runOnUiThread(this::showBusyToast);
            return;
        }

        // The name is the go string, then _vip_ or _, then the user id. With go text P and user id
        // 42, a VIP gets P_vip_42 and anyone else gets P_42. isVipAccount depends on this layout.
        final String accountName = App.mContext.getString(R.string.go)
                + (isVip ? "_vip_" : "_")
                + userId;

        // Every path below ends by dismissing this, either in openChat or in an error branch.
        activity.showLoadingProgress();

        // 注册账号
        ChatClient.getInstance().register(accountName, KEFU_DEFAULT_PASSWORD, new Callback() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginWithCredentials(accountName, KEFU_DEFAULT_PASSWORD);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 203 goes on to log in exactly as a successful registration does;
                        // code 2 and all other codes stop with their own toast resource.
                        switch (i) {
                            case 203:
                                loginWithCredentials(accountName, KEFU_DEFAULT_PASSWORD);
                                break;
                            case 2:
                                activity.dismissLoadingProgress();
                                ToastUtil.showToastRes(activity, R.string.lh);
                                break;
                            default:
                                activity.dismissLoadingProgress();
                                ToastUtil.showToastRes(activity, R.string.lk);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * 系统繁忙提示
     */
    private void showBusyToast() {
        Toast.makeText(activity, "系统正忙,请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断账号是否为VIP账号
     */
    private boolean isVipAccount(String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        // Case-insensitive prefix match: with go text P, both P_vip_42 and P_VIP_42 count as VIP,
        // while P_42 does not.
        String prefix = activity.getString(R.string.go) + "_vip";
        String upperUsername = username.toUpperCase();
        return upperUsername.startsWith(prefix.toUpperCase());
    }

    /**
     * 使用凭证登录
     */
    private void loginWithCredentials(String loginAccount, String password) {
        // Success continues to openChat, which moves to the UI thread itself; failure shows the
        // numeric error code.
        ChatClient.getInstance().login(loginAccount, password, new Callback() {
            @Override
            public void onSuccess() {
                openChat();
            }

            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoadingProgress();
                        ToastUtil.showToast(activity, "login failed " + i);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * 跳转到客服聊天界面
     */
    private void openChat() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingProgress();
                // section is fixed at 2, so the queue is always "shouhou" and createQueueInfo
                // returns a non-null queue.
                final int section = 2;
                String scheduleQueueName = null;
                switch (section) {
                    case 1:
                        scheduleQueueName = "shouqian";
                        break;
                    case 2:
                        scheduleQueueName = "shouhou";
                        break;
                    default:
                        break;
                }

                if (savedBundle == null) {
                    savedBundle = new Bundle();
                }
                // img_selected is reset to 0 on each open, overwriting any value the caller's
                // bundle held.
                savedBundle.putInt("img_selected", 0);

                ChatClient.getInstance().chatManager().getConversation(KEFU_CHANNEL_IM_NUMBER);

                Intent intent = new IntentBuilder(activity)
                        .setTargetClass(KefuActivity.class)
                        .setVisitorInfo(buildVisitorInfo())
                        .setServiceIMNumber(KEFU_CHANNEL_IM_NUMBER)
                        .setScheduleQueue(createQueueInfo(scheduleQueueName))
                        .setTitleName("我的客服")
                        .setShowUserNick(true)
                        .setBundle(savedBundle)
                        .build();
                intent.putExtra("show_title", false);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 构建访客信息
     */
    public static VisitorInfo buildVisitorInfo() {
        // Name and nick name both come from the account nick; a null or empty phone becomes an
        // empty string.
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(App.myAccount.data.getNick())
                .name(App.myAccount.data.getNick())
                .phone(TextUtils.isEmpty(App.myAccount.data.phone) ? "" : App.myAccount.data.phone)
                .companyName("示例公司")
                .description("示例公司");
        return visitorInfo;
    }

    /**
     * 创建排队标识信息
     */
    public static QueueIdentityInfo createQueueInfo(String name) {
        // A null or empty name gives null instead of a queue info.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        QueueIdentityInfo info = ContentFactory.createQueueIdentityInfo(null);
        info.queueName(name);
        return info;
    }
}
