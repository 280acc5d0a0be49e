// Stand-in for the Hyphenate helpdesk SDK (not served, no helpdesk service here): only the members this app calls; nothing is sent.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
