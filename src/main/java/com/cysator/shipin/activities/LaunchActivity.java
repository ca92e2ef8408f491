/*
 * Entry screen that hides the system bars, then either asks the user to accept the privacy policy
 * and user agreement or, if already accepted, opens MainActivity after 1.5 seconds. Acceptance is
 * a boolean in the default SPUtils store, so the dialog appears on every launch until Agree is
 * pressed. toMain keeps its Handler and Runnable in fields so onStop can cancel a pending jump.
 */
package com.cysator.shipin.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.widget.CenterDialog;

/**
 * 启动页
 */
public class LaunchActivity extends AppCompatActivity {

    /**
     * Both stay null until toMain runs; onStop uses that to tell whether a jump is pending.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 30 and up use the insets controller, where a swipe shows the bars for a moment;
        // older versions use the legacy system UI flags for the same immersive full-screen effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                // Hide the system bars and configure their behavior.
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars()
                        | WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide status and navigation bars
        }
        setContentView(R.layout.activity_launch);


        // getBoolean returns false when the key is absent, so a first launch shows the dialog.
        if (!SPUtils.getInstance().getBoolean("key_is_agree_user_agreement")) {
            showAgreementDialog();
        } else {
            toMain(1500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen during the 1500 ms wait cancels the jump and closes the activity, so
        // MainActivity does not open later in the background. While the agreement dialog is up the
        // fields are null, so opening a policy page from it leaves this screen in place for the
        // return.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            finish();
        }

    }

    /**
     * 关于用户协议提醒对话框
     */
    private void showAgreementDialog() {
        int[] clickIds = {R.id.disagree, R.id.agree};
        CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_agreement, clickIds, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            int id = view.getId();
            if (id == R.id.agree) {
                SPUtils.getInstance().put("key_is_agree_user_agreement", true);
                // Even with zero delay the jump is posted rather than run inline, so it still goes
                // through the stored Handler.
                toMain(0);
            } else if (id == R.id.disagree) {
                // Stores false explicitly and exits; since only true skips the dialog, it shows
                // again on the next launch.
                SPUtils.getInstance().put("key_is_agree_user_agreement", false);
                finish();
            }
        });
        centerDialog.show();
        TextView textView = centerDialog.findViewById(R.id.tv_content);
        String content = "欢迎使用 \"" + getResources().getString(R.string.app_name) + "\" 软件！我们非常重视用户的个人信息和隐私保护，在您使用本软件之前，请仔细阅读软件的\"隐私政策\"与\"用户协议\"。\n" +
                "您了解并同意以上两项服务协议后方可以使用本软件，我们将尽可能保护您的个人信息安全。";
        // indexOf finds the first occurrence of each 4-character phrase, and the spans end at
        // index + 4 to cover exactly that phrase.
        int indexOf1 = content.indexOf("隐私政策");
        int indexOf2 = content.indexOf("用户协议");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(LaunchActivity.this, PrivacyActivity.TYPE.PRIVACY_POLICY);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(LaunchActivity.this, PrivacyActivity.TYPE.USER_AGREEMENT);
            }
        };
        builder.setSpan(clickableSpan1, indexOf1, indexOf1 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, indexOf2, indexOf2 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);

        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_700));

        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_700));

        builder.setSpan(span1, indexOf1, indexOf1 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, indexOf2, indexOf2 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //必须调用
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // setText copies the text, so the colour spans added to builder after the first call only
        // show once it is set again.
        textView.setText(builder);
        //设置高亮色，否则点击后的字体也会变成超链接的样式
        textView.setHighlightColor(Color.TRANSPARENT);
        centerDialog.setCancelable(false);
    }

    private void toMain(long delayMills) {

        // Uses the calling thread's looper; both callers run on the main thread, so the runnable
        // starts MainActivity there.
        handler = new Handler(Looper.myLooper());
        runnable = () -> {
            MainActivity.start(LaunchActivity.this);
            finish();
        };
        handler.postDelayed(runnable, delayMills);

    }
}
