/*
 * Screen for binding a payout account number and holder name to the signed-in account. initUi
 * shows an existing binding read-only and hides the commit button. Otherwise a click on the commit
 * button runs submit, which validates both fields and sends them through getApi().bindAlipay with
 * the account sid. On a positive result code it stores the binding on App.myAccount, returns it to
 * the caller and closes.
 */
package com.talrera.module.cash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.bean.AlipayAccount;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.ToastUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class BindAlipayActivity extends BaseActivity {

    /**
     * A single instance is reused across attempts; each submit overwrites its fields, and it is
     * published only on success.
     */
    private AlipayAccount pendingAccount = new AlipayAccount();
    @BindView(R.id.hc)
    EditText etAcount;


    @BindView(R.id.hm)
    EditText etName;


    @BindView(R.id.c0)
    View bnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.b3;
    }

    @Override
    protected void initUi() {
        // Requires App.myAccount.data to be present when the screen builds its UI.
        AlipayAccount acount = App.myAccount.data.alipayAccount;
        //已绑定
        if (acount != null) {
            bnCommit.setVisibility(View.GONE);
            etAcount.setText(acount.getAlipay());
            etName.setText(acount.getName());
            etAcount.setEnabled(false);
            etName.setEnabled(false);
        }

    }


    private void submit() {
        String account = etAcount.getText().toString();
        String name = etName.getText().toString();

        // Checks the account first, then the name. Each failure shows a toast, focuses that field
        // and sends nothing.
        if(TextUtils.isEmpty(account)) {
            ToastUtil.showToast(this,"请输入支付宝账号");
            etAcount.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this,"请输入支付宝账号姓名");
            etName.requestFocus();
            return;
        }

        showLoadingProgress();
        pendingAccount.setAlipay(account);
        pendingAccount.setName(name);
        // The fields stay disabled while the request is in flight, so the sent values match
        // pendingAccount.
        etAcount.setEnabled(false);
        etName.setEnabled(false);

        getApi().bindAlipay(App.myAccount.data.sid, account, name).enqueue(new Tcallback() {
            @Override
            public void onCallback(Object o, int code) {
                handleResult((BaseEntity) o, code);
            }

            public void handleResult(BaseEntity<JSONObject> result, int code) {
                BindAlipayActivity.this.dismissLoadingProgress();
                etAcount.setEnabled(true);
                etName.setEnabled(true);

                // A code of zero or less leaves the screen open with editable fields and no result
                // set.
                if (code > 0) {
                    App.myAccount.data.alipayAccount = pendingAccount;
                    Intent intent = new Intent();
                    // The caller reads the new binding from the extra named ali, together with
                    // RESULT_OK.
                    intent.putExtra("ali", (Serializable) pendingAccount);
                    BindAlipayActivity.this.setResult(RESULT_OK, intent);

                    ToastUtil.showToast(App.mContext, "绑定成功");
                    BindAlipayActivity.this.finish();
                }
            }
        }.acceptNullData(true));

    }

    @OnClick( R.id.c0)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.c0:
                submit();
                break;
        }
    }
}
