/*
 * Plays a title and URL passed through start() in a VideoView with a MediaController, and shows a
 * music icon when the URL ends with "mp3". Playback starts when prepared and restarts on
 * completion, so it loops. For audio the controller is shown with a timeout of 0, which keeps it
 * visible until hidden; for video it hides after 5 seconds. Playback errors show a cancelable
 * dialog.
 */
package com.velnovex.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import com.velnovex.shipin.R;
import com.velnovex.shipin.base.BaseActivity;
import com.velnovex.shipin.databinding.ActivityVideoPlayBinding;
import com.velnovex.shipin.widget.CenterDialog;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_URL = "param_video_url";

    private String title;
    private String url;

    public static void start(Activity act, String title, String video) {
        Intent intent = new Intent(act, VideoPlayActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_URL, video);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        url = getIntent().getStringExtra(PARAM_URL);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        // INVISIBLE rather than GONE keeps the icon's layout space for video.
        binding.ivMusic.setVisibility(url.endsWith("mp3") ? View.VISIBLE : View.INVISIBLE);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setVideoURI(Uri.parse(url));
        // Returning true marks the error handled, so VideoView shows no dialog of its own and does
        // not call the completion listener.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaController.show(url.endsWith("mp3") ? 0 : 5000);
        });
        binding.videoView.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaController.show(url.endsWith("mp3") ? 0 : 5000);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }
}
