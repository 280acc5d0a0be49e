package com.leyi.humeng.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talrera.bean.EventTypes;
import com.talrera.common.share.core.ShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat's pay answer comes here (WeChat starts <package>.wxapi.WXPayEntryActivity). A pay answer
 * that says paid (errCode 0) posts WeiXinPaySuccess, whose subscribers ask the server about the
 * order; any answer closes the screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ShareManager.getInstance().getConfig("wechat").getAppid());
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventTypes.WeiXinPaySuccess());
        }
    }
}
