/*
 * Shows either the privacy policy or the user agreement page in a WebView, chosen by the TYPE
 * passed to start. initData turns that TYPE into a URL and a title, and initView shows the title
 * and loads the URL. Back first steps through the WebView's own history before it closes the
 * screen.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.databinding.ActivityPrivacyBinding;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    public enum TYPE {
        PRIVACY_POLICY, // 隐私协议
        USER_AGREEMENT,  // 用户协议
    }

    private String url;
    private String title;

    /**
     * The enum goes into the Intent as a Serializable extra under the key "type", which initData
     * reads back.
     */
    public static void start(Activity activity, TYPE type) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Enums are Serializable, so the extra comes back as the same TYPE constant and can be
        // switched on directly.
        TYPE type = (TYPE) getIntent().getSerializableExtra("type");
        switch (type) {
            case PRIVACY_POLICY:
                url = "http://www.appmaker.example/shipin";
                title = "隐私政策";
                break;
            case USER_AGREEMENT:
                url = "https://appmaker.example/yonghu";
                title = "用户协议";
                break;
        }
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.getSettings().setSupportZoom(true);//支持屏幕缩放  
        binding.webView.getSettings().setBuiltInZoomControls(true);//支持缩放
        binding.webView.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load the tapped link itself rather than handing it
            // to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        binding.webView.loadUrl(url);

        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(v -> onBackPressed());
    }

    private class MyWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is shown again and updated on any value below 100 and hidden once the page
            // reports 100.
            if (newProgress == 100) {
                binding.progress.setVisibility(View.GONE);
            } else {
                if (binding.progress.getVisibility() == View.GONE)
                    binding.progress.setVisibility(View.VISIBLE);
                binding.progress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page while the WebView has history, and closes the screen
        // only when there is none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity's own teardown runs.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
