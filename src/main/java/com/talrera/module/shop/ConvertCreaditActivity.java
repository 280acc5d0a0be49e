/*
 * Lets the user pick caught dolls that carry a score and turn them into credit. initUi reads the
 * dolls passed in the "dolls" intent extra and drops zero-score entries. If any are left, it
 * builds the list adapter and then asks the server for the first page of the user's dolls, which
 * is filtered the same way, reversed and handed to the adapter. Tapping a row toggles its
 * boxChecked flag, and refreshTotal recomputes the shown credit sum. The convert button collects
 * the checked orderIds, asks for confirmation and sends the request; on success it posts event
 * 1014, sets MyContext.needUpdateCredit and closes the screen.
 */
package com.talrera.module.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.dollsorder.OrderContract;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;
import com.talrera.view.dialog.EasyDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;

import org.json.JSONObject;

public class ConvertCreaditActivity extends BaseActivity {

    @BindView(R.id.ye)
    RecyclerView rvCredit;
    @BindView(R.id.a4x)
    TextView tvCredit;
    @BindView(R.id.a4l)
    TextView bnConvert;
    @BindView(R.id.abp)
    View vFrame;
    @BindView(R.id.a2k)
    NewTitleBar titlebar;

    /**
     * Stays null when the intent brings no dolls, because initUi returns before creating it;
     * onViewClicked checks for this.
     */
    private RecyclerAdapter<UserDollsEntity.Dolls> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.b5;
    }

    @Override
    protected void initUi() {
        titlebar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        titlebar.setTitle("兑换积分");

        // With no list, or an empty one, the screen stops here, so no adapter is set and loadDolls
        // is never called.
        UserDollsEntity data = (UserDollsEntity) getIntent().getSerializableExtra("dolls");
        if (data == null || APPUtils.isListEmpty(data.list)) {
            return;
        }
        adapter = new RecyclerAdapter<UserDollsEntity.Dolls>(this, R.layout.ih) {
            @Override
            protected void convert(BaseViewHolder2 holder, UserDollsEntity.Dolls t) {
                holder.loadImage(R.id.lu, t.dollImage);
                holder.setText2(R.id.a5b, t.dollName);
                // The L suffix keeps the seconds-to-milliseconds product in long arithmetic, so
                // large timestamps don't overflow int.
                holder.setText2(R.id.a5u, TimeUtils.formatTime(t.catchTime * 1000L));
                holder.setText2(R.id.a4x, t.score + "积分");
                holder.getView(R.id.abj).setActivated(t.boxChecked);
                // Rows with overDay == 0 show the a_t marker and are disabled; only rows with
                // overDay > 0 can be toggled.
                holder.setVisibleOrGone(R.id.a_t, t.overDay == 0);
                holder.setEnabled2(R.id.abj, t.overDay > 0);
                // Shows the gv view on every row except the last: with 3 items, indexes 0 and 1
                // show it and index 2 hides it.
                holder.setVisibleOrGone(R.id.gv, this.getItemIndex(t) < this.getItemCount() - 1);
                holder.setItemOnClickListener(view -> {
                    toggleChecked(t, view);
                });
            }

            private void toggleChecked(UserDollsEntity.Dolls t, View v) {
                // Repeats the overDay rule so that a click reaching a disabled row still changes
                // nothing.
                if (t.overDay < 1) return;
                t.boxChecked = !t.boxChecked;
                // Rebinds only the toggled row so its activated state follows boxChecked; the item
                // animator is removed below, so this redraw has no change animation.
                adapter.notifyItemChanged(getItemIndex(t));
                refreshTotal();
            }
        };
        adapter.addData(this.removeUnscored(data.list));
        rvCredit.setLayoutManager(new LinearLayoutManager(this));
        rvCredit.setAdapter(adapter);
        // Without an animator, the rebind on each toggle redraws in place with no change
        // animation.
        rvCredit.setItemAnimator(null);
        loadDolls();
    }

    /**
     * Filters in place and returns the same list: scores [5, 0, 3] become [5, 3]. The iterator's
     * remove avoids the ConcurrentModificationException that removing inside a for-each loop would
     * throw.
     */
    private ArrayList<UserDollsEntity.Dolls> removeUnscored(ArrayList<UserDollsEntity.Dolls> list) {
        ListIterator<UserDollsEntity.Dolls> iterator = list.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().score == 0) {
                iterator.remove();
            }
        }
        return list;
    }

    private void loadDolls() {
        // Requests page 1 with 20 items for the current user; the trailing 0 is passed to
        // getUserDolls as is.
        App.retrofit.create(OrderContract.OrderApi.class).getUserDolls(App.myAccount.data.user_id,
                1, 20, 0).enqueue(new Tcallback() {
            @Override
            public void onCallback(Object o, int c) {
                handleDolls((BaseEntity<UserDollsEntity>) o, c);
            }

            public void handleDolls(BaseEntity<UserDollsEntity> response, int netCode) {
                // Any netCode of 0 or more counts as a usable response here; a null list leaves
                // the adapter as it is.
                if (netCode > -1 && response.data.list != null) {
                    ArrayList<UserDollsEntity.Dolls> dollsList = removeUnscored(response.data.list);
                    if (dollsList.isEmpty()) {
                        // vFrame is hidden once filtering leaves nothing to convert.
                        hideView(vFrame);
                    }
                    adapter.setEmptyView(createEmptyView());
                    adapter.setRefresh(true);
                    // Reverses the server's order before display.
                    Collections.reverse(dollsList);
                    adapter.onLoadSuccess(dollsList, false);
                }
            }
        });
    }

    private View createEmptyView() {
        ViewGroup root = findViewById(android.R.id.content);
        // Inflates against the content root only to get layout params; attachToRoot is false
        // because the adapter places the view itself.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.em, root, false);
        emptyView.findViewById(R.id.cb).setOnClickListener(view -> goHome(view));
        return emptyView;
    }

    private void goHome(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        // Opens HomeActivity with "pos" set to 0.
        intent.putExtra("pos", 0);
        startActivity(intent);
    }

    /**
     * Sums the scores of checked dolls across all adapter data: checked dolls worth 10 and 15 show
     * "25积分". A zero total clears the selected state of the total and of the button, and any other
     * total sets it.
     */
    private void refreshTotal() {
        int total = 0;
        for (UserDollsEntity.Dolls doll : adapter.getData()) {
            if (doll.boxChecked) total += doll.score;
        }
        if (total == 0) {
            tvCredit.setSelected(false);
            bnConvert.setSelected(false);
        } else {
            tvCredit.setSelected(true);
            bnConvert.setSelected(true);
        }
        tvCredit.setText(total + "积分");
    }

    @OnClick(R.id.a4l)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a4l:
                if (adapter == null) return;
                // Builds a comma-terminated id list, for example orderIds 11 and 12 give "11,12,",
                // and sends it with the trailing comma.
                String converted = "";
                for (UserDollsEntity.Dolls doll : adapter.getData()) {
                    if (doll.boxChecked) {
                        converted = converted + doll.orderId + ",";
                    }
                }
                // With nothing checked, no dialog appears.
                if (TextUtils.isEmpty(converted)) return;
                // The anonymous listener needs an effectively final variable, and converted is
                // reassigned in the loop, so it is copied here.
                String selectedIds = converted;
                // The confirmation text is built from the total currently shown in tvCredit.
                String convertContent = getString(R.string.k5, tvCredit.getText());
                String cancel = getString(R.string.d6);
                DialogUtils.showTwoBtnSimpleDialog(this, convertContent, cancel, getString(R.string.m0),
                        new DialogUtils.DialogSelectListener() {
                            @Override
                            public void onSelected(EasyDialog dialog, int btn) {
                                // Button 1 sends the conversion; any other button only toggles the
                                // dialog closed.
                                if (btn == 1) {
                                    convertCredit(selectedIds);
                                } else {
                                    dialog.toggleDialog();
                                }
                            }
                        });
                break;
        }
    }

    private void convertCredit(String idString) {
        showLoadingProgress();
        getApi().reqConvertCredit(App.myAccount.data.sid, idString).enqueue(new Tcallback() {
            @Override
            public void onCallback(Object o, int c) {
                handleConvertResult((BaseEntity<JSONObject>) o, c);
            }

            public void handleConvertResult(BaseEntity<JSONObject> entity, int code) {
                // The progress indicator is dismissed on every response that reaches this handler,
                // whether or not it succeeded.
                dismissLoadingProgress();
                // Only codes above 0 count as success; the response body is not read.
                if (code > 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(1014));
                    MyContext.needUpdateCredit = true;
                    ToastUtil.showToast(ConvertCreaditActivity.this, "兑换成功");
                    finish();
                }
            }
        }.acceptNullData(true));
    }
}
