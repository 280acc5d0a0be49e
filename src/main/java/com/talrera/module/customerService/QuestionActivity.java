/*
 * Shows one play record received in the "doll" extra, with its name, start time, grab result and
 * icon. Tapping the feedback view opens a customer-service chat with the same record in the
 * bundle.
 */
package com.talrera.module.customerService;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuestionActivity extends BaseActivity {
    public static final String STAUTS = "stauts";
    public static final String GRASP = "1";
    public static final String UNGRASP = "0";
    public static final String DATE = "date";
    public static final String DOLL_AVATAR = "doll_avatar";
    public static final String DOLL_NAME = "doll_name";

    private DollsRecordEntity.PlayListBean playListBean;
    @BindView(R.id.a2d)
    TitleBar mTitleBar;
    @BindView(R.id.g1)
    ImageView mCvAvatarQ;
    @BindView(R.id.a7o)
    TextView mTvNameQ;
    @BindView(R.id.a53)
    TextView mTvDateQ;
    @BindView(R.id.a_9)
    TextView mTvStatusQ;
    @BindView(R.id.a63)
    TextView mTvFeedback;

    @Override
    protected void initUi() {
        mTitleBar.setTitle("问题反馈");
        // Without the extra, every view keeps its layout default, and the feedback tap then sends
        // a null record.
        playListBean = (DollsRecordEntity.PlayListBean) getIntent().getSerializableExtra("doll");
        if (null != playListBean) {

            String avatar = playListBean.getIcon();
            mTvNameQ.setText(playListBean.getDollname());

            // start_time is read as seconds and multiplied by 1000 for Date; "60" becomes 60000 ms
            // after the epoch. The format uses the device's default time zone. parseLong throws if
            // the text is not a number.
            Date date = new Date(Long.parseLong(playListBean.getStart_time()) * 1000);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            String time = sf.format(date);
            mTvDateQ.setText(time);

            // Result "0" shows the not-grabbed text and "1" shows the grabbed text; any other
            // value leaves the layout's text. As with any Java string switch, a null result
            // throws.
            switch (playListBean.getResult()) {
                case UNGRASP:
                    mTvStatusQ.setText(getResources().getString(R.string.m1));
                    break;
                case GRASP:
                    mTvStatusQ.setText(getResources().getString(R.string.fs));
                    break;
                default:
                    break;
            }

            // An empty icon URL falls back to a bundled drawable.
            if (!TextUtils.isEmpty(avatar)) {
                ImageUtil.loadImg(mCvAvatarQ, avatar);
            } else {
                ImageUtil.loadImg(mCvAvatarQ, R.drawable.vz);
            }
        }
    }

    @OnClick({R.id.a63})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.a63:

                // Uses the same "doll" key that initUi reads, so the chat gets the same
                // Serializable record.
                Bundle bundle = new Bundle();
                bundle.putSerializable("doll", playListBean);
                KefuChatLauncher.create(this).launch(bundle);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bv;
    }
}
