/*
 * Receives WeChat SDK callbacks: onCreate builds the API object and hands it the launching intent,
 * which calls back onReq or onResp on this handler. onResp logs the share result and finishes on
 * success, cancel or auth denial.
 */
package com.android.happyride.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    
    public static final String TAG = "WXEntryActivity";
    
    private IWXAPI api;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        
        Log.d(TAG, "分享Req");
    }

    @Override
    public void onResp(BaseResp resp) {
        
        // Error codes other than these three are not matched, so the activity is left open.
        switch(resp.errCode){
        case BaseResp.ErrCode.ERR_OK:
            Log.d(TAG, "分享成功");
            finish();
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            Log.d(TAG, "分享取消");
            finish();
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            Log.d(TAG, "分享拒绝");
            finish();
            break;
        }
    }
}
