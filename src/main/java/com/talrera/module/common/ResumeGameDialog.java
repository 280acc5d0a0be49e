/*
 * Offers to resume a game that was in progress when the app restarted. It reuses CommonDialog's
 * layout and click routing, shows a countdown on the right button, and dismisses itself when the
 * countdown ends. Continuing opens the live room activity with the saved room id and a restore
 * flag. Leaving through the left button or the close icon logs the choice and sends a request to
 * the server, exit room or give up keep depending on fromHome. GameRestore and fromHome exist only
 * in fields set by newInstance, and show() adds the fragment through a commit that tolerates state
 * loss.
 */
package com.talrera.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.leyi.humeng.R;
import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.app.App;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomContract;
import com.talrera.net.Tcallback;
import com.talrera.repository.GameRestore;
import com.talrera.service.LogService;

import java.lang.reflect.Field;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 重启应用后，弹出继续游戏/下次再来
 */
public class ResumeGameDialog extends CommonDialog {


    private CountDownTimer countDownTimer;
    /**
     * Shared between the timer's onTick, which keeps it current, and onClick, which refuses to
     * continue once less than one second is left.
     */
    private long remainingMillis;

    private GameRestore gameRestore;
    // 是否是首页
    private boolean fromHome;


    public static ResumeGameDialog newInstance(GameRestore gameRestore, boolean fromHome) {
        Bundle args = new Bundle();
        ResumeGameDialog fragment = new ResumeGameDialog();
        fragment.setArguments(args);
        fragment.gameRestore = gameRestore;
        fragment.fromHome = fromHome;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogService.writeLog(App.mContext, "首页弹出游戏中重启应用继续游戏弹窗");
        // These are set in onCreate so they are in place when CommonDialog.onViewCreated copies
        // them into the views, and the timer's first tick then replaces the "(0s)" label.
        setMessage("您有正在进行中的游戏是否继续?");
        setButtonTexts("放弃游戏，下次再来", "继续游戏(0s)");
        // An empty title is non-null, so the parent overwrites any title text the layout carries.
        setTitle("");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // gameRestore is set only by newInstance, so a dialog the system recreates has none.
        if (gameRestore == null) {
            dismiss();
            return;
        }

        // Time since the saved game time, clamped at 0 so a clock that reads earlier than the
        // saved time does not lengthen the window.
        long gameTime = Math.max(System.currentTimeMillis() - gameRestore.getTime(), 0L);

        remainingMillis = 10000L;
        if (!fromHome) {
            // From home the window is always 10 s; otherwise the limit is 18 s for a caught game
            // or 48 s for one not caught, minus elapsed time, capped at 10 s. For example, not
            // caught with 41 s elapsed gives min(7000, 10000) = 7000 ms.
            remainingMillis = Math.min(gameRestore.isCatched() ? Math.max(18000L - gameTime, 0L) : Math.max(48000L - gameTime, 0L), remainingMillis);
        }

        TextView confirmButton = view.findViewById(R.id.tw);

        // The extra 200 ms makes the first tick show the full count; for a 10 s window it starts
        // near 10200 ms, so 10200 / 1000 shows "10s" rather than "9s".
        countDownTimer = new CountDownTimer(remainingMillis + 200L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                confirmButton.setText(String.format("继续游戏(%ds)", millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                remainingMillis = 0L;
                confirmButton.setText(String.format("继续游戏(%ds)", 0));
                try {
                    // Any exception from logging or dismissing is printed instead of escaping the
                    // timer callback.
                    LogService.writeLog(getContext(), "首页游戏中重启继续游戏弹窗：超时自动放弃");
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer can be null because onViewCreated returns before creating it when gameRestore
        // is missing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // This replaces CommonDialog.onClick, so caller listeners and dismissOnClick play no part
        // in this dialog.
        if (view.getId() == R.id.tw) {
            // 剩余时间不足1s无法点击
            if (remainingMillis < 1000L) return;
            setOnDismissListening(null);
            WaWaListInfo info = new WaWaListInfo();
            info.setRoomId(gameRestore.getRoom());
            Intent in = new Intent(getContext(), WaWaLiveRoomActivity.class);
            in.putExtra("info", info).putExtra("restore", true);
            getContext().startActivity(in);
            LogService.writeLog(getContext(), "首页游戏中重启应用继续游戏弹窗：点击继续游戏");
            dismiss();
            return;
        }
        // The left button passes true and the close icon passes false, and the flag only picks the
        // log line; the server request depends on fromHome.
        if (view.getId() == R.id.sr) {
            reportChoice(true);
            dismiss();
            return;
        }
        if (view.getId() == R.id.f7) {
            reportChoice(false);
            dismiss();
            return;
        }
    }


    /**
     * Both requests are enqueued and their callbacks are empty, so the outcome is ignored and
     * dismissal does not wait for it.
     */
    private void reportChoice(Boolean isHome) {
        if (isHome) {
            LogService.writeLog(getContext(), "首页游戏中重启应用继续游戏弹窗：点击下次再来");
        } else {
            LogService.writeLog(getContext(), "首页游戏中重启应用继续游戏弹窗：点击关闭");
        }

        // 通知告诉后台放弃了
        if (fromHome) {
            // 直接退出房间
            App.retrofit.create(WaWaLiveRoomContract.RoomApi.class).exitRoom(App.myAccount.data.sid,
                    gameRestore.getRoom()).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                }
            });
        } else {
            App.retrofit.create(WaWaLiveRoomContract.RoomApi.class).giveUpKeep(App.myAccount.data
                    .getSid(), gameRestore.getMachineId()).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                @Override
                public void onCallback(BaseEntity<GiveUpKeepEntity> baseEntity, int id) {

                }
            });
        }
    }

    /**
     * 反射设置父类的 mDismissed = false、mShownByMe = true，再以 commitAllowingStateLoss 添加自身。
     */
    @Override
    public void show(FragmentManager fm, String tag) {

        // Looks up fields named mDismissed and mShownByMe on the direct superclass of the runtime
        // class; a lookup or access failure is only printed, and the fragment is still added
        // below.
        try {
            Field dismissed = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss lets show() run even after the host has saved its state,
        // accepting that the transaction may be lost.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
