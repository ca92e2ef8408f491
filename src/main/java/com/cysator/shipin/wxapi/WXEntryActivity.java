package com.cysator.shipin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.shipin.App;
import com.cysator.shipin.event.WXLoginEvent;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.StringCallback;
import com.cysator.shipin.model.ServerData;
import com.cysator.shipin.model.UserLoginInfo;
import com.cysator.shipin.utils.CommonUtil;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import okhttp3.Call;

/**
 * WeChat delivers its answer to a SendAuth request here. The auth code is exchanged with the
 * backend for the user, who is then stored in "sp_name_login" and announced with WXLoginEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.instance.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            ToastUtils.showShort(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "登录失败");
        }
        finish();
    }

    private void login(String code) {
        Map<String, String> map = CommonUtil.getCommonUserMap();
        map.put("code", code);
        OkHttpUtils.post()
                .url("https://api.example/8201/Weixin/user_login")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("登录失败");
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ServerData<UserLoginInfo> data = GsonUtils.fromJson(response, new TypeToken<ServerData<UserLoginInfo>>() {
                        }.getType());
                        if (data == null || data.getCode() != 200 || data.getData() == null) {
                            ToastUtils.showShort(data == null ? "登录失败" : data.getMessage());
                        } else {
                            SPUtils sp = SPUtils.getInstance("sp_name_login");
                            sp.put("key_user_nick_name", data.getData().getNickname());
                            sp.put("key_user_head_img", data.getData().getHeadimgurl());
                            sp.put("key_user_uuid", data.getData().getUserUUID());
                            sp.put("key_user_vip_level", data.getData().getVip_level());
                            sp.put("key_user_vip_time_left", data.getData().getTime_left());
                            EventBus.getDefault().post(new WXLoginEvent());
                        }
                        finish();
                    }
                });
    }
}
