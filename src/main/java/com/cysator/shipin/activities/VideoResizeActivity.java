/*
 * Lets the user pick one video from the album, plays it on a loop in a box fitted to the screen,
 * and crops it with FFmpeg to the rectangle drawn on a crop overlay. start() opens the picker and
 * launches the activity with the chosen Photo. initData reads that Photo and initView starts
 * playback. Once the player is prepared, reLayoutVideoView sizes the view and stores the ratios
 * that cropVideo uses to turn overlay pixels into video pixels. On success the output is saved as
 * a Work in the database, scanned into the media store and opened in VideoPlayActivity.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.widget.FrameLayout;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityVideoResizeBinding;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class VideoResizeActivity extends BaseActivity<ActivityVideoResizeBinding> {
    private String title;
    private Photo selVideo = null;
    private MediaPlayer mp;
    /**
     * Video pixels per on-screen pixel of the sized view, set in reLayoutVideoView. They stay 0
     * until the player is prepared, so every crop value computes as 0 before then.
     */
    float ratioX;
    float ratioY;

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_VIDEO = "param_video";

    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.cysator.shipin.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // An empty selection launches nothing.
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoResizeActivity.class);
                            intent.putExtra(PARAM_TITLE, title);
                            intent.putExtra(PARAM_VIDEO, photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        selVideo = getIntent().getParcelableExtra(PARAM_VIDEO);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());

        initVideo();
    }

    private void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        // The prepared player is kept so the progress callback in cropVideo can read its duration.
        // The layout is redone on every prepare.
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            reLayoutVideoView(mp);
        });
        // Restarting on completion makes playback loop.
        binding.videoView.setOnCompletionListener(mp -> mp.start());
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            int[] ids = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, ids, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error as handled, so VideoView does not go on to call the
            // completion listener.
            return true;
        });
        binding.btnCrop.setOnClickListener(view -> cropVideo());
    }

    private void reLayoutVideoView(MediaPlayer mp) {
        int videoHeight = mp.getVideoHeight();
        int videoWidth = mp.getVideoWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flVv.getLayoutParams();
        //竖屏
        if (videoHeight >= videoWidth) {
            layoutParams.height = binding.flContainer.getHeight();
            layoutParams.width = (int) (((float) videoWidth / videoHeight) * layoutParams.height);
        } else { //横屏
            layoutParams.width = binding.flContainer.getWidth();
            layoutParams.height = (int) (((float) videoHeight / videoWidth) * layoutParams.width);
        }
        ratioX = (float) mp.getVideoWidth() / layoutParams.width;
        ratioY = (float) mp.getVideoHeight() / layoutParams.height;
        binding.flVv.setLayoutParams(layoutParams);
        // The overlay is laid out again after flVv takes its new size.
        binding.cropView.reLayout();
    }

    private void cropVideo() {
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // Overlay offsets and sizes are scaled from view pixels to video pixels and truncated. For
        // example, an xOffset of 100 with ratioX 1.28 gives x = 128.
        int x = (int) (binding.cropView.getXOffset() * ratioX);
        int y = (int) (binding.cropView.getYOffset() * ratioY);
        int width = (int) (binding.cropView.getCutWidth() * ratioX);
        int height = (int) (binding.cropView.getCutHeight() * ratioY);
        // The millisecond timestamp prefix keeps output names distinct, and the source's extension
        // is reused.
        File file = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_尺寸裁切." + FileUtils.getFileExtension(selVideo.path));
        String cmd = String.format(Locale.US, "crop=w=%d:h=%d:x=%d:y=%d", width, height, x, y);
        // "-y" lets FFmpeg overwrite an existing output file. The command runs asynchronously and
        // the lambda receives the finished session.
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-y", "-i", selVideo.path, "-vf", cmd, file.getAbsolutePath()},
                session -> {
                    loadingDialog.dismiss();
                    if (session.getReturnCode().isValueSuccess()) {
                        Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                        work.setFileType(0);
                        long workId = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                        work.setUid(workId);
                        MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()}, null, null);
                        ToastUtils.showShort("处理成功并保存到相册");
                        VideoPlayActivity.start(mActivity, FileUtils.getFileName(file), work);
                    } else {
                        ToastUtils.showShort("处理失败..");
                    }
                });
        // The statistics callback is global to FFmpegKit, so this replaces any earlier one.
        // Progress is encoded time over the player's duration, both in ms: 4500 / 9000 gives 50%.
        // Values are capped at 100, and non-positive ones are skipped. Exceptions, such as mp
        // still being null, are caught.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                float progress = (float) statistics.getTime() / mp.getDuration();
                if (progress <= 0) {
                    return;
                }
                int rate = Math.min(100, (int) (progress * 100));
                loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", rate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_resize;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback after the activity returns to the foreground.
        binding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global callback so it no longer updates this activity's dialog.
        FFmpegKitConfig.enableStatisticsCallback(null);
    }
}
