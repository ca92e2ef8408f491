/*
 * Takes a video share link, typed in or taken from the clipboard, sends it to a remote parsing API
 * and opens the download screen with the parsed result. On create and on every restart,
 * detectVideoLink checks the clipboard after 500 ms and offers to paste any URL it finds. It
 * remembers that URL in pasteLink so the same one is not offered twice. The button extracts a URL
 * from the text box and passes it to handleLink, which shows a loading dialog during the request
 * and branches on the response status.
 */
package com.velnovex.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.velnovex.shipin.R;
import com.velnovex.shipin.base.BaseActivity;
import com.velnovex.shipin.databinding.ActivityVideoWaterMarkBinding;
import com.velnovex.shipin.http.OkHttpUtils;
import com.velnovex.shipin.http.callback.StringCallback;
import com.velnovex.shipin.model.VideoWaterMark;
import com.velnovex.shipin.utils.CommonUtil;
import com.velnovex.shipin.widget.CenterDialog;
import com.velnovex.shipin.widget.LoadingDialog;

import okhttp3.Call;

public class VideoWaterMarkActivity extends BaseActivity<ActivityVideoWaterMarkBinding> {
    private static final String TAG = "VideoWaterMarkActivity";

    public static final String PARAM_TITLE = "param_title";
    private String title;

    /**
     * Starts this screen with a title that is shown in the navigation bar.
     */
    public static void start(Activity act, String title) {
        Intent intent = new Intent(act, VideoWaterMarkActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_water_mark;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText(title);
        detectVideoLink();
        // Empty input, or text in which no URL is found, ends with a toast before any request is
        // made.
        binding.btnPickWatermark.setOnClickListener(v -> {
            String link = binding.etLink.getText().toString().trim();
            if (TextUtils.isEmpty(link)) {
                ToastUtils.showShort("请输入视频链接");
                return;
            }
            String url = CommonUtil.findUrlByStr(link);
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("沒有检测到视频链接，请重新输入");
                return;
            }
            handleLink(url);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        detectVideoLink();
    }

    /**
     * 检测剪切板视频链接
     */
    private String pasteLink = "";
    /**
     * Posted with a 500 ms delay on the input view and skipped if the activity is finishing. The
     * full clipboard text, not just the URL, is pasted on confirm. pasteLink is set by either
     * button, so declining also hides the same URL next time, while a different URL brings up a
     * new dialog.
     */
    private void detectVideoLink() {
        binding.etLink.postDelayed(() -> {
            if (isFinishing()) return;
            String link = ClipboardUtils.getText().toString();
            if (TextUtils.isEmpty(link)) return;
            String url = CommonUtil.findUrlByStr(link);
            if (TextUtils.isEmpty(url)) return;
            if (pasteLink.equals(url)) return;
            int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
            dialog.setOnCenterClickListener((customDialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    binding.etLink.setText(link);
                    binding.etLink.requestFocus();
                    binding.etLink.setSelection(link.length());
                }
                pasteLink = url;
            });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setText(R.id.dialog_tv_text, "是否粘贴检测到的链接");
        }, 500);
    }

    private void handleLink(String url) {
        LoadingDialog loading = new LoadingDialog(this, "请稍等..");
        loading.show();
        String api = "https://api.uuvuu.cn/api/?type=dsp&key=YOUR_API_KEY&url=%s";
        // The URL is percent-encoded so its own ? and & characters stay inside the url parameter
        // of the query string.
        api = String.format(api, Uri.encode(url));
        // The loading dialog is dismissed in both callbacks, so it closes whether or not the
        // request succeeds.
        OkHttpUtils.get().url(api).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading.dismiss();
                ToastUtils.showShort("解析过程中出现异常");
            }

            @Override
            public void onResponse(String response, int id) {
                loading.dismiss();
                LogUtils.i(TAG, "onResponse: " + response);
                VideoWaterMark videoWaterMark;
                try {
                    // A body that is not valid JSON gives null here, which the switch below treats
                    // as status 0.
                    videoWaterMark = GsonUtils.fromJson(response, VideoWaterMark.class);
                } catch (JsonParseException e) {
                    videoWaterMark = null;
                }
                // Status 101 opens the download screen, 103 asks for a correct link, and any other
                // status, or an empty or non-JSON body, shows a generic failure.
                switch (videoWaterMark == null ? 0 : videoWaterMark.getStatus()) {
                    case 101:
                        VideoDownloadActivity.start(mActivity, videoWaterMark);
                        break;
                    case 103:
                        ToastUtils.showShort("请输入正确的链接");
                        break;
                    default:
                        ToastUtils.showShort("解析失败");
                        break;
                }
            }
        });
    }
}
