/*
 * Lets the user pick one video, plays it with a play/pause button and a seek slider, and produces
 * a reversed copy with FFmpeg, either video only or video and audio together. A self-reposting
 * runnable copies the playback position into the slider every 100 ms. Dragging the slider removes
 * that runnable and seeks, and releasing posts it again. reverseVideo first checks storage
 * permission and asks for it through a dialog, calling itself again once granted. It then checks
 * VIP status and runs FFmpeg asynchronously, showing progress through the global statistics
 * callback. A successful run stores a Work, scans the file into the media store and opens
 * VideoPlayActivity.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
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
import com.cysator.shipin.databinding.ActivityVideoReverseBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.utils.VipUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoReverseActivity extends BaseActivity<ActivityVideoReverseBinding> {
    private static final String TAG = "VideoReverseActivity";
    private String title;
    private Photo selVideo = null;
    private MediaPlayer mp;
    /**
     * Tracks whether playback should be running. The play button toggles it, and onRestart reads
     * it to decide whether to resume.
     */
    private boolean isPlaying;
    /**
     * Playback position in ms, saved in onPause and used by onRestart to seek back.
     */
    private float curPosition;
    /**
     * Kept as a field so the same runnable can be removed and posted again by the slider
     * listeners.
     */
    private Runnable durRunnable;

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
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoReverseActivity.class);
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
        // Resuming seeks to the slider value first, so playback continues from wherever the thumb
        // was left while paused.
        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        //初始化视频
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        isPlaying = true;
        // The runnable reposts itself every 100 ms. The position is clamped to the slider's upper
        // bound to keep the value inside its range.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });
        binding.videoView.setOnPreparedListener(mp -> {
            // The player prepares again when the screen returns from the background; the slider
            // and its listeners are set up only on the first prepare.
            boolean firstPrepare = this.mp == null;
            this.mp = mp;
            if (!firstPrepare) return;
            // The duration is in ms. The label shows it in seconds, while the slider range stays
            // in ms so it matches getCurrentPosition.
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value -> {
                return CommonUtil.convertSecondsToTime((long) (value / 1000));
            });
            // This fires both for the runnable's updates and for drags. Only drags (fromUser) stop
            // the updater and seek, so the runnable does not pull the thumb back while the user
            // moves it.
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(Slider slider) {
                    //停止播放
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @Override
                public void onStopTrackingTouch(Slider slider) {
                    binding.videoView.start();
                    isPlaying = true;
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    // Removing the runnable before posting it keeps a single copy queued, so
                    // updates don't run twice per tick.
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.post(durRunnable);
                }
            });
        });
        binding.videoView.setOnCompletionListener(mp -> mp.start());
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            int[] ids = {R.id.dialog_bt_ok};
            CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, ids, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        // Both buttons build a timestamped name with the source's extension. The audio-and-video
        // variant passes isAll = true.
        binding.btnVideoRetreat.setOnClickListener(view -> reverseVideo(false, System.currentTimeMillis() + "_视频倒放." + FileUtils.getFileExtension(selVideo.path), selVideo.path));
        binding.btnAllRetreat.setOnClickListener(view -> reverseVideo(true, System.currentTimeMillis() + "_音视频倒放." + FileUtils.getFileExtension(selVideo.path), selVideo.path));
    }

    private void reverseVideo(boolean isAll, String destFileName, String videoUrl) {
        //动态申请权限
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // Without storage permission, the user sees a dialog and processing stops. Tapping OK
            // requests the permission: a grant re-runs reverseVideo with the same arguments, and a
            // permanent denial opens the permission settings page.
            CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            centerDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    reverseVideo(isAll, destFileName, videoUrl);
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
            centerDialog.show();
            centerDialog.setCancelable(false);
            centerDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }
        // Processing also stops when VipUtil.isNotVip returns true.
        if (VipUtil.isNotVip(mActivity)) {
            return;
        }

        String[] command;
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // ffmpeg -i folk.mp4 -vf reverse -preset superfast output.mp4
        // ffmpeg -i input.mp4 -vf reverse -af areverse out.mp4
        File file = new File(Constant.DEST_FILE_DIR, destFileName);
        // The command carries no "-y" flag, so an existing output with the same name is removed
        // first.
        if (file.exists()) {
            file.delete();
        }
        // isAll adds the "areverse" audio filter. Otherwise only the video frames are reversed and
        // the audio stays in its original order.
        if (isAll) {
            command = new String[]{"-i", videoUrl, "-vf", "reverse", "-af", "areverse", "-preset", "superfast", file.getAbsolutePath()};
        } else {
            command = new String[]{"-i", videoUrl, "-vf", "reverse", "-preset", "superfast", file.getAbsolutePath()};
        }
        FFmpegKit.executeWithArgumentsAsync(command,
                session -> {
                    loadingDialog.dismiss();
                    if (session.getReturnCode().isValueSuccess()) {
                        Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                        work.setFileType(0);
                        long workId = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                        work.setUid(workId);
                        MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()}, null, null);
                        ToastUtils.showLong("处理成功并保存到相册");
                        VideoPlayActivity.start(mActivity, file.getName(), work);
                    } else {
                        ToastUtils.showShort("处理失败..");
                    }
                });
        // Same global progress callback as in the other crop flow: encoded ms over player
        // duration, capped at 100%, with non-positive values skipped. For example, 3000 of 12000
        // ms shows 25%.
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
        return R.layout.activity_video_reverse;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here because the VideoView's position is used to restore playback when the screen
        // comes back.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback resumes from the saved position only if it was running. Otherwise just the play
        // icon is restored.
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
        // Clears the global statistics callback so it stops updating this activity's dialog.
        FFmpegKitConfig.enableStatisticsCallback(null);
    }
}
