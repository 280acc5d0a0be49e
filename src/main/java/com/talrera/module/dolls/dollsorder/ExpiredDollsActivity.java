/*
 * Shows one captured-doll order from the Serializable "dolls" Intent extra. The header shows the
 * first doll's order number, its catch time and an expiry time 15 days later. A horizontal list
 * shows every doll's image and name. initUi needs the extra before anything else: without it the
 * activity toasts and finishes. The back button returns a result only when the "type" extra equals
 * NOTICE_ACTIVITY. The R.id.mw view opens DollsRecordActivity for the signed-in user.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.OrderEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.customerService.DollsRecordActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExpiredDollsActivity extends BaseActivity<OrderContract.OrderApi, SetAddressPresenter>
        implements OrderContract.OrderView {

    @BindView(R.id.ku)
    View bnBack;
    @BindView(R.id.yg)
    RecyclerView rvDoll;
    @BindView(R.id.a89)
    TextView tvOrderNo;
    @BindView(R.id.a40)
    TextView tvCatchTime;
    @BindView(R.id.a5t)
    TextView tvExpireTime;
    private RecyclerAdapter<UserDollsEntity.Dolls> dollsAdapter;
    private UserDollsEntity userDolls;

    /**
     * Formats to minute precision using the default locale and time zone; it is shared by the
     * catch-time and expiry-time texts.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * Intent extra key for the launching screen, compared with NOTICE_ACTIVITY and
     * USERDOLLS_ACTIVITY; a missing extra reads as 0, which matches neither.
     */
    public static final String TYPE = "type";

    // 来源于提醒页面
    public static final int NOTICE_ACTIVITY = 1;
    // 来源于我的战利品页面
    public static final int USERDOLLS_ACTIVITY = 2;

    /**
     * Result extra key; the back button puts false under it when the source is NOTICE_ACTIVITY.
     */
    public static final String IS_FINISH = "isFinish";

    private String orderId;
    private int sourceType;

    @Override
    protected void initUi() {
        Intent startIntent = getIntent();
        Serializable dollSerializable = startIntent.getSerializableExtra("dolls");
        // userDolls must be set before showOrderInfo and initDollsList read its list, so a missing
        // extra stops here with an early return.
        if (dollSerializable != null) {
            userDolls = (UserDollsEntity) dollSerializable;
        } else {
            ToastUtil.showToast(this, "dolls对象为空");
            finish();
            return;
        }
        showOrderInfo();
        orderId = startIntent.getStringExtra("order_id");

        sourceType = startIntent.getIntExtra(TYPE, 0);
        bnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the notice source gets RESULT_OK with IS_FINISH=false; any other source
                // closes without setting a result.
                if (sourceType == NOTICE_ACTIVITY) {
                    Intent intent = new Intent();
                    intent.putExtra(IS_FINISH, false);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                finish();
            }
        });

        initDollsList();
    }

    private void initDollsList() {
        // Binds one row per element of userDolls.list, loading the doll image into R.id.mw's
        // sibling R.id.mm and the name into R.id.a5e.
        dollsAdapter = new RecyclerAdapter<UserDollsEntity.Dolls>(this, R.layout.hk, userDolls.list) {
            @Override
            protected void convert(BaseViewHolder2 holder, UserDollsEntity.Dolls doll) {
                holder.loadImage(R.id.mm, doll.dollImage);
                holder.setText2(R.id.a5e, doll.dollName);
            }
        };

        // The horizontal list gets a fixed height from APPUtils.getWidth instead of wrapping its
        // rows.
        rvDoll.getLayoutParams().height = APPUtils.getWidth(this, 21.0F);
        rvDoll.setAdapter(dollsAdapter);
        rvDoll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b8;
    }

    /**
     * 显示战利品信息
     */
    private void showOrderInfo() {
        // The header uses only the first element, so the list must hold at least one doll; a null
        // first element leaves the header texts unset.
        UserDollsEntity.Dolls dolls = userDolls.list.get(0);
        if (dolls != null) {
            tvOrderNo.setText(dolls.orderId);
            // catchTime is in seconds, hence the multiplication by 1000L. Expiry adds 15 × 24 × 60
            // × 60 × 1000 = 1,296,000,000 ms, so catchTime 100 gives 100,000 ms for catch and
            // 1,296,100,000 ms for expiry.
            tvCatchTime.setText(dateFormat.format(new Date(dolls.catchTime * 1000L)));
            tvExpireTime.setText(dateFormat.format(new Date(dolls.catchTime * 1000L + 15L * 24 * 60 * 60 * 1000)));
        }
    }

    /**
     * The address callback of OrderView has no effect on this screen.
     */
    @Override
    public void handleSetAddress(OrderEntity order) {
    }


    @OnClick({R.id.mw})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mw) {
            // Passes the current account's user_id and 0 to the record selector.
            DollsRecordActivity.startDollsSelectorActivity(this, App.myAccount.data.user_id, 0);
        }
    }

    public void showAddrInfo(List<UserDollsEntity.Dolls> list) {
    }

    @Override
    public void hideLoadView() {
        dismissLoadingProgress();
    }
}
