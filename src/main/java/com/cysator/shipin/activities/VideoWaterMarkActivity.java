/*
 * Turns a pasted share link into a parsed video result. A URL is extracted from the text field, or
 * offered from the clipboard half a second after the view is built and on every restart. pasteLink
 * remembers the last offered URL, so the same clipboard link is offered once. On confirm, after a
 * VIP check, the encoded URL goes to a remote parser by HTTP GET. The JSON reply's status either
 * opens the download screen or shows a toast.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.databinding.ActivityVideoWaterMarkBinding;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.StringCallback;
import com.cysator.shipin.model.VideoWaterMark;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.VipUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;
import com.google.gson.JsonParseException;

import okhttp3.Call;

/**
 * 解析视频链接去水印
 */

public class VideoWaterMarkActivity extends BaseActivity<ActivityVideoWaterMarkBinding> {
    private static final String TAG = "VideoWaterMarkActivity";
    public static final String PARAM_TITLE = "param_title";
    /**
     * Starts empty, so the first URL found in the clipboard is always offered.
     */
    private String pasteLink = "";
    private String title;
    private CenterDialog linkDialog;

    public static void start(final Activity act, String title) {
        Intent intent = new Intent(act, VideoWaterMarkActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        act.startActivity(intent);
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
        // Checks run in order: non-empty text, a URL inside it, VIP status, then the request.
        binding.btnPickWatermark.setOnClickListener(v -> {
            String link = binding.etLink.getText().toString().trim();
            if (TextUtils.isEmpty(link)) {
                ToastUtils.showShort("请输入视频链接");
                return;
            }
            String findUrl = CommonUtil.findUrlByStr(link);
            if (TextUtils.isEmpty(findUrl)) {
                ToastUtils.showShort("没有检测到视频链接，请重新输入");
                return;
            }
            if (VipUtil.isNotVip(mActivity)) return;
            handleLink(findUrl);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        detectVideoLink();
    }

    private void detectVideoLink() {
        // The clipboard is read after a 500 ms delay and skipped if the activity is finishing by
        // then.
        binding.etLink.postDelayed(() -> {
            if (isFinishing()) return;
            String clipStr = ClipboardUtils.getText().toString();
            if (TextUtils.isEmpty(clipStr)) return;
            String findUrl = CommonUtil.findUrlByStr(clipStr);
            if (TextUtils.isEmpty(findUrl)) return;
            if (pasteLink.equals(findUrl)) return;
            int[] ids = { R.id.dialog_bt_dis, R.id.dialog_bt_ok };
            // The dialog is reused, but its listener is replaced on each detection so it captures
            // the current clipboard text.
            if (linkDialog == null) {
                linkDialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
            }
            linkDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    // The whole clipboard text is pasted, not just the URL; the click handler
                    // extracts the URL again.
                    binding.etLink.setText(clipStr);
                    binding.etLink.requestFocus();
                    binding.etLink.setSelection(clipStr.length());
                }
                // Set on either button, so declining also stops the same link from being offered
                // again.
                pasteLink = findUrl;
            });
            linkDialog.show();
            linkDialog.setCancelable(false);
            linkDialog.setText(R.id.dialog_tv_text, "是否粘贴检测到的链接");
        }, 500);
    }

    private void handleLink(String findUrl) {
        LoadingDialog dialog = new LoadingDialog(this, "请稍等..");
        dialog.show();
        // The link is URL-encoded so its own query characters stay inside the url parameter.
        String url = String.format("http://api.uuvuu.cn/api/?type=dsp&key=YOUR_API_KEY&url=%s", Uri.encode(findUrl));
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils.showShort("解析过程中出现异常");
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                LogUtils.i(TAG, "onResponse: " + response);
                VideoWaterMark videoWaterMark;
                try {
                    videoWaterMark = GsonUtils.fromJson(response, VideoWaterMark.class);
                } catch (JsonParseException e) {
                    videoWaterMark = null;
                }
                // An empty or non-JSON body (e.g. an error page) counts as a failed parse.
                switch (videoWaterMark == null ? 0 : videoWaterMark.getStatus()) {
                    // Status 101 passes the parsed model to the download screen; 103 asks for a
                    // valid link; any other status, including 0 from a failed parse, reports
                    // failure.
                    case 101: VideoDownloadActivity.start(mActivity, videoWaterMark); break;
                    case 103: ToastUtils.showShort("请输入正确的链接"); break;
                    default: ToastUtils.showShort("解析失败"); break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_water_mark;
    }
}
