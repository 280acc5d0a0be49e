/*
 * Shows a title-less dialog with no per-instance data, since newInstance attaches an empty
 * arguments bundle. Cancelling it removes the "save_my_account_data" preference entry, disconnects
 * IMClient and runs App.cleanBeforeKick. A button inside opens the customer service chat through
 * KefuChatLauncher.
 */
package com.talrera.module.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.net.im.IMClient;
import com.talrera.util.SPUtils;

public class AccountKickDialog extends ExposedDialogFragment {

    public static AccountKickDialog newInstance() {
        Bundle args = new Bundle();
        AccountKickDialog fragment = new AccountKickDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_, container, false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // These three steps run only in onCancel, which fires on back press or an outside touch,
        // not on a plain dismiss(); code that closes the dialog with dismiss() therefore skips the
        // preference removal, the disconnect and the cleanup.
        SPUtils.remove(App.mContext, "save_my_account_data");
        IMClient.disconnect();
        App.cleanBeforeKick();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(null);
        view.findViewById(R.id.tw).setOnClickListener(this::openCustomerService);
    }

    private void openCustomerService(View view) {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here. Passing a null Bundle launches the chat with no extras.
        KefuChatLauncher.create((BaseActivity) getActivity()).launch((Bundle) null);
    }
}
