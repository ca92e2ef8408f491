/*
 * Plays the video from a VideoWaterMark in a VideoView and offers two ways to save media: download
 * the video, or save its audio. Audio comes from the music URL when there is one; otherwise FFmpeg
 * extracts it from a video this screen has already downloaded. initView reads videoWaterMark, so
 * initData must have run first. Both save paths first check storage permission; if it is missing,
 * a dialog's confirm button requests it and calls the same method again once it is granted. Each
 * saved file is stored as a Work row, with file type 0 for video and 1 for audio.
 */
package com.velnovex.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.velnovex.shipin.R;
import com.velnovex.shipin.base.BaseActivity;
import com.velnovex.shipin.constant.Constant;
import com.velnovex.shipin.database.AppDatabase;
import com.velnovex.shipin.database.Work;
import com.velnovex.shipin.databinding.ActivityVideoDownloadBinding;
import com.velnovex.shipin.http.OkHttpUtils;
import com.velnovex.shipin.http.callback.FileCallBack;
import com.velnovex.shipin.model.VideoWaterMark;
import com.velnovex.shipin.widget.CenterDialog;
import com.velnovex.shipin.widget.LoadingDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class VideoDownloadActivity extends BaseActivity<ActivityVideoDownloadBinding> {
    /**
     * Intent extra key; its value must be a Serializable VideoWaterMark, because initData casts
     * the result of getSerializableExtra.
     */
    public static final String PARAM_DATA = "param_data";

    private VideoWaterMark videoWaterMark;
    /**
     * Set only when an mp4 download succeeds. While it is null, the audio button shows a toast
     * instead of extracting audio when there is no music URL.
     */
    private File downloadVideoFile;

    public static void start(Activity act, VideoWaterMark videoWaterMark) {
        Intent intent = new Intent(act, VideoDownloadActivity.class);
        intent.putExtra(PARAM_DATA, videoWaterMark);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        videoWaterMark = (VideoWaterMark) getIntent().getSerializableExtra(PARAM_DATA);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(videoWaterMark.getData().getTitle());
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        VideoWaterMark.Data data = videoWaterMark.getData();
        // The title becomes the base file name. An empty title falls back to the current time in
        // milliseconds.
        String titleTemp = data.getTitle();
        if (TextUtils.isEmpty(titleTemp)) {
            titleTemp = System.currentTimeMillis() + "";
        }
        // Slashes, backslashes and NUL are replaced so the title stays one file name inside
        // DEST_FILE_DIR, e.g. "a/b" becomes "a_b" and the file "a_b.mp4".
        titleTemp = titleTemp.replace('/', '_').replace('\\', '_').replace('\0', '_');
        final String title = titleTemp;
        binding.btnDownloadVideo.setOnClickListener(v -> download(title + ".mp4", data.getVideo()));
        // A music URL is downloaded directly. Without one, audio can only come from a video
        // already downloaded on this screen.
        binding.btnDownloadAudio.setOnClickListener(v -> {
            VideoWaterMark.Data.Music music = data.getMusic();
            if (music == null || TextUtils.isEmpty(music.getUrl())) {
                if (downloadVideoFile == null) {
                    ToastUtils.showShort("请先下载视频");
                } else {
                    pickAudioFromVideo(title + ".mp3", downloadVideoFile.getAbsolutePath());
                }
            } else {
                download(title + ".mp3", music.getUrl());
            }
        });
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setVideoURI(Uri.parse(videoWaterMark.getData().getVideo()));
        // Playback starts automatically and the controls show for 5 seconds. The completion
        // listener restarts the player, so the video loops.
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mediaController.show(5000);
            mediaPlayer.start();
        });
        binding.videoView.setOnCompletionListener(mediaPlayer -> {
            mediaController.show(5000);
            mediaPlayer.start();
        });
    }

    /**
     * Downloads videoUrl to DEST_FILE_DIR/fileName behind a loading dialog, then records the file
     * as a Work. Without storage permission it returns early, and a grant re-enters this method
     * with the same arguments.
     */
    private void download(String fileName, String videoUrl) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((dialog2, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            download(fileName, videoUrl);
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
            // Permanent denial opens the system settings page. The dialog cannot be dismissed by
            // back or an outside tap, only by its buttons.
            dialog.setCancelable(false);
            dialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "下载中，请稍等..");
        loadingDialog.show();
        // Any earlier file with the same name is removed before the request, so each download
        // replaces it.
        File file = new File(Constant.DEST_FILE_DIR, fileName);
        if (file.exists()) {
            file.delete();
        }
        OkHttpUtils.get().url(videoUrl).build().execute(new FileCallBack(Constant.DEST_FILE_DIR, fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                dialog.setOnCenterClickListener((dialog2, view) -> {
                    if (view.getId() == R.id.dialog_bt_ok) {
                        // A retry goes through the whole method again, including the permission
                        // check and a new loading dialog.
                        download(fileName, videoUrl);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setText(R.id.dialog_tv_text, "下载失败，是否重试");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is scaled by 100 and truncated, so 0.456 shows 45%.
                loadingDialog.setContent(String.format(Locale.getDefault(), "下载中，请稍等(%d%%)..", (int) (progress * 100)));
            }

            @Override
            public void onResponse(File response, int id) {
                loadingDialog.dismiss();
                Work work = new Work(FileUtils.getFileName(response), response.getAbsolutePath(), System.currentTimeMillis());
                work.setFromUrl(videoUrl);
                // File type is chosen by extension. Names built in initView end in ".mp4" for
                // video and ".mp3" for audio. Only a video is kept in downloadVideoFile and passed
                // to the media scanner so it appears in the gallery.
                if (response.getAbsolutePath().endsWith("mp4")) {
                    work.setFileType(0);
                    downloadVideoFile = response;
                    //保存到系统相册
                    MediaScannerConnection.scanFile(mActivity, new String[]{response.getAbsolutePath()}, null, null);
                    ToastUtils.showShort("下载成功并保存到相册");
                } else {
                    work.setFileType(1);
                    ToastUtils.showLong("下载成功并保存到" + response.getAbsolutePath());
                }
                // The source URL is stored only for downloaded files, not for extracted audio.
                AppDatabase.getInstance(mActivity).workDao().insertWork(work);
            }
        });
    }

    /**
     * title is the full output file name, e.g. "clip.mp3", which is created in DEST_FILE_DIR. The
     * permission handling mirrors download.
     */
    private void pickAudioFromVideo(String title, String inputFilePath) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((dialog2, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            pickAudioFromVideo(title, inputFilePath);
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
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        File file = new File(Constant.DEST_FILE_DIR, title);
        if (file.exists()) {
            file.delete();
        }
        // Equivalent to "ffmpeg -i <input> -vn -c:a mp3 <output>". -vn drops the video stream and
        // -c:a mp3 encodes the audio as MP3.
        String[] commands = new String[7];
        commands[0] = "ffmpeg";
        commands[1] = "-i";
        commands[2] = inputFilePath;
        commands[3] = "-vn";
        commands[4] = "-c:a";
        commands[5] = "mp3";
        commands[6] = file.getAbsolutePath();
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // The Work row is inserted only after FFmpeg reports completion, with file type 1
                // for audio.
                Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(1);
                AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                loadingDialog.dismiss();
                ToastUtils.showLong("处理成功并保存到" + file.getAbsolutePath());
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // Reported progress is clamped to 0..100 before display, so -1 shows 0% and 120
                // shows 100%.
                loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", Math.min(100, Math.max(0, progress))));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                // On failure no Work row is written.
                loadingDialog.dismiss();
                ToastUtils.showShort("处理失败..");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_download;
    }
}
