// Stand-in for the Hyphenate helpdesk SDK (not served, no helpdesk service here): only the members this app calls; nothing is sent.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the registered accounts and the logged-in user in memory. The callbacks are called at
 * once on the caller's thread.
 */
public class ChatClient {
    /** register: the user name is taken. */
    public static final int USER_ALREADY_EXIST = 203;
    /** login: no such user, or a wrong password. */
    public static final int USER_AUTHENTICATION_FAILED = 202;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String username, String password, Callback callback) {
        if (accounts.containsKey(username)) {
            callback.onError(USER_ALREADY_EXIST, "user already exist");
            return;
        }
        accounts.put(username, password);
        callback.onSuccess();
    }

    public synchronized void login(String username, String password, Callback callback) {
        if (password == null || !password.equals(accounts.get(username))) {
            callback.onError(USER_AUTHENTICATION_FAILED, "invalid user or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public synchronized void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String currentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
