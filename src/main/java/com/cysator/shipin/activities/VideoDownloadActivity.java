/*
 * Plays a video from a VideoWaterMark's video URL and saves either the video or its audio to the
 * output folder, recording each saved file as a Work row. A video download goes through
 * OkHttpUtils into the output folder; a successful .mp4 download is remembered in
 * downloadVideoFile. For audio, a music URL in the data is downloaded directly; if there is none,
 * the video must have been downloaded here first, and FFmpeg then extracts its audio to mp3. Both
 * save paths first check storage permission; without it they show a dialog whose OK button
 * requests the permission and, on grant, repeats the same call. The prepared MediaPlayer is kept
 * so its duration can scale FFmpeg's progress.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityVideoDownloadBinding;
import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.FileCallBack;
import com.cysator.shipin.model.VideoWaterMark;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class VideoDownloadActivity extends BaseActivity<ActivityVideoDownloadBinding> {
    public static void start(Activity act, VideoWaterMark videoWaterMark) {
        Intent intent = new Intent(act, VideoDownloadActivity.class);
        intent.putExtra(PARAM_DATA, videoWaterMark);
        act.startActivity(intent);
    }

    /**
     * Intent extra key; the value is read back as a Serializable VideoWaterMark.
     */
    public static final String PARAM_DATA = "param_data";
    private VideoWaterMark videoWaterMark;
    /**
     * Set when the player is prepared; its duration is the denominator for audio extraction
     * progress. While it is null, no progress is shown.
     */
    private MediaPlayer mp;
    /**
     * Set only by a successful .mp4 download on this screen; it is the input for audio extraction.
     */
    private File downloadVideoFile;

    @Override
    public void initData() {
        videoWaterMark = (VideoWaterMark) getIntent().getSerializableExtra(PARAM_DATA);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(videoWaterMark.getData().getTitle());
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        VideoWaterMark.Data data = videoWaterMark.getData();
        // Computed once per screen, so the video and the audio share one base name and differ only
        // by extension. Saving the same kind again reuses the name, and download deletes the old
        // file first.
        final String downloadName = System.currentTimeMillis() + "_提取水印";
        binding.btnDownloadVideo.setOnClickListener(v -> {
            download(downloadName + ".mp4", data.getVideo());
        });
        binding.btnDownloadAudio.setOnClickListener(v -> {
            VideoWaterMark.Data.Music music = data.getMusic();
            // A music URL in the data takes priority; extraction from the downloaded video is used
            // only when there is none.
            if (null != music && !TextUtils.isEmpty(music.getUrl())) {
                download(downloadName + ".mp3", music.getUrl());
                return;
            }
            if (null == downloadVideoFile) {
                ToastUtils.showShort("请先下载视频");
                return;
            }
            pickAudioFromVideo(downloadName + ".mp3", downloadVideoFile.getAbsolutePath());
        });

        MediaController controller = new MediaController(this);
        controller.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(controller);
        binding.videoView.setVideoURI(Uri.parse(videoWaterMark.getData().getVideo()));
        // Playback starts itself on prepare and again on completion, so the video loops, with the
        // controls shown for 5 seconds each time.
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            controller.show(5000);
            mp.start();
        });
        binding.videoView.setOnCompletionListener(mp -> {
            controller.show(5000);
            mp.start();
        });
    }

    /***
     * 下载函数
     * @param fileName 文件名
     * @param url 地址
     */
    private void download(String fileName, String url) {
        // Without storage permission, nothing is downloaded yet: the dialog's OK button requests
        // the storage group, and a grant calls download again with the same name and URL.
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            centerDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity).permission(
                                    Permission.Group.STORAGE
                            ).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    download(fileName, url);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // When the user has chosen not to be asked again, the app's
                                    // permission settings page is opened instead.
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                }
                            });
                }
            });
            centerDialog.show();
            centerDialog.setCancelable(false);
            centerDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }
        LoadingDialog dialog = new LoadingDialog(mActivity, "下载中，请稍等..");
        dialog.show();
        File file = new File(Constant.DEST_FILE_DIR, fileName);
        // Any file left from an earlier save with this name is removed before the new download
        // writes it.
        if (file.exists()) {
            file.delete();
        }
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Constant.DEST_FILE_DIR, fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                // OK restarts the same download with the same name and URL, then closes this
                // dialog.
                centerDialog.setOnCenterClickListener((dialog1, view) -> {
                    if (view.getId() == R.id.dialog_bt_ok) {
                        download(fileName, url);
                        centerDialog.dismiss();
                    }
                });
                centerDialog.show();
                centerDialog.setCancelable(false);
                centerDialog.setText(R.id.dialog_tv_text, "下载失败，是否重试");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1; for example, 0.374 is shown as 37%.
                dialog.setContent(String.format(Locale.getDefault(), "下载中，请稍等(%d%%)..", (int) (progress * 100)));
            }

            @Override
            public void onResponse(File response, int id) {
                dialog.dismiss();

                Work work = new Work(FileUtils.getFileName(response), response.getAbsolutePath(), System.currentTimeMillis());
                work.setFromUrl(url);
                // The kind is decided by the path's ending: .mp4 is stored as type 0, remembered
                // for audio extraction and added to the media store; anything else is type 1, and
                // its full path is shown.
                if (response.getAbsolutePath().endsWith("mp4")) {
                    work.setFileType(0);
                    downloadVideoFile = response;
                    MediaScannerConnection.scanFile(mActivity, new String[]{response.getAbsolutePath()}, null, null);
                    ToastUtils.showShort("下载成功并保存到相册");
                } else {
                    work.setFileType(1);
                    ToastUtils.showLong("下载成功并保存到" + response.getAbsolutePath());
                }

                // A Work row is inserted for both kinds of file.
                AppDatabase.getInstance(mActivity).workDao().insertWork(work);
            }
        });
    }

    /***
     * 视频提取音频
     */
    private void pickAudioFromVideo(String fileName, String videoUrl) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            centerDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity).permission(
                                    Permission.Group.STORAGE
                            ).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    pickAudioFromVideo(fileName, videoUrl);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                }
                            });
                }
            });
            centerDialog.show();
            centerDialog.setCancelable(false);
            centerDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        File file = new File(Constant.DEST_FILE_DIR, fileName);
        if (file.exists()) {
            file.delete();
        }

        // The command is one formatted string: -vn drops the video stream and -c:a mp3 encodes the
        // audio as mp3 into the target file.
        FFmpegKit.executeAsync(String.format("-i %s -vn -c:a mp3 %s", videoUrl, file.getAbsolutePath()), session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(1);
                AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                ToastUtils.showLong("处理成功并保存到" + file.getAbsolutePath());
            } else {
                ToastUtils.showShort("处理失败");
            }
        });
        FFmpegKitConfig.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                // Checked on FFmpeg's thread; without a prepared player there is no duration to
                // divide by, so no progress is shown.
                if (mp == null) return;
                runOnUiThread(() -> {
                    try {
                        // Processed time is divided by the duration of the video being played,
                        // both in milliseconds. For example, 6,000 of 24,000 ms gives 0.25, shown
                        // as 25%.
                        float percentage = (float) statistics.getTime() / mp.getDuration();
                        if (percentage <= 0) return;
                        percentage = Math.min(100, percentage * 100);
                        dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", (int) percentage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global statistics callback so progress stops reaching this screen after it is
        // destroyed.
        FFmpegKitConfig.enableStatisticsCallback(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_download;
    }
}
