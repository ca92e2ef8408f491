/*
 * Shows the About screen with links to the user agreement and privacy policy, plus log-out and
 * account-deletion actions. Log-out asks once, then clears the "sp_name_login" preferences and
 * opens LoginActivity. Deletion goes through two confirm dialogs, signOutConfirm then signOut,
 * before signOutRequest posts to the server behind a loading dialog. Once a response arrives it
 * clears the same preferences and returns to login. Each dialog uses the dialog_show_tip layout
 * with a cancel and an OK button, and only OK acts.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.databinding.ActivityAboutBinding;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.Callback;
import com.cysator.shipin.model.ServerData;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    /**
     * Launches this screen from any activity; it takes no extras.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, AboutActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("关于我们");

        // Both links open the same PrivacyActivity, told apart only by the TYPE value passed.
        binding.tvAgreement.setOnClickListener(v -> PrivacyActivity.start(mActivity, PrivacyActivity.TYPE.USER_AGREEMENT));
        binding.tvPrivacy.setOnClickListener(v -> PrivacyActivity.start(mActivity, PrivacyActivity.TYPE.PRIVACY_POLICY));
        binding.tvLogOut.setOnClickListener(v -> logOut());
        binding.tvSignOut.setOnClickListener(v -> signOutConfirm());
    }

    /**
     * Clearing the whole "sp_name_login" store removes every stored login field, not just one key,
     * and finish keeps this screen off the back stack behind the login screen.
     */
    private void logOut() {
        int[] clickIds = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, clickIds, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                SPUtils.getInstance("sp_name_login").clear();
                LoginActivity.start(mActivity);
                finish();
            }
        });
        centerDialog.show();
        centerDialog.setText(R.id.dialog_tv_text, "请确认是否退出登录");
    }

    /**
     * First of two confirmations for deletion: OK here only opens the second dialog and sends
     * nothing.
     */
    private void signOutConfirm() {
        int[] clickIds = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, clickIds, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                signOut();
            }
        });
        centerDialog.show();
        centerDialog.setText(R.id.dialog_tv_title, "注销账户确认");
        centerDialog.setText(R.id.dialog_tv_text, "注销账户是不可恢复的操作，注销账户后您将无法通过此账号找回您添加或绑定的所有内容和信息，您已完成的交易将无法继续享受服务。确定注销吗?");
        centerDialog.setText(R.id.dialog_bt_dis, "我再想想");
        centerDialog.setText(R.id.dialog_bt_ok, "下一步");
    }

    /**
     * Second confirmation; setCancelable(false) means it can be left only through its buttons, and
     * OK here is what triggers the network call.
     */
    private void signOut() {
        int[] clickIds = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, clickIds, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                signOutRequest();
            }
        });
        centerDialog.show();
        centerDialog.setCancelable(false);
        centerDialog.setText(R.id.dialog_tv_title, "注销账户确认");
        centerDialog.setText(R.id.dialog_tv_text, getResources().getString(R.string.title_sign_out));
        centerDialog.setText(R.id.dialog_bt_ok, "我已阅读并完全同意");
    }

    /**
     * Returns early with a toast when offline, so no loading dialog is left showing; otherwise the
     * shared user parameters from CommonUtil go with the request.
     */
    private void signOutRequest() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();
        Map<String, String> map = CommonUtil.getCommonUserMap();
        OkHttpUtils.post()
                .url("https://api.example/8201/Weixin/delete_user")
                .params(map)
                .build()
                .execute(new Callback<ServerData<String>>() {
                    @Override
                    public ServerData<String> parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text and maps it with Gson to
                        // ServerData<String>.
                        String body = response.body().string();
                        return GsonUtils.fromJson(body, new TypeToken<ServerData<String>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the loading dialog first so it does not stay on screen over
                        // the error toast.
                        loadingDialog.dismiss();
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServerData<String> loginInfo, int id) {
                        // The returned ServerData is not checked: any response that arrives here
                        // clears the login store, opens the login screen and closes this one, the
                        // same end state as logOut.
                        loadingDialog.dismiss();
                        SPUtils.getInstance("sp_name_login").clear();
                        LoginActivity.start(mActivity);
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
