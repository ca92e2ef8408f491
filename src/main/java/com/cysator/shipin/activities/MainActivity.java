/*
 * Hosts the app's bottom navigation, tying navView to the navigation host fragment, and refreshes
 * the stored user profile each time initView runs. updateUserInfo posts the shared user parameters
 * to the server, mirrors the reply into the "sp_name_login" preferences and then announces the
 * change with a UserInfoUpdate event. Back presses need a second tap within two seconds to exit.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.databinding.ActivityMainBinding;
import com.cysator.shipin.event.UserInfoUpdate;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.Callback;
import com.cysator.shipin.model.ServerData;
import com.cysator.shipin.model.UserLoginInfo;
import com.cysator.shipin.utils.CommonUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public static void start(Activity act) {
        Intent intent = new Intent(act, MainActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
        updateUserInfo();
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10 000 ms shows the toast and stores 10 000; a press at 11 500 ms is
        // 1 500 apart, not over 2 000, so the activity closes, while a press at 13 000 would show
        // the hint again.
        if (System.currentTimeMillis() - mTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            mTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo() {
        // Static so it can run without an instance; onError does nothing, so a failed request
        // leaves the stored values as they were and posts no event.
        OkHttpUtils.post()
                .url("https://api.example/8201/Weixin/user_getInfo")
                .params(CommonUtil.getCommonUserMap())
                .build()
                .execute(new Callback<ServerData<UserLoginInfo>>() {
                    @Override
                    public ServerData<UserLoginInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String body = response.body().string();
                        return GsonUtils.fromJson(body, new TypeToken<ServerData<UserLoginInfo>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                     }

                    @Override
                    public void onResponse(ServerData<UserLoginInfo> data, int id) {
                        // An empty body parses to null and changes nothing.
                        if (data == null) return;
                        // Any code other than 200 wipes the whole login store instead of updating
                        // it.
                        if (data.getCode() != 200) {
                            SPUtils.getInstance("sp_name_login").clear();
                        }else {
                            SPUtils sp = SPUtils.getInstance("sp_name_login");
                            // On 200, nickname, avatar URL, UUID, VIP level and remaining VIP time
                            // are each written under their own key.
                            sp.put("key_user_nick_name",data.getData().getNickname());
                            sp.put("key_user_head_img",data.getData().getHeadimgurl());
                            sp.put("key_user_uuid",data.getData().getUserUUID());
                            sp.put("key_user_vip_level",data.getData().getVip_level());
                            sp.put("key_user_vip_time_left",data.getData().getTime_left());
                        }
                        // Posted after either branch, so subscribers hear of both a fill and a
                        // clear.
                        EventBus.getDefault().post(new UserInfoUpdate());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
