/*
 * Shows the details of one caught doll and lets the user ask for delivery, trade the doll for
 * points or share a picture card of the catch. The doll comes either as a serialized "doll" extra
 * or, when only an "orderId" is passed, from an order-record request. Both paths end in
 * refreshViews, which derives every label, colour and button visibility from the doll's flags. A
 * one-shot layout listener builds the share card and then fills it through loadShareRecord, and
 * sharing waits until that card exists. A successful point exchange and a return from the delivery
 * screen both update doll and call refreshViews again, and onDestroy recycles the bitmaps kept in
 * fields.
 */
package com.talrera.module.myinfo.userdolls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollOrderInfoEntity;
import com.talrera.bean.RecordTitleInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.dolls.dollsorder.ExpiredDollsActivity;
import com.talrera.module.dolls.dollsorder.OrderContract;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.wawajiLive.WaWaLiveRoomContract;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ShareContent;
import com.talrera.util.ShareViewUtil;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 娃娃详情界面
 */
public class WawaDetailsActivity extends BaseActivity {

    @BindView(R.id.wv)
    AutoToolbar rlHead;
    @BindView(R.id.os)
    ImageView mIvWawa;
    @BindView(R.id.aad)
    TextView mTvWawaName;
    @BindView(R.id.aae)
    TextView mTvWawaNo;
    @BindView(R.id.aag)
    TextView mTvWawaState;
    @BindView(R.id.wj)
    RelativeLayout rlCatchtimeFrame;
    @BindView(R.id.a_m)
    TextView mTvTimeShow;
    @BindView(R.id.a_l)
    TextView mTvTimeEnd;
    @BindView(R.id.a6g)
    TextView mTvGrabTime;
    @BindView(R.id.aac)
    TextView tvWawaIntegral;
    @BindView(R.id.a6p)
    TextView tvIntegralExchange;
    @BindView(R.id.a6q)
    TextView tvIntegralText;
    @BindView(R.id.xg)
    RelativeLayout rlScrapDesc;
    @BindView(R.id.a9e)
    TextView tvScrapDesc;
    @BindView(R.id.a9f)
    TextView tvScrapDescText;
    @BindView(R.id.qz)
    LinearLayout mLlQuery;
    @BindView(R.id.re)
    TextView mLlSubmit;
    @BindView(R.id.aco)
    View viewIntegral;
    @BindView(R.id.x0)
    RelativeLayout rlIntegral;
    @BindView(R.id.a_b)
    TextView tvSupplement;
    @BindView(R.id.acc)
    View view;

    /**
     * Kept after share opens its dialog so onDestroy can recycle the bitmap the dialog holds.
     */
    private ShareDialog shareDialog;
    /**
     * Decoded icons for the share card, held in fields so recycleBitmaps can release them when the
     * screen is destroyed.
     */
    private Bitmap iconBitmap1;
    private Bitmap iconBitmap2;
    private Bitmap iconBitmap3;
    private Bitmap iconBitmap4;
    /**
     * The doll list passed by the caller under "dolls"; it is forwarded to the order screens and
     * stays null when the screen was opened through start.
     */
    private UserDollsEntity userDolls;
    private UserDollsEntity.Dolls doll;
    /**
     * Copy of doll.score made by refreshViews and used in the exchange confirmation text.
     */
    private int score;
    /**
     * Fifteen days in milliseconds (15 × 24 × 60 × 60 × 1000 = 1,296,000,000), added to the catch
     * time to get the pickup deadline.
     */
    private final long grabExpireMillis = 15L * 24 * 60 * 60 * 1000;

