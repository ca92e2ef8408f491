/*
 * Shows VIP plans fetched from the server in a three-column grid and lets the user buy the
 * selected plan with Alipay or WeChat Pay. Login state and VIP status are read from the
 * "sp_name_login" preferences each time the screen resumes. Pressing pay checks the network, login
 * and plan choice in that order, then starts the chosen payment flow. A successful Alipay result
 * arrives through mHandler, and a WeChat result arrives through an EventBus event. Both lead to
 * updateUserInfo, which re-fetches the user's VIP level and time left, stores them and redraws the
 * status line.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.cysator.shipin.App;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.databinding.ActivityVipBinding;
import com.cysator.shipin.databinding.ItemVipMenuBinding;
import com.cysator.shipin.event.WXPayEvent;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.Callback;
import com.cysator.shipin.model.AliPayResult;
import com.cysator.shipin.model.OrderWechatPayData;
import com.cysator.shipin.model.ServerData;
import com.cysator.shipin.model.UserLoginInfo;
import com.cysator.shipin.model.VipMenu;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;
import com.cysator.shipin.widget.ViewTooltip;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity<ActivityVipBinding> {
    private static final String TAG = "VipActivity";
    private static final int SDK_PAY_FLAG = 10001;
    /**
     * The tip dialog now on screen, if any; showTipDialog dismisses it before making a new one so
     * only one is open at a time.
     */
    private CenterDialog dialog;

    public static void start(Activity act) {
        Intent starter = new Intent(act, VipActivity.class);
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        // onResume, onVipUI and onBtnPay all read spLogin, so it has to be assigned before any of
        // them runs. Registering with EventBus here is paired with the unregister in onDestroy.
        spLogin = SPUtils.getInstance("sp_name_login");
        getVipMenu();
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {
        initStatusBar(R.color.black_vip,false);
        binding.btnBack.setOnClickListener(view -> finish());
        // Tapping the avatar or name opens login; onResume disables both views once a user uuid is
        // stored, so this only works while logged out.
        binding.ivHead.setOnClickListener(view -> LoginActivity.start(mActivity));
        binding.tvUserName.setOnClickListener(view -> LoginActivity.start(mActivity));
        // The two rows act as a radio pair: each tap checks its own box and clears the other, so
        // at most one pay method is checked.
        binding.llAliPay.setOnClickListener(view -> {
            binding.cbAliPay.setChecked(true);
            binding.cbWxPay.setChecked(false);
        });
        binding.llWxPay.setOnClickListener(view -> {
            binding.cbAliPay.setChecked(false);
            binding.cbWxPay.setChecked(true);
        });

        binding.btnPay.setOnClickListener(view -> onBtnPay());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so coming back from LoginActivity shows the
        // new name and avatar without a restart. An empty stored uuid counts as logged out.
        if (TextUtils.isEmpty(spLogin.getString("key_user_uuid"))) {
            binding.tvUserName.setEnabled(true);
            binding.ivHead.setEnabled(true);
            binding.tvUserName.setText("登录");
            binding.ivHead.setImageResource(R.mipmap.ic_head);
        }
        else {
            binding.tvUserName.setEnabled(false);
            binding.ivHead.setEnabled(false);
            String nickName = spLogin.getString("key_user_nick_name");
            binding.tvUserName.setText(nickName);

            String headImg = spLogin.getString("key_user_head_img");
            Glide.with(this).load(headImg).into(binding.ivHead);
        }

        onVipUI();
    }

    /**
     * Redraws the expiry line from the stored VIP level and time left; updateUserInfo calls it
     * again after writing fresh values.
     */
    private void onVipUI(){

        int vipLevel = spLogin.getInt("key_user_vip_level");
        // A level of zero or below means no membership. Reading a level that was never stored is
        // expected to give a non-positive value here.
        if(vipLevel <= 0){
            binding.tvExpireDate.setText("您还不是会员");

        }else {


            String timeLeft = spLogin.getString("key_user_vip_time_left");
            if (TextUtils.isEmpty(timeLeft)) {
                // With a positive level but no stored time left, the previous text is kept
                // unchanged.
                return;
            }


            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
             String content = String.format("剩余时间：%s", timeLeft);
            SpannableString spanText = new SpannableString(
                    content);
            // The label "剩余时间：" is five characters (four plus a full-width colon), so the span
            // from index 5 to the end colours only the time value. For timeLeft "30天" the content
            // has 7 characters and red covers indices 5 to 6.
            spanText.setSpan(colorSpan, 5, spanText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.tvExpireDate.setText(spanText);
        }


    }

    private void getVipMenu() {

        // The grid stays hidden and the no-data view stays visible until a successful reply
        // reaches setUpMenuList; errors and non-200 codes only toast and leave this state.
        binding.rvMenu.setVisibility(View.INVISIBLE);
        binding.tvNoData.setVisibility(View.VISIBLE);
        Map<String, String> params = CommonUtil.getCommonUserMap();
        OkHttpUtils.post()
                .url("https://shop-api.example/8201/query_goodsData")
                .params(params)
                .build()
                .execute(new Callback<ServerData<List<VipMenu>>>() {
                    @Override
                    public ServerData<List<VipMenu>> parseNetworkResponse(Response response, int id) throws Exception {

                        String string = response.body().string();
                        ServerData<List<VipMenu>> data = GsonUtils.fromJson(string, new TypeToken<ServerData<List<VipMenu>>>() {
                        }.getType());

                        return data;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServerData<List<VipMenu>> ret, int id) {

                        // A body that parses to nothing gives null here; the empty-list state set
                        // above stays in place.
                        if (ret == null)
                            return;

                        if (ret.getCode() == 200) {
                            vipMenuList.clear();
                            vipMenuList.addAll(ret.getData());

                            // Sorts by price, highest first, by parsing the price strings as
                            // floats. For prices "9.9", "30" and "98" the order becomes 98, 30,
                            // 9.9, so position 0, which gets the "new" badge and the default
                            // selection, is the most expensive plan.
                            Collections.sort(vipMenuList, (o1, o2) -> Float.valueOf(o2.getgMoeny()).compareTo(Float.valueOf(o1.getgMoeny())));
                            if (vipMenuList.size() > 0) {
                                // selectedPosition keeps its last value across reloads, so the
                                // plan at that index in the newly sorted list becomes the
                                // selection.
                                selectedVipMenu = vipMenuList.get(selectedPosition);
                            }
                            setUpMenuList();

                        } else
                            ToastUtils.showLong(ret.getMessage());
                    }
                });
    }

    private SPUtils spLogin;

    /**
     * The checks run in a fixed order: network, then login, then plan. The login branch starts
     * LoginActivity for a result so onActivityResult can call this method again. If neither pay
     * box is checked, the method returns without doing anything.
     */
    private void onBtnPay() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        if (TextUtils.isEmpty(spLogin.getString("key_user_uuid"))) {
            ToastUtils.showShort("请先登录");
            LoginActivity.startForResult(mActivity);
            return;
        }

        if (selectedVipMenu == null) {
            ToastUtils.showShort("请先选择VIP套餐");
            return;
        }


        if (binding.cbAliPay.isChecked()) {
            Alipay(selectedVipMenu.getgId());
            return;
        }
        if (binding.cbWxPay.isChecked()) {
            WeChatpay(selectedVipMenu.getgId());
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed login leaves the pay attempt unretried.
        if (resultCode != RESULT_OK)
            return;

        // This request code comes from LoginActivity.startForResult. After a successful login the
        // pay attempt is retried with the same plan and pay method.
        if (requestCode == LoginActivity.REQUEST_CODE) {
            onBtnPay();
        }
    }

    /**
     * Asks the server to create an Alipay order for the plan id and hands the returned order
     * string to the Alipay SDK. The payment outcome comes back later through mHandler, not through
     * this method.
     */
    protected void Alipay(int pid) {
        final LoadingDialog progressDialog = new LoadingDialog(this, "请稍等..");
        progressDialog.show();
        Map<String, String> params = CommonUtil.getCommonUserMap();
        params.put("goodsTypes", String.valueOf(pid));

        OkHttpUtils.post()
                .url("https://shop-api.example/8201/Order_Alipay")
                .params(params)
                .build()
                .execute(new Callback<ServerData<String>>() {
                    @Override
                    public ServerData<String> parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        ServerData<String> data = GsonUtils.fromJson(string, new TypeToken<ServerData<String>>() {
                        }.getType());

                        return data;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServerData<String> serverData, int id) {
                        progressDialog.dismiss();
                        // An empty body parses to null, as in the plan request.
                        if (serverData == null) return;
                        if (serverData.getCode() == 200) {

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // Its result map is posted to mHandler so that the status is handled
                            // on the thread that created the handler.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(mActivity);
                                Map<String, String> result = alipay.payV2(serverData.getData(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };

                            // 在子线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            ToastUtils.showShort(serverData.getMessage());
                        }
                    }
                });


    }

    /**
     * 描述：微信支付
     */
    protected void WeChatpay(int pid) {

        // Checked before any request, so a missing WeChat app never creates a server order; the
        // user is pointed to Alipay instead.
        boolean isInstall = App.instance.wxApi.isWXAppInstalled();
        if (!isInstall) {
            ToastUtils.showShort("您还没有安装微信,或者请使用其他支付方式");
            onWechatPayFailed();
            return;
        }

        final LoadingDialog progressDialog = new LoadingDialog(this, "请稍等..");
        progressDialog.show();
        Map<String, String> params = CommonUtil.getCommonUserMap();
        params.put("goodsTypes", String.valueOf(pid));
        OkHttpUtils
                .post()
                .url("https://shop-api.example/8201/wxPay/createOrder")
                .params(params)
                .build()
                .execute(new Callback<ServerData<OrderWechatPayData>>() {
                    @Override
                    public ServerData<OrderWechatPayData> parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        ServerData<OrderWechatPayData> data = GsonUtils.fromJson(string, new TypeToken<ServerData<OrderWechatPayData>>() {
                        }.getType());

                        return data;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());

                    }

                    @Override
                    public void onResponse(ServerData<OrderWechatPayData> response, int id) {

                        progressDialog.dismiss();
                        if (response == null) return;
                        if (response.getCode() == 200) {

                            OrderWechatPayData p = response.getData();
                            // The app id comes from the server reply, and the API is registered
                            // with it before sending. All PayReq fields are copied from the same
                            // reply except packageValue, which is a constant.
                            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, p.getAppid(), false);
                            api.registerApp(p.getAppid());
                            PayReq req = new PayReq();
                            req.appId = p.getAppid();
                            req.partnerId = p.getPartnerid();
                            req.prepayId = p.getPrepayid();
                            req.nonceStr = p.getNoncestr();
                            req.timeStamp = p.getTimestamp();
                            req.packageValue = "Sign=WXPay";
                            req.sign = p.getSign();
                            // sendReq only hands the request over. The payment outcome is handled
                            // by onWxPayEvent when a WXPayEvent is posted.
                            api.sendReq(req);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                            // A server-side failure shows the same Alipay tooltip as a missing
                            // WeChat app.
                            onWechatPayFailed();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * Points a small tooltip at the Alipay checkbox and scrolls to the bottom. The scroll is
     * posted so it runs after the current layout pass, once the tooltip has been added.
     */
    private void onWechatPayFailed() {
        ViewTooltip
                .on(mActivity, binding.cbAliPay)
                .text("使用支付宝支付").color(Color.DKGRAY).position(ViewTooltip.Position.TOP).
                align(ViewTooltip.ALIGN.CENTER)
                .withShadow(false)
                .textSize(TypedValue.COMPLEX_UNIT_SP, 8)
                .show();
        binding.scrollView.post(() -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }

    /**
     * Built when the activity is constructed, so it is bound to that thread's looper, which is the
     * main thread for an activity. Messages from the Alipay worker thread are therefore handled
     * where views and toasts can be used.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            // Only this status changes account data: it re-fetches the VIP state
                            // and shows the success toast. Every other status only shows a toast.
                            updateUserInfo(true);
                            break;
                        case "8000":
                            ToastUtils.showShort("正在处理中");
                            break;
                        case "4000":
                            ToastUtils.showShort("订单支付失败");
                            break;
                        case "6001":
                            ToastUtils.showShort("已取消支付");
                            break;
                        case "6002":
                            ToastUtils.showShort("网络连接出错");
                            break;
                        // Shows the same in-progress message as 8000; membership is not refreshed
                        // for either one.
                        case "6004":
                            ToastUtils.showShort("正在处理中");
                            break;
                        case "5000":
                            ToastUtils.showShort("重复请求");
                            break;
                        default:
                            ToastUtils.showShort("支付失败");
                            break;
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Fetches the user's current info and stores only the VIP level and time left, then calls
     * onVipUI. The flag decides whether a success toast follows. Payment paths pass true, and the
     * retry button in showTipDialog passes false.
     */
    private void updateUserInfo(final boolean showVipSuccessToast) {
        final LoadingDialog dialog2 = new LoadingDialog(mActivity, "请稍等,正在更新用户数据");
        // Not cancelable, so the user cannot leave the dialog until the request finishes and
        // dismisses it in either callback.
        dialog2.setCancelable(false);
        dialog2.show();
        Map<String, String> params = CommonUtil.getCommonUserMap();
        OkHttpUtils
                .post()
                .url("https://shop-api.example/8201/Weixin/user_getInfo")
                .params(params)
                .build()
                .execute(new Callback<ServerData<UserLoginInfo>>() {
                    @Override
                    public ServerData<UserLoginInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        ServerData<UserLoginInfo> data = GsonUtils.fromJson(string, new TypeToken<ServerData<UserLoginInfo>>() {
                        }.getType());

                        return data;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog2.dismiss();
                        // Every failure path (network error, null reply or non-200 code) ends in
                        // the retry dialog, so the stored VIP state is never left half-written.
                        showTipDialog("用户数据更新失败，请重试");

                    }

                    @Override
                    public void onResponse(ServerData<UserLoginInfo> response, int id) {
                        dialog2.dismiss();
                        if (response == null) {
                            showTipDialog("用户数据更新失败，请重试");
                            return;
                        }
                        if (response.getCode() == 200) {


                            spLogin.put("key_user_vip_level",response.getData().getVip_level());
                            spLogin.put("key_user_vip_time_left",response.getData().getTime_left());
                            onVipUI();


                            if (showVipSuccessToast)
                                ToastUtils.showLong("恭喜您已成为会员！");
                        } else {
                            showTipDialog(response.getMessage());
                        }

                    }
                });
    }

    /**
     * Shows a non-cancelable dialog with the given message. Its OK button calls updateUserInfo
     * again, so a failed refresh can repeat until it succeeds. The dismiss button has no action of
     * its own here.
     */
    private void showTipDialog(String tip) {

        if (dialog != null)
            dialog.dismiss();

        int[] ids = {R.id.dialog_bt_dis,
                R.id.dialog_bt_ok
        };
        dialog = new CenterDialog(this,
                R.layout.dialog_show_tip, // 布局
                ids,// 内部监听对象id
                false
        );
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            switch (view.getId()) {
                case R.id.dialog_bt_dis:
                    break;
                case R.id.dialog_bt_ok:
                    updateUserInfo(false);
                    // Uses the field rather than the local, but both refer to the same dialog
                    // built in this call.
                    this.dialog.dismiss();
                    break;
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setText(R.id.dialog_tv_text, tip);
    }

    /**
     * Selection state shared by the grid and onBtnPay. selectedVipMenu stays null until a menu
     * loads with at least one entry, which onBtnPay treats as "no plan chosen".
     */
    private VipMenu selectedVipMenu;
    private final List<VipMenu> vipMenuList = new ArrayList<>();
    private int selectedPosition = 0;

    /**
     * Builds a new layout manager and adapter on every call, so a reload rebinds the whole grid
     * from vipMenuList. Visibility is switched here because an empty reply still reaches this
     * method.
     */
    private void setUpMenuList() {
        binding.rvMenu.setVisibility(vipMenuList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.tvNoData.setVisibility(vipMenuList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);

        // Every item takes one of the three spans, so plans fill rows of three in sorted order.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        binding.rvMenu.setLayoutManager(manager);

        binding.rvMenu.setAdapter(new RecyclerView.Adapter<MenuVH>() {
            @NonNull
            @Override
            public MenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemVipMenuBinding binding = ItemVipMenuBinding.inflate(getLayoutInflater(), parent, false);
                return new MenuVH(binding);
            }

            @Override
            public void onBindViewHolder(@NonNull MenuVH holder, int position) {
                VipMenu vipMenu = vipMenuList.get(position);
                // Exactly one cell, the one at selectedPosition, gets the selected background and
                // the accent title colour; every other cell is reset, because recycled holders may
                // carry the old highlight.
                if (position != selectedPosition) {
                    holder.container.setBackgroundResource(R.drawable.shape_vip_menu_nor);
                    holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.black_700));
                } else {
                    holder.container.setBackgroundResource(R.drawable.shape_vip_menu_sel);
                    holder.tvTitle.setTextColor(Color.parseColor("#C18A5E"));
                }
                holder.tvTitle.setText(vipMenu.getgName());
                holder.ivNew.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                holder.tvPrice.setText(vipMenu.getgMoeny());
                holder.tvPrice1.setText(String.format("原价%s", vipMenu.getgMoeny_original()));
                // Strike-through is added to the paint's other flags, such as anti-aliasing.
                holder.tvPrice1.getPaint().setFlags(holder.tvPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The lambda captures the position at bind time. notifyDataSetChanged rebinds
                // every cell, which clears the old highlight and sets the new one.
                holder.itemView.setOnClickListener(view -> {
                    selectedPosition = position;
                    selectedVipMenu = vipMenuList.get(position);
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return vipMenuList.size();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WXPayEvent wxPayEvent) {
        // Only a result of 0 refreshes membership. Any other value is ignored, with no toast.
        if (wxPayEvent.getResult() == 0) {
            updateUserInfo(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Holds the item views looked up once from the binding, so onBindViewHolder does not repeat
     * the lookups for each bind.
     */
    static class MenuVH extends RecyclerView.ViewHolder {

        private final LinearLayout container;
        private final TextView tvPrice;
        private final TextView tvPrice1;
        private final TextView tvTitle;
        private final ImageView ivNew;

        public MenuVH(ItemVipMenuBinding binding) {
            super(binding.getRoot());
            container = binding.container;
            tvPrice = binding.tvPrice;
            tvPrice1 = binding.tvPrice1;
            tvTitle = binding.tvTitle;
            ivNew = binding.ivNew;
        }
    }
}
