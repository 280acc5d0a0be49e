/*
 * Shows the signed-in user's saved addresses in a list and lets them pick, edit or delete one,
 * reloading from the server whenever the list may have changed. initUi reads the entry type,
 * builds the adapter on the shared addrs list and calls loadAddresses, whose reply fills that list
 * through showAddresses. Taps on row children are routed by view id: picking returns the chosen
 * address as a result only in ENTER_ADDR mode, editing opens EditAddrActivity, and deleting asks
 * for confirmation before calling the server. Coming back from EditAddrActivity with RESULT_OK
 * triggers another full reload.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.DialogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;
import com.talrera.view.dialog.EasyDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Note：地址管理
 */
public class OrderAddrManagementActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.a2d)
    NewTitleBar mTitleBar;
    @BindView(R.id.y6)
    RecyclerView rvAddr;
    @BindView(R.id.qa)
    LinearLayout llEmpty;
    @BindView(R.id.a34)
    TextView tv_add;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; ENTER_ADDR
     * and ENTER_INFO are values for the "enter" extra that is compared against enterType.
     */
    public static final int REQUEST_NEW = 0;
    public static final int REQUEST_EDIT = 1;
    public static final int ENTER_ADDR = 3001;
    public static final int ENTER_INFO = 3002;
    /**
     * Backing list handed to the adapter in initUi; after that it is only cleared, refilled or
     * shrunk in place, so the adapter keeps seeing the same instance.
     */
    private List<AddressEntity.DataBean.AddrsBean> addrs;
    private OrderAddrAdapter adapter;

    /**
     * Stores type under the "enter" extra, which initUi reads into enterType; passing ENTER_ADDR
     * makes row taps return the chosen address.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OrderAddrManagementActivity.class);
        intent.putExtra("enter", type);
        context.startActivity(intent);
    }

    /**
     * Extra keys of the result intent built when a row is picked in ENTER_ADDR mode.
     */
    public static final String ADDRESSID = "addressID";
    public static final String TO_NAME = "to_name";
    public static final String PHONE = "phone";
    public static final String ADDR = "addr";

    public static final String ADDRESSBEAN = "addressbean";

    @Override
    protected int getLayoutId() {
        return R.layout.an;
    }

    // 判断这个地址是不是来自地址管理

    private int enterType;

    @Override
    protected void initUi() {
        mTitleBar.setTitle("地址列表");
        mTitleBar.setBackgroundResource(R.drawable.c4);
        // The add button starts EditAddrActivity with REQUEST_NEW, so a successful save comes back
        // through onActivityResult and reloads the list.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderAddrManagementActivity.this, EditAddrActivity.class);
                startActivityForResult(intent, REQUEST_NEW);
            }
        });


        setStatusBarWordColor(false);
        // Defaults to 0 when the extra is absent, which matches neither ENTER_ADDR nor ENTER_INFO,
        // so row picks then do nothing.
        enterType = getIntent().getIntExtra("enter", 0);
        addrs = new ArrayList<>();
        // The adapter is built on the same addrs instance that the other methods change, so
        // notifyDataSetChanged reflects their edits.
        adapter = new OrderAddrAdapter(R.layout.hj, addrs);
        rvAddr.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(this);
        rvAddr.setAdapter(adapter);
        // 10 is in dp; SpacingDecoration converts it to pixels once, in its constructor.
        rvAddr.addItemDecoration(new SpacingDecoration(10));
        // Runs after the adapter is attached, so the reply always has an adapter to refresh.
        loadAddresses();
    }

    /**
     * 加载数据
     */
    private void loadAddresses() {
        // Progress is shown here and dismissed in both callbacks, so every reply or failure closes
        // it.
        showLoadingProgress();
        App.retrofit.create(AddressApi.class).getUserAddress(App.myAccount.data.user_id).enqueue(new Callback<AddressEntity>() {
            @Override
            public void onResponse(Call<AddressEntity> call, Response<AddressEntity> response) {
                dismissLoadingProgress();
                // A missing body, as Retrofit gives for a non-2xx HTTP status, is reported as a
                // generic failure and the list is left untouched.
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, "请求失败");
                    return;
                }
                // Only code 200 in the body counts as success; any other code shows the server's
                // msg and keeps the current list.
                if (response.body().getCode() == 200) {
                    showAddresses(response.body().getData().getAddrs());
                } else {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<AddressEntity> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(OrderAddrManagementActivity.this, "无法连接，请检查网络");
            }
        });
    }

    private void showAddresses(List<AddressEntity.DataBean.AddrsBean> addrs) {
        // Clearing first means a null address list from the server leaves the screen empty rather
        // than showing stale rows.
        this.addrs.clear();
        if (addrs != null) {
            this.addrs.addAll(addrs);
        }
        adapter.notifyDataSetChanged();
        // The empty view follows the refreshed count: zero addresses shows llEmpty, one or more
        // hides it.
        if (this.addrs == null || this.addrs.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The bean is read before the switch so every case acts on the tapped row's address.
        final AddressEntity.DataBean.AddrsBean bean = addrs.get(position);
        switch (view.getId()) {
            case R.id.xb:
                // Outside ENTER_ADDR mode this tap is ignored.
                if (enterType == ENTER_ADDR) {
                    Intent intent = new Intent();
                    intent.putExtra(ADDRESSID, bean.getId());
                    intent.putExtra(TO_NAME, bean.getToname());
                    intent.putExtra(PHONE, bean.getPhone());
                    String mDetailAddr = bean.getAddr();
                    // With province A, city B, area C and town D, an addr of "ABCD 5 Road" already
                    // contains "ABCD" and is returned unchanged, while "5 Road" becomes "ABCD5
                    // Road". An empty addr leaves ADDR unset, but the whole bean is still sent
                    // under ADDRESSBEAN.
                    if (!TextUtils.isEmpty(mDetailAddr)) {
                        // 服务器存过来的address有的包含了省市区
                        if (mDetailAddr.contains(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getTown())) {
                            intent.putExtra(ADDR, bean.getAddr());
                        } else {
                            intent.putExtra(ADDR, bean.getProvince() + bean.getCity() + bean.getArea() + bean.getTown() + mDetailAddr);
                        }
                    }
                    intent.putExtra(ADDRESSBEAN, bean);

                    // The caller receives RESULT_OK with this intent, then the screen closes.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.a5m:
                String addr = bean.getAddr();
                if (!TextUtils.isEmpty(addr)) {
                    // Unlike the pick case, this check leaves out town: an addr containing
                    // province, city and area is kept as is, otherwise all four parts including
                    // town are prefixed, so the edit screen gets the full address text.
                    if (!addr.contains(bean.getProvince() + bean.getCity() + bean.getArea())) {
                        addr = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getTown() + bean.getAddr();
                    }
                }
                // The edit screen receives the id as text, the composed address and the bean
                // itself.
                EditAddrActivity.toEditAddrActivity(
                        this,
                        String.valueOf(bean.getId()),
                        bean.getToname(),
                        bean.getPhone(),
                        bean.getTown(),
                        addr,
                        1, bean);
                break;
            case R.id.a56:
                DialogUtils.showTwoBtnSimpleDialog(this, getString(R.string.gk), getString(R.string.e7), getString(R.string.e5), new DialogUtils.DialogSelectListener() {
                    @Override
                    public void onSelected(EasyDialog dialog, int which) {
                        // Button index 0 only closes the dialog; 1 deletes the tapped position and
                        // then closes it.
                        switch (which) {
                            case 0:
                                dialog.dismissDialog();
                                break;
                            case 1:
                                deleteAddress(position);
                                dialog.dismissDialog();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Removes the row by the position captured at tap time once the server answers code 200; when
     * the list becomes empty it reloads from the server.
     */
    private void deleteAddress(final int position) {
        // The bean is looked up now to get the server id; only the position is kept for the
        // removal done when the reply arrives.
        AddressEntity.DataBean.AddrsBean bean = addrs.get(position);
        showLoadingProgress();
        App.retrofit.create(AddressApi.class).deleteUserAddress(String.valueOf(bean.getId())).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                dismissLoadingProgress();
                if (response.body() == null) {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, "请求失败");
                    return;
                }
                if (response.body().code != 200) {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, response.body().msg);
                    return;
                }
                addrs.remove(position);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(OrderAddrManagementActivity.this, response.body().msg);
                // When the last row is removed the list is fetched again, and that reload is what
                // shows the empty view through showAddresses.
                if (addrs.size() == 0) {
                    loadAddresses();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(OrderAddrManagementActivity.this, "无法连接，请检查网络");
            }
        });
    }

    /**
     * Declared as an inner class so it can use the activity as the Context for the dp conversion.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public SpacingDecoration(int spacing) {
            // Spacing is converted from dp to pixels once here; getItemOffsets uses the pixel
            // value.
            this.spacing = ALDisplayMetricsManager.dip2px(OrderAddrManagementActivity.this, spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            // Every row gets the spacing above it and no side insets.
            outRect.top = spacing;

            // 最后一项底部留出额外空间
            if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                outRect.bottom = ALDisplayMetricsManager.dip2px(App.mContext, 130);
            } else {
                outRect.bottom = ALDisplayMetricsManager.dip2px(App.mContext, 0);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads; a new or edited address that is cancelled leaves the list as it
        // was loaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NEW:
                    // 新建地址
                    loadAddresses();
                    break;
                case REQUEST_EDIT:
                    // 编辑地址
                    loadAddresses();
                    break;
                default:
                    break;
            }
        }
    }
}