    /**
     * Passes only an order id, so initUi takes the network path and fetches the doll by that id.
     */
    public static void start(Context context, String orderId) {
        Intent i = new Intent(context, WawaDetailsActivity.class);
        i.putExtra("orderId", orderId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c4;
    }

    @Override
    protected void initUi() {
        rlHead.setNavigationOnClickListener(view -> finish());
        // A passed doll takes priority over an order id; with it the views are filled at once
        // without a request.
        doll = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("doll");
        userDolls = (UserDollsEntity) getIntent().getSerializableExtra("dolls");
        if (doll != null) {
            refreshViews();
        } else {
            final String orderId = getIntent().getStringExtra("orderId");
            // 没有传娃娃对象时，按订单号请求
            if (!TextUtils.isEmpty(orderId)) {
                App.retrofit.create(OrderContract.OrderApi.class).getOrderRecord(orderId).enqueue(new Tcallback<BaseEntity<DollOrderInfoEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<DollOrderInfoEntity> response, int id) {
                        // The callback's id must be positive and the list non-empty; otherwise the
                        // screen shows a toast and closes instead of rendering empty fields.
                        if (id <= 0 || APPUtils.isListEmpty(response.data.list)) {
                            finishWithNoDoll();
                            return;
                        }
                        // Only the first record of the list is shown.
                        doll = response.data.list.get(0);
                        refreshViews();
                    }
                });
            } else {
                finishWithNoDoll();
            }
        }
        // The share card can only be built after this view has been laid out. The listener builds
        // it once, asks for the share record and then removes itself.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Fills the share card with the player's nickname, four fixed icons, the doll name with its
     * number, a record title from the server and the doll picture. It must run after shareView
     * exists, so it is called only from the layout listener. On a null response it returns
     * silently, and on missing data it shows a toast, leaving the card unfilled in both cases.
     */
    private void loadShareRecord() {
        App.retrofit.create(WaWaLiveRoomContract.RoomApi.class)
                .getRecordTitle(App.myAccount.data.sid, App.downLoadUrl, "android")
                .enqueue(new Tcallback<BaseEntity<RecordTitleInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<RecordTitleInfo> response, int id) {
                        if (response == null) return;
                        RecordTitleInfo data = response.data;
                        if (WawaDetailsActivity.this == null || doll == null)
                            return;
                        // The layout listener builds shareView before it asks for the record.
                        if (shareView == null || data == null) {
                            ToastUtil.showToast(WawaDetailsActivity.this, "获取分享战绩信息失败!请重新获取");
                            return;
                        }
                        TextView name = shareView.findViewById(R.id.a9x);
                        // The nickname gets an 18dp size span and a red colour span over its whole
                        // length; for example, a 5-character nick gets both spans over 0..5.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        if (!TextUtils.isEmpty(App.myAccount.data.nick)) {

                            // 昵称
                            builder.append("" + App.myAccount.data.nick);
                            // 昵称长度
                            int length1 = App.myAccount.data.nick.length();
                            // 昵称字号 18dp
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
                            // 昵称颜色
                            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#F34E4A"));
                            builder.setSpan(absoluteSizeSpan, 0, length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder.setSpan(colorSpan1, 0, length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            name.setText(builder);
                        }
                        // Runs even when the nickname is empty, in which case the name field is
                        // set to empty text.
                        name.setText(builder);
                        // 分享图上的4张图片
                        ImageView iconView1 = shareView.findViewById(R.id.l0);
                        ImageView iconView2 = shareView.findViewById(R.id.kz);
                        ImageView iconView3 = shareView.findViewById(R.id.of);
                        ImageView iconView4 = shareView.findViewById(R.id.abh);
                        // Decoded into fields rather than locals so recycleBitmaps can free them
                        // in onDestroy.
                        iconBitmap1 = ImageUtil.readBitMap(App.mContext, R.drawable.pj);
                        iconBitmap2 = ImageUtil.readBitMap(App.mContext, R.drawable.pk);
                        iconBitmap3 = ImageUtil.readBitMap(App.mContext, R.drawable.pl);
                        iconBitmap4 = ImageUtil.readBitMap(App.mContext, R.drawable.mf);
                        iconView1.setImageBitmap(iconBitmap1);
                        iconView2.setImageBitmap(iconBitmap2);
                        iconView3.setImageBitmap(iconBitmap3);
                        iconView4.setImageBitmap(iconBitmap4);
                        TextView tvGrab = shareView.findViewById(R.id.a3z);
                        ImageView imageView = shareView.findViewById(R.id.zw);
                        TextView textView = shareView.findViewById(R.id.a45);
                        // String kd is formatted with the doll name and the doll number from the
                        // server response, not with the room id shown on the page.
                        tvGrab.setText(App.mContext.getString(R.string.kd, doll.dollName, data.getDollNumber()));
                        textView.setText(data.getRecordTitle());
                        // The doll picture loads asynchronously and is set on the card's image
                        // view only when loading completes, so a failed load leaves that view
                        // empty.
                        ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + doll.dollImage, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                imageView.setImageBitmap(loadedImage);
                            }
                        });
                    }
                });


    }

    /**
     * Shared exit for every case where no doll could be found.
     */
    private void finishWithNoDoll() {
        ToastUtil.showToast(this, "没有娃娃对象");
        finish();
    }

    /**
     * One handler for the query, delivery, exchange and share buttons, told apart by view id.
     */
    @OnClick({R.id.qz, R.id.re, R.id.a6p, R.id.a9t})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qz: // 查询
                // The target screen depends on the doll's state: finished > 0 opens the check
                // screen; otherwise is_expire == 0 opens the order screen and any other value
                // opens the expired screen. For example, finished 0 and is_expire 1 give
                // ExpiredDollsActivity.
                Class<?> clz = doll.finished > 0 ? CheckDollsActivity.class :
                        (doll.is_expire == 0 ? CommitOrderActivity.class : ExpiredDollsActivity.class);
                Intent it = new Intent(this, clz);
                // Forwards the caller's doll list, which is null when the screen came from start.
                it.putExtra("dolls", userDolls);

                startActivity(it);
                break;
            case R.id.re: // 申请提货
                if (userDolls != null) {
                    Intent intent = new Intent(this, CommitOrderActivity.class);
                    intent.putExtra("dolls", userDolls);
                    intent.putExtra("type", 2);
                    // Request code 0x3B8 equals 952, the value onActivityResult checks before
                    // reloading the order.
                    startActivityForResult(intent, 0x3B8);
                } else {
                    ToastUtil.showToast(this, "没有找到对象");
                }
                break;
            case R.id.a6p://兑换分数
                // The confirmation shows the score saved by refreshViews. Only the button reported
                // as which == 1 starts the exchange, and the dialog is toggled for either button.
                DialogUtils.showTwoBtnSimpleDialog(this, getString(R.string.k5, String.valueOf(score)),
                        getString(R.string.d6),
                        getString(R.string.m0),
                        (dialog, which) -> {
                            if (which == 1) {
                                convertCredit();
                            }
                            dialog.toggleDialog();
                        });
                break;
            case R.id.a9t:
                // The share card is built only after layout, so a tap before then does nothing.
                if (shareView == null) return;
                share();
                break;
        }
    }

    /**
     * 娃娃兑换
     */
    private void convertCredit() {
        // The progress view is dismissed in the callback whatever the result, so a failed request
        // does not leave it showing.
        showLoadingProgress();
        getApi().reqConvertCredit(App.myAccount.data.sid, doll.orderId).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> response, int id) {
                dismissLoadingProgress();
                // On success the local doll is changed to the exchanged state instead of being
                // reloaded. Setting finished to 1 and to_score to 1 makes refreshViews treat the
                // doll as processed and converted, which hides the delivery and exchange buttons.
                if (id > 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(1014));
                    ToastUtil.showToast(WawaDetailsActivity.this, "兑换成功");
                    MyContext.needUpdateCredit = true;
                    doll.finished = 1;
                    doll.to_score = 1; // 兑换成积分
                    // addrTime is kept in seconds, like catchTime; refreshViews multiplies it by
                    // 1000 before formatting.
                    doll.addrTime = (System.currentTimeMillis() / 1000);
                    refreshViews();
                }
            }
        }.acceptNullData(true));
    }

    /**
     * 刷新数据和界面
     */
    private void refreshViews() {
        // The room id is shown as the doll number.
        mTvWawaName.setText(doll.dollName);
        mTvWawaNo.setText(String.valueOf(doll.room_id)); //娃娃编号
        // catchTime is in seconds, so it is scaled to milliseconds before formatting. Both
        // branches below overwrite this text.
        mTvTimeEnd.setText(TimeUtils.formatTime(doll.catchTime * 1000L)); // 夹中时间
        if (!TextUtils.isEmpty(doll.dollImage)) {
            ImageUtil.loadImg(mIvWawa, doll.dollImage);
        } else {
            ImageUtil.loadImg(mIvWawa, R.drawable.app_launcher);
        }
        // 夹取时间
        mTvGrabTime.setText(TimeUtils.formatTime(doll.catchTime * 1000L));
        // 已兑换显示兑换积分
        tvWawaIntegral.setText(((doll.to_score < 2) ? doll.score : doll.exchange_score) + "");

        // 按钮显示
        boolean submitted = doll.finished > 0 && doll.to_score == 0;  // 已申请提货
        // The flags used below are computed once. submitted means processed with to_score 0,
        // converted means to_score above 0, and exchanged means processed with no handling time.
        // For example, finished 1, to_score 0 and addrTime 0 make submitted and exchanged both
        // true.
        boolean converted = doll.to_score > 0;// 已选择兑换
        score = doll.score;
        boolean exchanged = doll.addrTime == 0 && doll.finished > 0; // 已处理但没有处理时间
        // 娃娃来源
        String source = UserDollsEntity.getDollSource(doll.supplementType);
        if (!TextUtils.isEmpty(source)) {
            tvSupplement.setVisibility(View.VISIBLE);
            tvSupplement.setText(source);
        } else tvSupplement.setVisibility(View.GONE);

        // The points row, its divider and the exchange button share one rule. They are visible if
        // the doll is already converted, or if it has points, is not expired and has not been
        // submitted.
        rlIntegral.setVisibility(converted || (doll.score > 0 && doll.is_expire == 0 && !submitted) ? View.VISIBLE : View.GONE);
        viewIntegral.setVisibility(converted || (doll.score > 0 && doll.is_expire == 0 && !submitted) ? View.VISIBLE : View.GONE);
        tvIntegralExchange.setVisibility(converted || (doll.score > 0 && doll.is_expire == 0 && !submitted) ? View.VISIBLE : View.GONE);

        // Processed or expired dolls lose the delivery and exchange buttons, whatever the rule
        // above decided.
        if (doll.finished > 0 || doll.is_expire > 0) {
            hideView(mLlSubmit, tvIntegralExchange);
        }

        // For an unprocessed doll, the end time shows the pickup deadline instead of the catch
        // time.
        if (doll.finished == 0) { // 未处理
            hideView(mLlQuery);
            // For example, catchTime 100 s gives 100,000 + 1,296,000,000 = 1,296,100,000 ms.
            long expireMillis = doll.catchTime * 1000L + grabExpireMillis;// 截止时间
            mTvTimeEnd.setText(TimeUtils.formatTime(expireMillis));
            mTvTimeEnd.setTextColor(ContextCompat.getColor(WawaDetailsActivity.this, R.color.dc));
            //已过期
            if (doll.is_expire == 1) {
                mTvTimeShow.setText(R.string.ep);
                mTvWawaState.setText(UserDollsEntity.getStatusString(-1));
            } else {// 未过期
                mTvTimeShow.setText(R.string.ep);
                mTvWawaState.setText(R.string.m2);
                // With points and overDay 1, the exchange button is clickable at 16sp in colour
                // dc. With overDay 0 or below it shows at 13sp in colour bi and is not clickable.
                // Above 1, the button keeps its earlier state.
                if (doll.score > 0 && doll.overDay <= 1) { // 有积分且 overDay <= 1
                    if (doll.overDay == 1) {
                        tvIntegralExchange.setClickable(true);
                        tvIntegralExchange.setTextSize(16);
                        tvIntegralExchange.setTextColor(ContextCompat.getColor(WawaDetailsActivity.this, R.color.dc));
                        tvIntegralExchange.setText(getString(R.string.gd));
                    } else {
                        tvIntegralExchange.setClickable(false);
                        tvIntegralExchange.setTextSize(13);
                        tvIntegralExchange.setTextColor(ContextCompat.getColor(WawaDetailsActivity.this, R.color.bi));
                        tvIntegralExchange.setText(getString(R.string.ge));
                    }
                }
            }
        } else {// 已处理
            if (submitted) {// 已申请
                showView(mLlQuery);
                mTvWawaState.setText(UserDollsEntity.getStatusString(doll.status));
                mTvTimeShow.setText(R.string.ii);
            }

            // These checks run in order, and later ones overwrite the state text: converted, then
            // INVALID or DEDUCTION, then exchanged. For example, to_score 2 gives text ev and
            // to_score 1 gives fz.
            if (converted) {// 积分已兑换
                hideView(mLlQuery);
                mTvWawaState.setText(getString(doll.to_score == 2 ? R.string.ev : R.string.fz));
                tvIntegralText.setText(getString(R.string.g0));
                mTvTimeShow.setText(getString(R.string.jr));
                mTvTimeEnd.setTextColor(ContextCompat.getColor(WawaDetailsActivity.this, R.color.dc));
            }
            // An invalid doll hides the points row and the query button, and shows the doll's
            // comment as the scrap reason.
            if (doll.status == UserDollsEntity.INVALID) {
                mTvTimeShow.setText(getString(R.string.i8));
                mTvWawaState.setText(getString(R.string.fx));
                hideView(rlIntegral, viewIntegral, mLlQuery);
                showView(rlScrapDesc);
                tvScrapDesc.setText(doll.comment);
                tvScrapDescText.setText(getString(R.string.fy));
            } else if (doll.status == UserDollsEntity.DEDUCTION) { // 已扣除 - 换货
                mTvWawaState.setText("已扣除 | 换货扣除");
                hideView(mLlQuery);
                if (!TextUtils.isEmpty(doll.exchangeDollDesc)) { // 换货说明
                    showView(rlScrapDesc);
                    tvScrapDescText.setText("换货说明：");
                    // Literal backslash-n sequences in the description become real line breaks.
                    tvScrapDesc.setText(doll.exchangeDollDesc.replace("\\n", "\n"));
                }
            }
            // A processed doll with addrTime 0 hides the points row, the catch-time frame and the
            // query button, and this state text wins over the ones set above.
            if (exchanged) {
                hideView(rlIntegral, viewIntegral, rlCatchtimeFrame, mLlQuery);
                mTvWawaState.setText(getString(R.string.bc));
            }
            // Processed dolls show the handling time; addrTime is in seconds, so it is scaled to
            // milliseconds.
            mTvTimeEnd.setText(TimeUtils.formatTime(doll.addrTime * 1000));
        }
        // 换货的娃娃
        if (doll.status < 5 && doll.supplementType == UserDollsEntity.ChangeGoods) {
            // Applies after both branches: an exchanged-goods doll with status below 5 shows the
            // exchange note and gets " | 换货" appended to whatever state text was set above.
            showView(rlScrapDesc);
            tvScrapDescText.setText("换货说明：");
            if (!TextUtils.isEmpty(doll.exchangeDollDesc)) {
                tvScrapDesc.setText(doll.exchangeDollDesc.replace("\\n", "\n"));
            }
            mTvWawaState.setText(mTvWawaState.getText().toString() + " | 换货");
        }
    }

    /**
     * The share card view, null until the layout listener creates it; share, onClick and
     * loadShareRecord all check it.
     */
    private View shareView;//分享中的界面

    /**
     * Reports the share event to analytics and opens the share dialog over the built card with
     * four fixed platforms.
     */
    private void share() {
        if (shareView != null) {
            MobclickAgent.onEvent(this, "doll_share");
            ShareContent shareContent = new ShareContent();
            shareContent.setImageUrl(getString(R.string.ka));
            shareContent.setQrCodeUrl(getString(R.string.kc, App.myAccount.data.nick));

            shareContent.setAvatarUrl(AppConfig.SHARE_DOWNLOAD);
            shareContent.setShareType("weixin,weixin_friend,qq,sina");
            // The tag text includes the invite reward stored per user under "InviteReward_" plus
            // the user id, or an empty string when nothing is stored.
            shareContent.setTag(getString(R.string.me, (String) SPUtils.get(App.mContext, "InviteReward_" + App.myAccount.data.user_id, "")));
            List<String> platforms = new ArrayList<>();
            platforms.addAll(Arrays.asList("weixin", "weixin_friend", "sina", "qq"));
            shareDialog = ShareViewUtil.getInstance().showShareDialog(this, platforms, shareView, shareContent, "others");
        } else {
            ToastUtil.showToast(this, "图片正在合成...");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the delivery request started from onClick with a successful result. The
        // order is reloaded from the server, and the screen closes if the order has no doll.
        if (resultCode == RESULT_OK && 952 == requestCode && doll != null) { // 提交订单后刷新
            App.retrofit.create(OrderContract.OrderApi.class).getUserOrder(App.myAccount.data.sid, doll.orderId)
                    .enqueue(new Tcallback<BaseEntity<DollOrderInfoEntity>>() {
                        @Override
                        public void onCallback(BaseEntity<DollOrderInfoEntity> response, int id) {
                            if (id <= 0 || APPUtils.isListEmpty(response.data.list)) {
                                finishWithNoDoll();
                                return;
                            }
                            doll = response.data.list.get(0);
                            refreshViews();
                        }
                    });
        }
    }

    /**
     * On the first layout change of view, this listener builds the share card, starts
     * loadShareRecord and removes itself, so later layouts neither rebuild the card nor repeat the
     * request.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int[] bottomArray = new int[]{R.layout.id};
            shareView = ShareViewUtil.getInstance().createInviteView(WawaDetailsActivity.this, "others", 0.25f, bottomArray,
                    null);
            loadShareRecord();
            v.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * Another way to build shareView, using layout b9 and the tag "wawa_details".
     */
    private Runnable inflateTask = new Runnable() {
        @Override
        public void run() {
            int[] bottomArray = new int[]{R.layout.b9};
            shareView = ShareViewUtil.getInstance().createInviteView(WawaDetailsActivity.this, "wawa_details", 0.1f, bottomArray, null);
        }
    };

    /**
     * Frees the four icon bitmaps and, if the share dialog was opened, its share bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmaps();
        if (shareDialog != null) {
            Bitmap bitmap = shareDialog.getShareBmp();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    private void recycleBitmaps() {
        // Each bitmap is recycled only if it exists and is not yet recycled, then cleared, so a
        // second call does nothing.
        if (iconBitmap1 != null && !iconBitmap1.isRecycled()) {
            iconBitmap1.recycle();
            iconBitmap1 = null;
        }
        if (iconBitmap2 != null && !iconBitmap2.isRecycled()) {
            iconBitmap2.recycle();
            iconBitmap2 = null;
        }
        if (iconBitmap3 != null && !iconBitmap3.isRecycled()) {
            iconBitmap3.recycle();
            iconBitmap3 = null;
        }
        if (iconBitmap4 != null && !iconBitmap4.isRecycled()) {
            iconBitmap4.recycle();
            iconBitmap4 = null;
        }
    }

    /**
     * EventBus callback on the main thread: event 1011 closes this screen, and other codes are
     * ignored.
     */
    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case 1011:
                finish();
                break;
        }
    }
}
