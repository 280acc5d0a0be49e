package com.talrera.module.kefu;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.NewTitleBar;

/**
 * 客服聊天: the chat screen the helpdesk SDK opens (KefuChatLauncher builds its intent). It shows
 * the title the launcher gives ("titleName") and whether the staff have closed the session; the
 * conversation itself belongs to the helpdesk SDK.
 */
public class KefuActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        NewTitleBar titleBar = findViewById(R.id.a2d);
        titleBar.setTitle(getIntent().getStringExtra("titleName"));
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        TextView tvStatus = findViewById(R.id.a4f);
        tvStatus.setText("客服已结束本次会话");
        tvStatus.setVisibility(KefuContext.StaffClosed ? View.VISIBLE : View.GONE);
    }
}
