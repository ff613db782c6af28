/*
 * Receives the WeChat Pay result. It creates an IWXAPI with the configured app id and hands it the
 * launching intent, plus any later intent through onNewIntent. The SDK then calls onResp, which
 * shows a toast, posts an IntHolder code on the default EventBus (0 for success, -1 for error, -2
 * for cancel) and finishes. Any other error code gets no toast and no event, and the activity
 * stays open.
 */
package com.elnenia.bianjibao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnenia.bianjibao.common.AppConfig;
import com.elnenia.bianjibao.event.IntHolder;
import com.elnenia.bianjibao.util.LogUtil;
import com.elnenia.bianjibao.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), AppConfig.wechatAppId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent returning the newest intent after the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only payment responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The code is logged for every response, including codes the branches below skip.
        LogUtil.log("CODE: " + resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.show("支付成功");
            EventBus.getDefault().post(new IntHolder(0));
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
            ToastUtil.show("支付错误");
            EventBus.getDefault().post(new IntHolder(-1));
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.show("取消支付");
            EventBus.getDefault().post(new IntHolder(-2));
            finish();
        }
    }
}
