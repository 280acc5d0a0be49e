package com.talrera.common.register;

import android.app.Activity;
import android.os.Bundle;

import com.talrera.common.share.core.ShareManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信登录: asks WeChat for the user's authorization and closes. WeChat answers the app on its own;
 * when the request cannot be sent (WeChat missing or not answering) a not-signed-in
 * ThirdPartyRespond is posted at once, which ends the waiting login screen.
 */
public class RegisterByWechatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ShareManager.getInstance().getConfig("wechat").getAppid());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new ThirdPartyRespond(ThirdPartyRespond.FAIL, ShareManager.SharePlatform.wechat, null));
        }
        finish();
    }
}
