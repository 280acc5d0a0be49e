/*
 * Shows a week of sign-in days and lets VIP users with sign-in rights open the sign dialog for
 * today's cell. initUi sets up a four-column grid in which the first six days take one span each
 * and the seventh takes two. It then loads sign info from the server; the response is stored in
 * signInfo and expanded into exactly seven day cells. Each cell derives its state from continueDay
 * and isSign: 0 pending, 1 available now, 2 signed. That state picks the label, the markers and
 * what a click does. An Integer event of 3030 reloads everything.
 */
package com.talrera.module.sign;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.SignConf;
import com.talrera.bean.SignInfo;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.GridSpacingDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.vip.VipActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity {

    @BindView(R.id.yv)
    RecyclerView rvSign;
    @BindView(R.id.a90)
    TextView tvRemind;

    private RecyclerAdapter<SignConf> adapter;

    /**
     * Indexed by SignConf.type, both for the cell icon and for the sign dialog.
     */
    private int[] typeIcons = new int[]{R.drawable.to, R.drawable.tp, R.drawable.tq};
    /**
     * Indexed by cell state; state 1 has an empty label and is shown through its marker view
     * instead.
     */
    private String[] stateTexts = new String[]{"待签到", "", "已签到"};
    private String[] weekNames = new String[]{"一", "二", "三", "四", "五", "六", "七"};
    private SignInfo signInfo;
    private int lastSignedDay = 0;
    /**
     * The label's original colors are saved before any reload changes them, so the normal reminder
     * can restore them.
     */
    private ColorStateList remindColors;

    public static void start(Context context) {
        Intent starter = new Intent(context, SignActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.be;
    }

    @Override
    protected void initUi() {
        initAdapter();
        remindColors = tvRemind.getTextColors();
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 5 take one of four spans, and position 6 takes two, so the grid
                // lays out as 4 cells and then 2 + 2.
                return position < 6 ? 1 : 2;
            }
        };
        GridLayoutManager lm = new GridLayoutManager(this, 4);
        lm.setSpanSizeLookup(lookup);
        int dp16 = APPUtils.getWidth(this, 44f / 30f);
        rvSign.addItemDecoration(new GridSpacingDivider(dp16 / 2, dp16, 0, 0));
        rvSign.setLayoutManager(lm);
        rvSign.setAdapter(adapter);
        loadSignInfo();
    }

    private void loadSignInfo() {
        lastSignedDay = 0;
        getApi().reqNewSignInfo(App.myAccount.data.sid, MyConstants.IMEI)
                .enqueue(new Tcallback() {
                    @Override
                    public void onCallback(Object o, int c) {
                        handleSignInfo((BaseEntity<SignInfo>) o, c);
                    }

                    public void handleSignInfo(BaseEntity<SignInfo> entity, int code) {
                        if (code > 0) {
                            signInfo = entity.data;
                            // An empty config list leaves the current cells untouched.
                            if (signInfo.signConf == null || signInfo.signConf.isEmpty()) return;
                            ArrayList<SignConf> weeks = buildWeekConfs(signInfo.signConf);
                            adapter.setNewData(weeks);
                            // An empty or "0" lastUnsign gives the normal streak reminder in the
                            // saved colors; any other value switches to color dc and includes
                            // lastUnsign.
                            if (TextUtils.isEmpty(signInfo.lastUnsign) || TextUtils.equals(signInfo.lastUnsign, "0")) {
                                tvRemind.setTextColor(remindColors);
                                tvRemind.setText(getString(R.string.kh, signInfo.continueDay));
                            } else {
                                tvRemind.setTextColor(ContextCompat.getColor(App.mContext, R.color.dc));
                                tvRemind.setText(getString(R.string.ki, signInfo.lastUnsign,
                                        signInfo.continueDay));
                            }
                        }
                    }
                });
    }

    /**
     * Always returns seven entries named from weekNames. Day i takes continueDay and type from the
     * first remote config whose continueDay equals i; a day with no match keeps the values of a
     * fresh SignConf.
     */
    private ArrayList<SignConf> buildWeekConfs(List<SignConf> remoteConfs) {
        ArrayList<SignConf> weekSignConfs = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            SignConf conf = new SignConf();
            conf.day = weekNames[i - 1];
            for (SignConf remoteConf : remoteConfs) {
                if (remoteConf.continueDay == i) {
                    conf.continueDay = remoteConf.continueDay;
                    conf.type = remoteConf.type;
                    break;
                }
            }
            weekSignConfs.add(conf);
        }
        return weekSignConfs;
    }

    private void initAdapter() {
        adapter = new RecyclerAdapter<SignConf>(this, R.layout.iq) {
            @Override
            protected void convert(BaseViewHolder2 h, SignConf t) {
                // Cells bound before sign info arrives are left blank.
                if (signInfo == null) return;
                int days = h.getLayoutPosition() + 1;
                h.setText2(R.id.a54, getString(R.string.kg, t.day));
                // Worked cases with days = position + 1. continueDay 3 and isSign 0 give
                // lastSignedDay min(3, days): days 1 to 3 are state 2, day 4 is state 1 and days 5
                // to 7 are state 0. continueDay 7 and isSign 1 turn moldDays 0 into 7, so every
                // day is state 2. continueDay 7 and isSign 0 keep moldDays at 0, so only day 1 is
                // state 1 and the rest are 0.
                int moldDays = signInfo.continueDay % 7;
                boolean todaySigned = false;
                lastSignedDay = 0;
                if (signInfo.continueDay > 0) {
                    todaySigned = signInfo.isSign == 0 ? true : false;
                    if (moldDays == 0 && !todaySigned) {
                        moldDays = 7;
                    }
                    // lastSignedDay is derived from this day alone, so a cell can be rebound on
                    // its own.
                    lastSignedDay = Math.min(moldDays, days);
                }
                if (moldDays == 0) {
                    // With a zero remainder the week starts over: only day 1 can be available, and
                    // only when isSign is 0.
                    todaySigned = signInfo.isSign == 0 && days == 1 ? true : false;
                }
                int state = 0;
                if (moldDays == 0 && todaySigned) {
                    state = 1;
                } else if (days > lastSignedDay) {
                    state = days == lastSignedDay + 1 && todaySigned ? 1 : 0;
                } else {
                    state = 2;
                }
                h.setText2(R.id.a_1, stateTexts[state]);
                h.setVisibleOrInvisible(R.id.lb, state == 2);
                h.setVisibleOrInvisible(R.id.cs, state == 1);
                h.setActivated2(R.id.be, state == 1 ? true : false);
                h.setImageResource2(R.id.lg, typeIcons[t.type]);
                // Copied into a final local for the anonymous listener.
                final int clickState = state;
                h.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDayClick(clickState, t.type);
                    }
                });
            }

            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int res) {
                // The view type is a layout id, chosen by getDataItemViewType, and is inflated
                // directly.
                return new BaseViewHolder2(context, inflater.inflate(res, parent, false));
            }

            @Override
            protected int getDataItemViewType(int position) {
                // The seventh cell uses the wider ir layout to match its two spans.
                return position < 6 ? R.layout.iq : R.layout.ir;
            }
        };
    }

    private void onDayClick(int state, int type) {
        // Users who are not VIP, or who lack sign power, get the VIP prompt whatever the cell's
        // state.
        if (signInfo.isVip != 1 || signInfo.hasSignPower != 1) {
            CommonDialog.newInstance(R.layout.jq).setRightClickListener(v -> goVip(v))
                    .show(getSupportFragmentManager(), null);
        } else {
            if (state == 1) {
                SignDialog dialog = SignDialog.newInstance(typeIcons[type], null, false);
                dialog.show(getSupportFragmentManager(), null);
            } else {
                // State 0 shows string kl and state 2 shows string kk.
                ToastUtil.showToast(this, getString(state == 0 ? R.string.kl : R.string.kk));
            }
        }
    }

    private void goVip(View v) {
        APPUtils.startActivity(this, VipActivity.class);
    }

    @OnClick(R.id.cv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv:
                APPUtils.startActivity(this, VipActivity.class);
                break;
        }
    }

    public void onEventMainThread(Integer code) {
        // Only code 3030 triggers a reload; it resets lastSignedDay and rebuilds the cells from
        // the new response.
        if (code == 3030) {
            loadSignInfo();
        }
    }
}
