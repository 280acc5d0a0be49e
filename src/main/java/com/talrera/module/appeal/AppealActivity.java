/*
 * Loads the appeal reasons for one game record and submits the chosen reason together with the
 * user's text. initUi reads the record and room ids from the intent. With a record it loads at
 * once; otherwise it waits until the record picker posts an id to onEventMainThread. Loading and
 * submitting both go through the presenter, whose answers return to showAppealResult and
 * showMessage. The commit button stays disabled until a reason is tapped.
 */
package com.talrera.module.appeal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.bean.AppealEntity;
import com.talrera.bean.AppealListInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.customerService.DollsRecordActivity;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 申诉: appeals one game record. The reasons come with the record's appeal state
 * (userController/myAppeal); the chosen reason and the text go to userController/meToAppeal.
 * Opened without a record (from the live room) it first lets the user pick one of their records.
 */
public class AppealActivity extends BaseActivity<AppealContract.AppealService, AppealPresenter>
        implements AppealContract.AppealView {

    private static final String GAME_RECORD_ID = "gameRecordId";
    private static final String ROOM_ID = "roomId";

    private TextView tvRecord;
    private RecyclerView rvReason;
    private EditText etReason;
    private View bnCommit;

    /**
     * Both come from the intent. gameRecordId is replaced when a record is picked later, while
     * roomId keeps its intent value.
     */
    private String gameRecordId;
    private String roomId;
    private RecyclerAdapter<AppealListInfo> adapter;

    /**
     * @param gameRecordId the record to appeal, or null to let the user pick one
     */
    public static void start(Context context, String gameRecordId, String roomId) {
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra(GAME_RECORD_ID, gameRecordId);
        intent.putExtra(ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        NewTitleBar titleBar = findViewById(R.id.a2d);
        tvRecord = findViewById(R.id.a3a);
        rvReason = findViewById(R.id.yo);
        etReason = findViewById(R.id.hp);
        bnCommit = findViewById(R.id.c0);
        tvRecord.setOnClickListener(this::onViewClicked);
        bnCommit.setOnClickListener(this::onViewClicked);
        titleBar.setTitle("申诉");
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        gameRecordId = getIntent().getStringExtra(GAME_RECORD_ID);
        roomId = getIntent().getStringExtra(ROOM_ID);

        adapter = new RecyclerAdapter<AppealListInfo>(this, R.layout.ij) {
            @Override
            protected void convert(BaseViewHolder2 holder, AppealListInfo item) {
                holder.getView(R.id.lb).setSelected(item.isSelceted);
                holder.setText2(R.id.a4f, item.problem_name);
                // Tapping a row marks it through setSelectItem and redraws every row, so each
                // holder's selected state follows isSelceted. It also enables the commit button.
                holder.setItemOnClickListener(v -> {
                    setSelectItem(item);
                    notifyDataSetChanged();
                    bnCommit.setEnabled(true);
                });
            }
        };
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        rvReason.addItemDecoration(new LinearDivider(Color.TRANSPARENT, UIUtil.dip2px(this, 13.0)));
        rvReason.setAdapter(adapter);
        // Disabled until a reason row is tapped; commit still rechecks that a reason is selected.
        bnCommit.setEnabled(false);

        if (TextUtils.isEmpty(gameRecordId)) {
            tvRecord.setText("请选择要申诉的游戏记录");
        } else {
            loadAppeal();
        }
    }

    private void loadAppeal() {
        tvRecord.setText("游戏记录：" + gameRecordId);
        showLoadingProgress();
        // Loads the record's appeal state. The answer arrives in showAppealResult, which dismisses
        // the progress shown here.
        presenter.submitAppeal(App.myAccount.data.sid, gameRecordId, roomId);
    }

    /**
     * The record picked in DollsRecordActivity (opened with itemFrom 1) arrives as its id.
     */
    @Override
    public void onEventMainThread(String recordId) {
        // An empty id leaves the current record and list untouched.
        if (TextUtils.isEmpty(recordId)) return;
        gameRecordId = recordId;
        loadAppeal();
    }

    @Override
    public void showAppealResult(BaseEntity<AppealEntity> object, int id) {
        dismissLoadingProgress();
        // Only a positive id with data fills the list from appeal_catalog. Otherwise the progress
        // is hidden and the list stays as it was.
        if (id > 0 && object != null && object.data != null) {
            adapter.setRefresh(true);
            adapter.onLoadSuccess(object.data.appeal_catalog, false);
        }
    }

    @Override
    public void showMessage(String msg) {
        dismissLoadingProgress();
        // Any other message, such as a server error, only shows this toast and keeps the screen
        // open so the user can retry.
        ToastUtil.showToast(this, msg);
        // The presenter replaces the server text with this one on success.
        if (TextUtils.equals(msg, getString(R.string.dr))) {
            finish();
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a3a:
                // Opens the record picker. The chosen record's id comes back through EventBus to
                // onEventMainThread, which reloads the reasons.
                DollsRecordActivity.startDollsSelectorActivity(this, App.myAccount.data.user_id,
                        DollsRecordActivity.FROM_APPEAL, 1);
                break;
            case R.id.c0:
                commit();
                break;
        }
    }

    private void commit() {
        // Checks run in order: record, reason, then text length. Each stops at the first failure
        // with its own toast.
        if (TextUtils.isEmpty(gameRecordId)) {
            ToastUtil.showToast(this, "请选择要申诉的游戏记录");
            return;
        }
        AppealListInfo item = adapter.getSelectItem();
        if (item == null) {
            ToastUtil.showToast(this, "请选择申诉理由");
            return;
        }
        // A wordMinNumber of 0 or less means there is no minimum. With a minimum of 10, a
        // 6-character text stops here and the toast shows 10.
        if (item.wordMinNumber > 0 && etReason.length() < item.wordMinNumber) {
            ToastUtil.showToast(this, getString(R.string.bk, item.wordMinNumber));
            return;
        }
        showLoadingProgress();
        // Sends the reason's name and id with the typed text. A success message from the presenter
        // then closes the screen in showMessage.
        presenter.submitAppealWithDetails(App.myAccount.data.sid, gameRecordId, item.problem_name,
                item.id, etReason.getText().toString());
    }
}
