/*
 * Lists every stored Message row in a single column. initUi sets up the title bar, the list and an
 * adapter that starts empty, then starts an asynchronous LitePal query. The query's callback
 * reverses the returned rows and swaps them into the adapter.
 */
package com.talrera.module.notice;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.im.Message;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.NewTitleBar;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息通知: the notices kept on the device, newest first. A notice not yet acted on (isClick false,
 * set when its order is committed) is marked.
 */
public class NoticeActivtiy extends BaseActivity {

    /**
     * Created in initUi with an empty list; only the query callback replaces its data.
     */
    private BaseQuickAdapter<Message, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        NewTitleBar titleBar = findViewById(R.id.a2d);
        titleBar.setTitle("消息通知");
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        RecyclerView recyclerView = findViewById(R.id.y4);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_notice, new ArrayList<Message>()) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                helper.setText(R.id.a4f, item.body);
                // setGone hides the view when passed true, so the marker lb shows exactly for rows
                // whose isClick is false.
                helper.setGone(R.id.lb, !item.isClick);
            }
        };
        recyclerView.setAdapter(adapter);
        // The empty view appears while the adapter has no rows, which includes the time before the
        // query returns.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.av, (ViewGroup) recyclerView.getParent(), false));
        LitePal.where().findAsync(Message.class).listen(list -> {
            // The reply can land after the activity has started finishing; returning then leaves
            // its adapter untouched.
            if (isFinishing()) return;
            // Copying before reversing leaves LitePal's list as returned; rows A, B, C come out as
            // C, B, A.
            List<Message> notices = new ArrayList<>(list);
            Collections.reverse(notices);
            adapter.setNewData(notices);
        });
    }
}
