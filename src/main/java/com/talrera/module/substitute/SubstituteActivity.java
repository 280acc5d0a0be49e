/*
 * Loads purchase packages from the balance API into a two-column grid and marks the first one
 * selected. It also lets the user share a WeChat card or open the record screen. initUi creates
 * one list that both the activity and the adapter hold, and the asynchronous loadPurchases fills
 * it through onPurchasesLoaded. Taps on cells change the selection inside the adapter. Taps on the
 * back, share and record views all reach onClick, which picks the action by view id.
 */
package com.talrera.module.substitute;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.PurchaseEntity;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;
import com.talrera.common.share.core.WechatShare;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 代付界面
 */
public class SubstituteActivity extends BaseActivity<SubstituteContract.SubstituteApi, BasePresenter> implements
        BaseQuickAdapter.OnItemClickListener, SubstituteContract.SubstituteView {

    @BindView(R.id.ku)
    ImageView ivBack;
    @BindView(R.id.y4)
    RecyclerView mRv;

    private SubstituteAdapter adapter;
    private List<PurchaseEntity> purchaseList;

    @Override
    protected int getLayoutId() {
        return R.layout.c0;
    }

    @BindView(R.id.a6a)
    TextView tvFriends;
    @BindView(R.id.a46)
    TextView tvCircle;

    @Override
    protected void initUi() {
        purchaseList = new ArrayList<>();
        GridLayoutManager gm = new GridLayoutManager(this, 2);
        mRv.setLayoutManager(gm);
        // The adapter gets the same list object as purchaseList, so onPurchasesLoaded only has to
        // append to purchaseList and then notify the adapter.
        adapter = new SubstituteAdapter(R.layout.hu, purchaseList);
        mRv.setAdapter(adapter);
        loadPurchases();
        adapter.setOnItemClickListener(this);
    }

    /**
     * Shows the progress indicator, builds the balance API from App.economicRetrofit and requests
     * the packages with the account session id, platform, app name and a true flag. Both callbacks
     * dismiss the indicator first, so it never stays up after a reply or a failure.
     */
    private void loadPurchases() {
        //代付充值套餐
        showLoadingProgress();
        BuyCoinContract.BalanceApi api = App.economicRetrofit.create(BuyCoinContract.BalanceApi.class);
        api.getPurchaseList(App.myAccount.data.sid, App.platForm, AppConfig.appname, true).enqueue(
                new retrofit2.Callback<BaseEntity<List<PurchaseEntity>>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<List<PurchaseEntity>>> call,
                                           Response<BaseEntity<List<PurchaseEntity>>> response) {
                        dismissLoadingProgress();
                        // A body with data goes to onPurchasesLoaded, and an empty list returns
                        // early there. A body without data shows the server's msg as a toast. A
                        // null body shows nothing.
                        if (response != null && response.body() != null && response.body().data != null && response.body().data.size() >= 0) {
                            onPurchasesLoaded(response.body().data, response.code());
                        } else if (response != null && response.body() != null) {
                            ToastUtil.showToast(SubstituteActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<List<PurchaseEntity>>> call, Throwable t) {
                        dismissLoadingProgress();
                        ToastUtil.showToast(SubstituteActivity.this, "无法连接，请检查网络");
                    }
                });
    }

    /**
     * Only redraws every row. The selection itself is changed before this, either by
     * onPurchasesLoaded or by the adapter's own item-view listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The early return on null or empty input keeps get(0) from throwing. New packages are
     * appended to any already in the list, and the first entry of the whole list is flagged
     * selected before the redraw.
     */
    public void onPurchasesLoaded(List<PurchaseEntity> purchases, int code) {
        if (purchases == null || purchases.size() <= 0) return;
        purchaseList.addAll(purchases);
        purchaseList.get(0).setSelected(true);
        onItemClick(null, null, 0);
    }

    /**
     * All four bound views share this handler. ku finishes the screen, a6a calls share(true), a46
     * calls share(false) and ny opens SubstituteRecordActivity.
     */
    @OnClick({R.id.ku, R.id.a6a, R.id.a46, R.id.ny})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ku:
                finish();
                break;
            case R.id.a6a:
                share(true);
                break;
            case R.id.a46:
                share(false);
                break;
            case R.id.ny:
                SubstituteRecordActivity.start(this);
                break;
        }
    }


    /**
     * Fills a ShareParams with title, text, target page and a 99 by 99 copy of the launcher icon
     * as image bytes, then sends it to the WeChat platform through the ShareManager singleton.
     * Only a true flag calls setFlag(0); with false the flag is never set.
     */
    private void share(boolean flag) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("最动人的情话莫过于“我养你呀”");
        shareParams.setText("我这么可爱，替我充点金币吧，笔芯");
        shareParams.setSiteUrl("https://www.baidu.com/");//点击跳转
        Bitmap iconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_launcher);
        Bitmap bitmap = scaleBitmap(iconBmp);
        byte[] bmpToByteArray = WechatShare.bmpToByteArray(bitmap, true);
        shareParams.setImageData(bmpToByteArray);
        //分享给微信好友
        if (flag) shareParams.setFlag(0);
        ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, this, shareParams);
    }

    /**
     * Stretches the bitmap to exactly 99 by 99 pixels, with the width and height scaled on their
     * own axes. For example, a 198 by 396 icon gets scales 0.5 and 0.25, and both turn it into 99
     * pixels. The aspect ratio is not kept, and a zero width or height gives an infinite scale.
     */
    public Bitmap scaleBitmap(Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        int newWidth = 99;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newWidth) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }
}
