/*
 * Runs once at process start to set up app-wide services: file logging and crash capture, quiet
 * FFmpeg logging, Umeng analytics gated on stored user consent, and WeChat SDK registration. The
 * instance publishes itself through a static field so other code can reach it and its WeChat API
 * handle.
 */
package com.cysator.shipin;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.Level;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {

    /**
     * Null until onCreate runs.
     */
    public static App instance;
    public IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtils.getConfig()
                .setLog2FileSwitch(true)
                .setDir(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        // Logs and crash logs go to the app's own external Downloads directory, which can be null
        // when external storage is unavailable (LogUtils then keeps its default folder).
        CrashUtils.init(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        // Keeps FFmpegKit from writing its native log output.
        FFmpegKitConfig.setLogLevel(Level.AV_LOG_QUIET);
        initUmeng();
        regToWx();
    }

    private void initUmeng() {
        // Pre-initialisation happens on every start, consented or not.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        // Full analytics start only after the user accepted the agreement
        if (SPUtils.getInstance().getBoolean("key_is_agree_user_agreement")) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    private void regToWx() {
        // The false argument turns off WeChat's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // On each WeChat refresh broadcast, the app id is registered again on the same wxApi
        // handle.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

}
