/*
 * Lets the user pick one video, preview it with a seek slider, choose resolution and bitrate
 * percentages, and re-encode it with FFmpegKit into the output directory. start opens the album
 * picker and launches the activity with the chosen Photo; initData reads that Photo back. initView
 * wires up playback, a 100 ms slider sync and a live size estimate, and the compress button calls
 * compressVideo. compressVideo reads the player's duration from mp, which is set only once the
 * video has been prepared. A successful encode is stored as a Work row, scanned into the media
 * store and opened in VideoPlayActivity.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.constant.MemoryConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityVideoCompressBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoCompressActivity extends BaseActivity<ActivityVideoCompressBinding> {

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_VIDEO = "param_video";

    private MediaMetadataRetriever metadataRetriever;

    private String title;

    private Photo selVideo = null;

    private int videoWidth, videoHeight;

    /**
     * The album allows one video; only the first result is used, and an empty result launches
     * nothing.
     */
    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.cysator.shipin.fileprovider")
                .setCount(1)
                .filter("video") // 支持视频
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo video = photos.get(0);
                            Intent intent = new Intent(act, VideoCompressActivity.class);
                            intent.putExtra(PARAM_TITLE, title);
                            intent.putExtra(PARAM_VIDEO, video);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_compress;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        // selVideo is dereferenced throughout initView and in the compress click, so this extra
        // must be present.
        selVideo = getIntent().getParcelableExtra(PARAM_VIDEO);
    }

    /**
     * isPlaying follows the play button's intent rather than querying the player; curPosition is
     * saved in onPause and used in onRestart.
     */
    private boolean isPlaying;
    private float curPosition;

    /**
     * Kept in a field so the slider listeners can remove and re-post the same instance.
     */
    private Runnable durRunnable;

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());

        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Seeking to the slider value first makes playback resume from wherever the user
                // dragged while paused.
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        // Playback starts automatically, so the toggle state begins as playing.
        isPlaying = true;

        // Reschedules itself every 100 ms to copy the playback position into the slider, clamped
        // because Material Slider rejects values above valueTo, which before prepare is still the
        // layout default.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        binding.videoView.setOnPreparedListener(mp -> {
            // Prepare can run again after returning from the background; mp being null marks the
            // first time.
            boolean firstPrepare = this.mp == null;
            this.mp = mp;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // Shows the scaled size, e.g. 1920x1080 at 50% gives "960*540 50%".
            binding.tvResolution.setText(String.format(Locale.getDefault(), "分辨率 %d*%d %d%%",
                    (int) (videoWidth * rateResolution), (int) (videoHeight * rateResolution), (int) binding.sliderResolution.getValue()));

            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            // The slider works in milliseconds; the label formatter converts to seconds for
            // display.
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(v -> CommonUtil.convertSecondsToTime((long) (v / 1000f)));
            // A later prepare (back from the background) must not add the slider listeners again.
            if (!firstPrepare) return;
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                // A user drag stops the polling runnable so it cannot overwrite the dragged value,
                // then seeks on every change.
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Releasing the thumb always resumes playback and polling, even if the video
                    // was paused before the drag.
                    binding.videoView.start();
                    isPlaying = true;
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });

        binding.videoView.setOnCompletionListener(player -> {
            // Restarting on completion makes the preview loop.
            player.start();
        });

        binding.videoView.setOnErrorListener((player, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error handled, so VideoView skips its default handling,
            // which would also call the completion listener.
            return true;
        });

        long fileSize = selVideo.size;
        String sizeText = ConvertUtils.byte2FitMemorySize(selVideo.size, 2);
        binding.tvBefore.setText(sizeText);
        binding.tvAfter.setText(sizeText);
        binding.sliderResolution.addOnChangeListener((slider, value, fromUser) -> {
            rateResolution = value / 100F;
            // Estimated size scales with the square of the resolution ratio times the bitrate
            // ratio: 100 MB at 50% resolution and 80% bitrate gives 100 × 0.25 × 0.8 = 20 MB. Each
            // listener combines its own new rate with the other's current one.
            long aftSize = (long) (fileSize * Math.pow(rateResolution,2) * rateBitrate);
            binding.tvResolution.setText(String.format(Locale.getDefault(), "分辨率 %d*%d %d%%", (int) (videoWidth * rateResolution), (int) (videoHeight * rateResolution), (int)value));
            binding.tvAfter.setText(ConvertUtils.byte2FitMemorySize(aftSize, 2));
        });
        binding.sliderBitrate.addOnChangeListener((slider, value, fromUser) -> {
            rateBitrate = value / 100F;
            long aftSize = (long) (fileSize * Math.pow(rateResolution, 2) * rateBitrate);
            binding.tvBitrate.setText(String.format(Locale.getDefault(), "比特率 %d%%", (int) value));
            binding.tvAfter.setText(ConvertUtils.byte2FitMemorySize(aftSize, 2));
        });

        binding.btnCompress.setOnClickListener(v -> {
            // Current milliseconds plus the source extension gives a distinct output name for each
            // click.
            String destFileName = System.currentTimeMillis() + "_压缩." + FileUtils.getFileExtension(selVideo.path);
            compressVideo(destFileName, selVideo.path, ConvertUtils.byte2MemorySize(fileSize, MemoryConstants.MB));
        });
    }

    /**
     * Without storage permission, shows a prompt; once permission is granted it calls itself again
     * with the same arguments, and a permanent denial opens the permission settings page instead.
     */
    private void compressVideo(String destFileName, String videoPath, double sizeMB) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((dialog1, v) -> {
                if (v.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            compressVideo(destFileName, videoPath, sizeMB);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(mActivity, permissions);
                            }
                        }
                    });
                }
            });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        // Created on first use and reused across compressions; closed in onDestroy.
        if (metadataRetriever == null) metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(videoPath);
        // bits per second; without bitrate metadata, the file's average from its size and duration
        String bitrateMeta = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // Fallback example: a 10 MB, 20000 ms video gives 10 × 1048576 × 8 × 1000 / 20000 =
        // 4194304 bits per second.
        float bitrate = bitrateMeta != null ? Long.parseLong(bitrateMeta) : (float) (sizeMB * MemoryConstants.MB * 8 * 1000 / mp.getDuration());
        // target video bitrate, in units of 1048576 for "-b:v ...M"
        float targetBitrate = (float) ConvertUtils.byte2MemorySize((long) (bitrate * rateBitrate), MemoryConstants.MB);
        final File outFile = new File(Constant.DEST_FILE_DIR, destFileName);
        // The scale filter rounds each dimension down to an even number, e.g. 1920 × 0.33 = 633
        // becomes 632, since common encoders need even sizes for 4:2:0 video. Locale.US keeps the
        // decimal point in "%.2fM" regardless of device locale.
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-i", videoPath, "-vf", String.format(Locale.US, "scale=trunc(%d/2)*2:trunc(%d/2)*2", (int)(videoWidth * rateResolution), (int)(videoHeight * rateResolution)), "-b:v", String.format(Locale.US, "%.2fM", targetBitrate), "-preset", "superfast", outFile.getAbsolutePath()}, session -> {
            // The loading dialog is dismissed first, whatever the outcome.
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                String fileName = FileUtils.getFileName(outFile);
                Work w = new Work(fileName, outFile.getAbsolutePath(), System.currentTimeMillis());
                w.setFileType(0);
                long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(w);
                // The generated key is stored on w before w is handed to the player screen.
                w.setUid(uid);
                // 通知系统相册刷新
                MediaScannerConnection.scanFile(mActivity, new String[]{outFile.getAbsolutePath()}, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, outFile.getName(), w);
            } else {
                ToastUtils.showShort("处理失败");
            }
        });

        // The statistics callback is global to FFmpegKitConfig and is registered after the encode
        // starts, so it updates this activity's dialog on the UI thread. Progress is encoded time
        // over duration, both in milliseconds: 5000 / 20000 gives 25%. Values at or below zero are
        // skipped, and the result is capped at 100.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                float progress = (float) statistics.getTime() / mp.getDuration();
                if (progress <= 0) return;
                int percent = Math.min(100, (int) (progress * 100));
                dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", percent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    /**
     * Set on each prepare; also supplies the duration for the bitrate fallback and for progress.
     */
    private MediaPlayer mp;
    /**
     * Both rates are slider value divided by 100; 1 leaves that property unchanged.
     */
    private float rateBitrate = 1;
    private float rateResolution = 1;

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so that onRestart can resume from the same point.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only if the video was playing before leaving; otherwise it just restores the
        // play icon.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the global callback stops it from updating this activity's dialog after the
        // activity is gone.
        FFmpegKitConfig.enableStatisticsCallback(null);
        // The retriever exists only after a compression has been started.
        // close() throws IOException since API 33.
        if (metadataRetriever != null) try { metadataRetriever.close(); } catch (java.io.IOException ignored) { }
    }
}
