/*
 * Gates members-only features: isNotVip returns false only for a logged-in user with a nonzero
 * membership level, and otherwise returns true after showing one dialog. No stored user id brings
 * up the login prompt; level 0 brings up the review offer until the liked flag is set, and the
 * membership dialog after that. The review offer either posts a SHOP_COMMENT trial request or
 * falls through to the membership dialog; the liked flag lives in the default preference store,
 * apart from the login store.
 */
package com.cysator.shipin.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.cysator.shipin.R;
import com.cysator.shipin.activities.LoginActivity;
import com.cysator.shipin.activities.MainActivity;
import com.cysator.shipin.activities.VipActivity;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.Callback;
import com.cysator.shipin.model.ServerData;
import com.cysator.shipin.widget.CenterDialog;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VipUtil {

    private final static String KEY_IS_LIKED = "key_is_liked";

    /**
     * 非vip-判断是否登录-判断是否好评-弹窗
     */
    public static boolean isNotVip(Activity mActivity) {
        // Login is checked first, so a logged-out user never sees the review or membership
        // dialogs.
        if (TextUtils.isEmpty(SPUtils.getInstance("sp_name_login").getString("key_user_uuid"))) {
            showLoginDialog(mActivity);
            return true;
        }
        if (SPUtils.getInstance("sp_name_login").getInt("key_user_vip_level") == 0) {
            if (!SPUtils.getInstance().getBoolean(KEY_IS_LIKED)) {
                showLikeDialog(mActivity);
                return true;
            } else {
                showVipDialog(mActivity);
                return true;
            }
        }
        return false;
    }

    private static void showLoginDialog(Activity mActivity){
        CenterDialog dialog =
                new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        // Only the confirm button is handled, and it opens the login screen.
        dialog.setOnCenterClickListener((sDialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                LoginActivity.start(mActivity);
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_text, "请先登录账号");
    }

    /**
     * 好评弹窗
     */
    private static void showLikeDialog(Activity mActivity) {
        CenterDialog dialog =
                new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((sDialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                // Without a connection the request is not sent and the liked flag stays unset, so
                // the offer shows again next time.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("请检查网络连接");
                    return;
                }
                Map<String, String> commonUserMap = CommonUtil.getCommonUserMap();
                // The shared parameters plus changeType mark this as the review trial request.
                commonUserMap.put("changeType", "SHOP_COMMENT");
                OkHttpUtils.post().url("https://shop-api.example/8201/Weixin/trialChange")
                        .params(commonUserMap).build().execute(new Callback<ServerData<String>>() {
                    @Override
                    public ServerData<String> parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Type type = new TypeToken<ServerData<String>>() {
                        }.getType();
                        // The body is parsed as JSON into ServerData holding a String.
                        return GsonUtils.fromJson(string, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request only the error message is shown, and the liked flag
                        // is not set.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServerData<String> response, int id) {
                        // Code 200 opens the app-store page for this package and refreshes the
                        // user info; any other code shows the server message.
                        if (response.getCode() == 200) {
                            MarketUtils.getTools().startMarket(mActivity, "com.cysator.shipin"); // 跳转应用市场评分
                            // 刷新用户信息
                            MainActivity.updateUserInfo();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Set after every parsed response, whether it succeeded or not, so the
                        // offer is not repeated.
                        SPUtils.getInstance().put(KEY_IS_LIKED, true);
                    }
                });
            } else if (view.getId() == R.id.dialog_bt_dis) {
                // Declining goes straight to the membership dialog and also marks the offer as
                // seen.
                showVipDialog(mActivity);
                SPUtils.getInstance().put(KEY_IS_LIKED, true);
            }
        });
        dialog.show();
        // Cancelling is disabled, so the user has to answer with a button.
        dialog.setCancelable(false);
        dialog.setText(R.id.dialog_tv_title, "新用户特享");
        dialog.setText(R.id.dialog_tv_text, "去应用商店给好评可免费获得一天会员哦，您需要继续吗？");
        dialog.setText(R.id.dialog_bt_dis, "不需要");
        dialog.setText(R.id.dialog_bt_ok, "需要");
    }

    /**
     * 会员弹窗
     */
    private static void showVipDialog(Activity mActivity) {
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_vip, new int[]{R.id.btn_close, R.id.btn_ok}, false);
        dialog.setOnCenterClickListener((sDialog, view) -> {
            // Only the OK button opens the membership screen.
            if (view.getId() == R.id.btn_ok) {
                VipActivity.start(mActivity);
            }
        });
        dialog.show();
    }

}
