/*
 * Shows the user's task list, split into new-user and daily groups, and acts on taps on each
 * task's status button. Every onResume calls loadTasks. loadTasks fetches the tasks, stores the
 * claimable count for the red dot through updateRedDot, reorders the rows into dataList, and then
 * either builds the adapter or notifies the existing one. A tap opens SignActivity, claims a
 * reward, reports a task as done or passes the link to jump. A successful claim calls loadTasks
 * again so the statuses and button backgrounds refresh.
 */
package com.talrera.module.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.TaskBean;
import com.talrera.bean.TaskYIngliuBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.myinfo.SecBanner;
import com.talrera.module.sign.SignActivity;
import com.talrera.net.DollService;
import com.talrera.net.Reward;
import com.talrera.net.ServerApi;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.AppMarketUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.util.LogUtils;
import com.talrera.view.NewTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskHomeActivity extends BaseActivity {

    @BindView(R.id.a2d)
    NewTitleBar titleBar;
    @BindView(R.id.v_)
    RecyclerView recycleView;
    @BindView(R.id.z3)
    ScrollView sc;

    /**
     * Rows shown by the adapter, new-user tasks first and then all other types. Each load clears
     * and refills it in place.
     */
    List dataList = new ArrayList();

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUi() {
        titleBar.setTitle("任务中心");
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        // Vertical scrolling is switched off, so the list never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recycleView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c1;
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up changes made in screens opened from here, such as
        // SignActivity or the app market.
        super.onResume();
        loadTasks();
    }

    private void loadTasks() {

        // Both callbacks dismiss this progress as their first step.
        showLoadingProgress();
        ServerApi api = App.gamehallRetrofit.create(ServerApi.class);
        Call<TaskBean> call = api.userTasks(App.myAccount.data.sid, App.curVersion);
        call.enqueue(new Callback<TaskBean>() {
            @Override
            public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                dismissLoadingProgress();
                // Any code other than 200 is only logged, and the rows from the previous load stay
                // on screen.
                if (response.code() != 200) {
                    LogUtils.log("请求数据异常: code =" + response.code());
                    return;
                }
                // A null body or an empty data list throws inside this block and is swallowed by
                // the catch at its end. Nothing on screen changes in that case.
                try {
                    TaskBean taskBean = response.body();
                    // The first row from the server always gets a group header. This index access
                    // is what throws when the list is empty.
                    taskBean.data.get(0).isShowHead = true;
                    // The red-dot state is computed from the raw server list, before it is split
                    // into groups.
                    updateRedDot(taskBean.data);
                    // 第一个每日任务显示分组头
                    for (int i = 0; i < taskBean.data.size(); i++) {
                        // Only the first row of type 1 is flagged. With types [0, 0, 1, 1], the
                        // flags land on rows 0 and 2, and the order stays the same after the split
                        // below.
                        if (taskBean.data.get(i).task_type == 1) {
                            taskBean.data.get(i).isShowHead = true;
                            break;
                        }
                    }

                    // 此处要分成新人和日常两个任务列表
                    List<TaskBean.Data> beans = new ArrayList<>();
                    List<TaskBean.Data> dayBeans = new ArrayList<>();
                    // Type 0 goes to the new-user group, and every other value, not only 1, goes
                    // to the daily group. Inside each group the server's order is kept.
                    for (int i = 0; i < taskBean.data.size(); i++) {
                        if (taskBean.data.get(i).task_type == 0) {
                            beans.add(taskBean.data.get(i));
                        } else {
                            dayBeans.add(taskBean.data.get(i));
                        }
                    }
                    // dataList is the list handed to the adapter when it is created, so later
                    // loads refill it in place and notify the adapter instead of building a new
                    // one.
                    dataList.clear();
                    dataList.addAll(beans);
                    dataList.addAll(dayBeans);
                    // The adapter is built only on the first successful load. Later loads stop
                    // here after notifying it.
                    if (recycleView.getAdapter() != null) {
                        recycleView.getAdapter().notifyDataSetChanged();
                        return;
                    }
                    recycleView.setAdapter(new BaseQuickAdapter(R.layout.k0, dataList) {
                        @Override
                        protected void convert(BaseViewHolder holder, Object item) {
                            // The cast holds because dataList only ever receives TaskBean.Data
                            // rows.
                            bindTaskItem(holder, (TaskBean.Data) item);
                        }

                        protected void bindTaskItem(BaseViewHolder holder, TaskBean.Data item) {

                            // Rows are recycled, so the header is hidden first. Only flagged rows
                            // of type 0 or 1 show it again, with their group label.
                            holder.setGone(R.id.qf, false);
                            if (item.isShowHead) {
                                if (item.task_type == 0) {
                                    holder.setGone(R.id.qf, true).setText(R.id.j_, "新手任务");
                                } else if (item.task_type == 1) {
                                    holder.setGone(R.id.qf, true).setText(R.id.j_, "每日任务");
                                }
                            }

                            // 图标
                            ImageUtil.loadRoundImg((ImageView) holder.getView(butterknife.R.id.icon), item.icon);
                            // 进度
                            if (TextUtils.isEmpty(item.link_url)) {
                                // Replacing a null or empty link with an empty string lets the
                                // equals checks here and in onTaskClick run on a non-null value.
                                item.link_url = "";
                            }
                            // The sign-in task shows no progress text.
                            boolean sign = item.link_url.equals("app://signIn");
                            if (sign) {
                                holder.setVisible(R.id.a1u, false);
                            } else {
                                holder.setVisible(R.id.a1u, true);
                                try {
                                    // Progress is capped at the target: current 7 with target 5
                                    // shows 5/5, and current 3 shows 3/5. A value that does not
                                    // parse as an integer throws, is printed, and leaves the text
                                    // as it was.
                                    if (Integer.parseInt(item.current) >= Integer.parseInt(item.target)) {
                                        holder.setText(R.id.a1u, item.target + "/" + item.target);
                                    } else {
                                        holder.setText(R.id.a1u, item.current + "/" + item.target);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The later setVisible on the progress view replaces the sign-based
                            // choice made above, so progress ends up visible only on type 1 rows.
                            // The status button carries the click handler.
                            holder.setText(butterknife.R.id.title, item.task_name)
                                    .setText(R.id.vl, item.getAwardDescribe())// 奖励
                                    .setText(R.id.a_6, item.getStateDescribe())// 状态
                                    .setVisible(R.id.a1u, item.task_type == 1)
                                    .setOnClickListener(R.id.a_6, view -> onTaskClick(item, view));
                            // The status button's background follows status 1, 2 or 3. For the
                            // sign-in task in status 3, the reward text also changes colour.
                            if (item.status == 1) {
                                TextView textView = holder.getView(R.id.a_6);
                                textView.setBackground(ContextCompat.getDrawable(TaskHomeActivity.this, R.drawable.f7));
                            } else if (item.status == 2) {
                                TextView textView = holder.getView(R.id.a_6);
                                textView.setBackground(ContextCompat.getDrawable(TaskHomeActivity.this, R.drawable.f8));
                            } else if (item.status == 3) {
                                TextView textView = holder.getView(R.id.a_6);
                                textView.setBackground(ContextCompat.getDrawable(TaskHomeActivity.this, R.drawable.f9));
                                if (sign) {
                                    holder.setTextColor(R.id.vl, ContextCompat.getColor(TaskHomeActivity.this, R.color.bi));
                                }
                            }
                        }

                        // Status 1 is handled as a claim, and status 2 as a completion step for
                        // two kinds of task. Everything else, including status 2 tasks that match
                        // neither case, goes to jump with the link.
                        private void onTaskClick(TaskBean.Data bean, View view) {
                            if (bean.status == 1) {
                                showLoadingProgress();
                                // The sign-in task opens SignActivity instead of claiming a
                                // reward. The list refreshes through onResume when this screen
                                // comes back.
                                if (bean.link_url.equals("app://signIn")) {
                                    APPUtils.startActivity(TaskHomeActivity.this, SignActivity.class);
                                } else {
                                    // Claims go through App.economicRetrofit, while loading and
                                    // completing tasks go through App.gamehallRetrofit.
                                    ServerApi apiService = App.economicRetrofit.create(ServerApi.class);
                                    // 领取任务奖励
                                    Call<Reward> call1 = apiService.reward(App.myAccount.data.sid, bean.id);
                                    call1.enqueue(new Callback<Reward>() {
                                        @Override
                                        public void onResponse(Call<Reward> call, Response<Reward> response) {
                                            dismissLoadingProgress();
                                            // The server message is toasted before the code is
                                            // checked. A null body throws at that point, so
                                            // neither the balance update nor the reload runs.
                                            try {
                                                // 这里吐司一下  还需要刷新
                                                Toast.makeText(mContext, response.body().msg, Toast.LENGTH_SHORT).show();
                                                // On success, the new amount is written into the
                                                // shared account object, and that same object is
                                                // posted on EventBus.
                                                if (response.code() == 200 && response.body().data != null) {
                                                    App.myAccount.data.amount = "" + response.body().data.amount;
                                                    EventBus.getDefault().post(App.myAccount);
                                                }
                                                // Reloading after the claim refreshes the row's
                                                // status and the stored red-dot count.
                                                loadTasks();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<Reward> call, Throwable t) {
                                            Toast.makeText(mContext, "网络不给力，请稍后重试！", Toast.LENGTH_SHORT).show();
                                            dismissLoadingProgress();
                                        }
                                    });
                                }
                                return;
                            }
                            if (bean.status == 2) {
                                // Task id "10" opens the app market and reports the task complete
                                // at the same time. The completion reply is ignored either way,
                                // and the row updates on the next resume.
                                if (bean.id.equals("10")) {
                                    AppMarketUtils.gotoMarket(TaskHomeActivity.this);
                                    App.gamehallRetrofit.create(DollService.class).completeTask(App.myAccount.data.sid, "10")
                                            .enqueue(new Callback<BaseEntity<SecBanner>>() {
                                                @Override
                                                public void onResponse(Call<BaseEntity<SecBanner>> call, Response<BaseEntity<SecBanner>> response) {
                                                }

                                                @Override
                                                public void onFailure(Call<BaseEntity<SecBanner>> call, Throwable t) {

                                                }
                                            });
                                    return;
                                }

                                // For sub_type 1, the app market opens only when the callback's
                                // code is above 0, using the jumpSource from the reply.
                                if (bean.sub_type == 1) {
                                    DollService apiService = App.gamehallRetrofit.create(DollService.class);
                                    apiService.completetaskDrainageTask(App.myAccount.data.sid, bean.id)
                                            .enqueue(new Tcallback<BaseEntity<TaskYIngliuBean>>() {
                                                @Override
                                                public void onCallback(BaseEntity<TaskYIngliuBean> baseEntity, int code) {
                                                    if (code > 0) {
                                                        AppMarketUtils.gotoMarket(TaskHomeActivity.this, baseEntity.data.jumpSource);
                                                    }
                                                }
                                            });
                                    return;
                                }
                            }
                            jump(bean.link_url);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<TaskBean> call, Throwable t) {
                // A network failure only hides the progress, and the previous rows stay on screen.
                dismissLoadingProgress();

            }
        });

    }

    /**
     * Counts tasks in status 1 and stores, under keys built from the user's id, both the count and
     * whether it is above zero. For statuses [1, 2, 1] it stores 2 and true. Both branches write
     * both keys, so the flag and the count agree after every call.
     */
    private void updateRedDot(List<TaskBean.Data> list) {
        int count = 0;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).status == 1) {
                count++;
            }
        }

        if (count > 0) {
            SPUtils.put(App.mContext, "task_red_count_" + App.myAccount.data.user_id, count);
            SPUtils.put(TaskHomeActivity.this, "task_red_dot_" + App.myAccount.data.user_id, true);
        } else {
            SPUtils.put(TaskHomeActivity.this, "task_red_dot_" + App.myAccount.data.user_id, false);
            SPUtils.put(App.mContext, "task_red_count_" + App.myAccount.data.user_id, 0);
        }
    }
}
