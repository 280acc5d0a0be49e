/*
 * Shows shipping tracking for one doll taken from the "doll" Intent extra. It fills in the carrier
 * name, the waybill number and a carrier logo chosen by sendCode. It then requests tracking data
 * through model.getLogisticsInfo and fills a vertical timeline when the callback returns. A
 * loading progress is shown before the request and is dismissed on both response and failure. The
 * copy button puts the waybill number on the clipboard.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.Logistic;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseView;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsActivity extends BaseActivity<OrderContract.OrderApi, SetAddressPresenter> implements BaseView {

    @BindView(R.id.m1)
    ImageView ivExpress;
    @BindView(R.id.a5x)
    TextView tvExpress;
    @BindView(R.id.a60)
    TextView tvExpressNo;
    @BindView(R.id.a4m)
    TextView tvCopy;
    @BindView(R.id.yi)
    RecyclerView rvExpress;

    private RecyclerAdapter<Logistic.Bean> expressAdapter;



    @Override
    protected void initUi() {
        // Without the extra the screen shows an error toast and finishes before any view or
        // request is touched.
        UserDollsEntity.Dolls dolls = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("doll");
        if (dolls == null) {
            ToastUtil.showToastRes(this, R.string.er);
            finish();
            return;
        }

        tvExpressNo.setText(dolls.sendId);

        tvExpress.setText(dolls.sendName);

        // The logo is looked up by drawable name, e.g. sendCode "ABC" → "exp_abc". getIdentifier
        // returns 0 when no such drawable exists, which falls back to app_launcher.
        int imageId = getResources().getIdentifier("exp_" + dolls.sendCode.toLowerCase(),"drawable",  getPackageName());
        if (imageId == 0) {
            imageId = R.drawable.app_launcher;
        }
        ivExpress.setImageResource(imageId);

        showLoadingProgress();

        // The request is tied to both the waybill number and the carrier code of the same doll.
        Call<BaseEntity<Logistic>> logistic = model.getLogisticsInfo(dolls.sendId, dolls.sendCode);
        logistic.enqueue(logisticsCallback);

        // The first row (pos 0) is activated and shows R.id.og. R.id.m0 appears only on the last
        // row when there are several rows, and R.id.ph whenever count > 1. R.id.gw shows on every
        // row but the last. For count 3: row 0 shows og and gw, row 1 shows gw, and row 2 shows
        // m0. For count 1 the single row shows og only.
        expressAdapter = new RecyclerAdapter<Logistic.Bean>(this, R.layout.il) {
            @Override
            protected void convert(BaseViewHolder2 holder, Logistic.Bean bean) {
                int pos = holder.getAdapterPosition();
                int count = getItemCount();

                TextView textView = holder.getView(R.id.a5x);
                textView.setText(bean.getAcceptStation() + "\n" + bean.getAcceptTime());
                textView.setActivated(pos == 0);

                holder.setVisibleOrGone(R.id.og, pos == 0);
                holder.setVisibleOrGone(R.id.m0, (pos + 1) == count && count > 1);
                holder.setVisibleOrGone(R.id.ph, count > 1);
                holder.setVisibleOrGone(R.id.gw, (pos + 1) != count);
            }
        };

        rvExpress.setAdapter(expressAdapter);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
    }

    private Callback<BaseEntity<Logistic>> logisticsCallback = new Callback<BaseEntity<Logistic>>() {
        @Override
        public void onResponse(Call<BaseEntity<Logistic>> call, Response<BaseEntity<Logistic>> response) {
            // The list updates only when both the body and its data are non-null; otherwise the
            // timeline stays empty, but the progress is still dismissed.
            if (response.body() != null && response.body().data != null) {
                expressAdapter.onLoadSuccess(response.body().data.getList(), false);
            }
            dismissLoadingProgress();
        }

        @Override
        public void onFailure(Call<BaseEntity<Logistic>> call, Throwable t) {
            // A failed request only hides the progress; no message is shown and the list stays
            // empty.
            dismissLoadingProgress();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.bd;
    }

    @OnClick({R.id.a4m})
    public void onViewClicked(View view) {
        if (R.id.a4m == view.getId()) {
            // 复制运单号
            if (!TextUtils.isEmpty(tvExpressNo.getText())) {
                TimeUtils.copyToClipboard(this,tvExpressNo.getText().toString());
            } else {
                ToastUtil.showToast(this,"复制异常");
            }
        }
    }
}
