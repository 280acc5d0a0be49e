/*
 * Test screen that plays a live video stream and drives a remote machine by writing XML iq stanzas
 * through IMUtils.writeString. onCreate starts the stream, registers with EventBus and requests a
 * game start, whose reply supplies the flow value. Each button then sends an operatDoll stanza
 * carrying that flow, and GameResult events come back as toasts. The reopen button repeats the
 * start request, the source button swaps streams, and every click ends with a ButtonRelease
 * command.
 */
package com.talrera.module.test;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.StartGameBean;
import com.talrera.bean.im.GameResult;
import com.talrera.media.IjkVideoView;
import com.talrera.net.RequestMode;
import com.talrera.net.im.IMUtils;
import com.talrera.util.APPUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class wawaji extends Activity {

    @BindView(R.id.ade)
    Button zuo;
    @BindView(R.id.adc)
    Button zhua;
    @BindView(R.id.ad_)
    Button xia;
    @BindView(R.id.ada)
    Button you;
    @BindView(R.id.zu)
    Button shang;
    @BindView(R.id.ac7)
    IjkVideoView video;
    @BindView(R.id.vd)
    Button reopen;
    @BindView(R.id.a0e)
    Button source;

    /**
     * Latest start reply. It stays null until a reply with a body arrives and is replaced on each
     * reopen, so later commands carry the newest flow.
     */
    StartGameBean startGame;
    /**
     * Starts false, so the first source tap loads the second stream, and each tap after that
     * alternates between the two.
     */
    boolean useFrontView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls a method with this name on the main thread for each posted GameResult, which
     * is why the toast can be shown directly.
     */
    public void onEventMainThread(GameResult result) {
        Toast.makeText(this, "hit:" + result.hit + "-flow:" + result.flow, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c5);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        video.setVideoURI(Uri.parse("http://live-stream.example/claw/doll_front.flv"));
        video.start();

        // The flow from this reply is kept in startGame and used by every later operation. A null
        // body is skipped in the callback.
        APPUtils.getService(RequestMode.class).start("1234", "1").enqueue(new Callback<StartGameBean>() {
            @Override
            public void onResponse(Call<StartGameBean> call, Response<StartGameBean> response) {
                startGame = response.body();
                if (startGame == null) {
                    return;
                }

                // The gameStart stanza carries the new flow with req StartNew. It is written only
                // when the reply had a body.
                String str = "<iq id=\"f4eda302\" type=\"set\" from=\"10087@mk\" to=\"TestMachine1@doll\" roomid=\"2\">\t" +
                        "<query xmlns=\"jabber:iq:doll:gameStart\"><flow>" + response.body().data.flow + "</flow><req>StartNew</req>\t</query></iq>";
                IMUtils.writeString(str);


            }

            @Override
            public void onFailure(Call<StartGameBean> call, Throwable t) {

            }
        });

    }

    /**
     * MoveUp\MoveDown\MoveLeft\MoveRight\Catch\ButtonRelease
     */
    public void sendOperation(String req) {
        // Clicks made before a start reply with a body has arrived send nothing.
        if (startGame == null) {
            return;
        }
        // req is inserted into the XML as is. onViewClicked passes only the fixed command names
        // listed above.
        String str = "<iq id=\"f4eda302\" type=\"set\" from=\"10087@mk\" to=\"TestMachine1@doll\" roomid=\"2\">\t" +
                "<query xmlns=\"jabber:iq:doll:operatDoll\">\t\t" +
                "<req>" + req + "</req>\t\t" +
                "<flow>" + startGame.data.flow + "</flow>\t</query></iq>";

        IMUtils.writeString(str);
    }

    @OnClick({R.id.ade, R.id.zu, R.id.ada, R.id.ad_, R.id.adc, R.id.vd, R.id.a0e})
    public void onViewClicked(View view) {
        // Each direction or catch button sends its command, and the ButtonRelease after the switch
        // follows every case. Tapping the left button therefore sends MoveLeft and then
        // ButtonRelease.
        switch (view.getId()) {
            case R.id.ade:
                sendOperation("MoveLeft");
                break;
            case R.id.adc:
                sendOperation("Catch");
                break;
            case R.id.ad_:
                sendOperation("MoveDown");
                break;
            case R.id.ada:
                sendOperation("MoveRight");
                break;
            case R.id.zu:
                sendOperation("MoveUp");
                break;
            case R.id.vd:
                // Repeats the start request from onCreate. A reply with a body replaces startGame
                // and sends a new gameStart, and the toast confirms the restart.
                APPUtils.getService(RequestMode.class).start("1234", "1").enqueue(new Callback<StartGameBean>() {
                    @Override
                    public void onResponse(Call<StartGameBean> call, Response<StartGameBean> response) {
                        startGame = response.body();
                        if (startGame == null) {
                            return;
                        }

                        String str = "<iq id=\"f4eda302\" type=\"set\" from=\"10087@mk\" to=\"TestMachine1@doll\" roomid=\"2\">\t" +
                                "<query xmlns=\"jabber:iq:doll:gameStart\"><flow>" + response.body().data.flow + "</flow><req>StartNew</req>\t</query></iq>";
                        IMUtils.writeString(str);

                        Toast.makeText(wawaji.this, "重新开始了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<StartGameBean> call, Throwable t) {

                    }
                });
                break;
            case R.id.a0e:
                // Playback is stopped before the URI changes. Afterwards the flag flips, so the
                // next tap loads the other stream.
                video.stopPlayback();
                if (useFrontView) {
                    video.setVideoURI(Uri.parse("http://live-stream.example/claw/doll_front.flv"));
                } else {
                    video.setVideoURI(Uri.parse("http://live-stream.example/claw/doll_top.flv"));
                }
                video.start();
                useFrontView = !useFrontView;
                break;
        }
        // Sent after every case, including reopen and source taps.
        sendOperation("ButtonRelease");
    }

}
