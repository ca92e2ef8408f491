/*
 * Lets the user pick one video, preview it with a looping player and a seek slider, choose one of
 * four flip or mirror modes, and render the result with FFmpegKit into the app's output folder.
 * The static start opens the album picker and launches this screen with the chosen Photo. initData
 * reads the extras, then initView wires playback and the mode buttons. mirrorVideo checks storage
 * permission and the VipUtil gate, runs ffmpeg asynchronously and shows progress in a loading
 * dialog. On success it records a Work row, has the media scanner index the file and opens
 * VideoPlayActivity.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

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
import com.cysator.shipin.databinding.ActivityVideoMirrorBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.utils.VipUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoMirrorActivity extends BaseActivity<ActivityVideoMirrorBinding> {
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_VIDEO = "param_video";

    /**
     * Selected mirror mode, 0 to 3, matching the four buttons and the four ffmpeg commands; it
     * starts at 0, so the first mode is preselected.
     */
    private int type;
    private Photo selVideo = null;
    /**
     * Stays null until the first prepare; that null test tells the first prepare from later ones,
     * and mirrorVideo reads the duration from it for progress.
     */
    private MediaPlayer mp;
    private boolean isPlaying;
    /**
     * Playback position in milliseconds, saved in onPause and used to seek in onRestart.
     */
    private float curPosition;
    /**
     * Kept in a field so the slider listeners can remove and re-post the same polling task.
     */
    private Runnable durRunnable;
    private String title;

    /**
     * Opens the album picker limited to one video; an empty result launches nothing.
     */
    public static void start(final Activity act, final String title) {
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
                            Intent intent = new Intent(act, VideoMirrorActivity.class);
                            intent.putExtra(PARAM_TITLE, title);
                            intent.putExtra(PARAM_VIDEO, photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_mirror;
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
        binding.navigation.btnBack.setOnClickListener(view -> VideoMirrorActivity.this.finish());
        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Resumes from wherever the slider currently points, in milliseconds.
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        isPlaying = true;

        // Polls every 100 ms, moving the slider to the playback position, clamped to the slider's
        // maximum so it never leaves the slider's range.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });
        binding.videoView.setOnPreparedListener((mp) -> {
            // The player prepares again when the screen returns from the background; the slider
            // and its listeners are set up only on the first prepare.
            boolean firstPrepare = VideoMirrorActivity.this.mp == null;
            VideoMirrorActivity.this.mp = mp;
            if (!firstPrepare) return;
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            // Slider values are milliseconds; the label and time text divide by 1000, so 65000 is
            // shown as 65 seconds.
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter((value) -> CommonUtil.convertSecondsToTime((long) (value / 1000)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                // Only user drags seek; polling stops so the 100 ms updates don't pull the thumb
                // back while dragging.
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
                    binding.videoView.start();
                    isPlaying = true;
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    // Removing before posting keeps a single polling task running, not two.
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.post(durRunnable);
                }
            });
        });


        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener((mp) -> mp.start());
        // Returning true marks the error as handled, so VideoView shows only this dialog.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            int[] ids = {R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, ids, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");

            return true;
        });

        setMirrorType(type);
        binding.llZyjx.setOnClickListener(view -> {
            setMirrorType(0);
        });
        binding.llSxjx.setOnClickListener(view -> {
            setMirrorType(1);
        });
        binding.llZydc.setOnClickListener(view -> {
            setMirrorType(2);
        });
        binding.llSxdc.setOnClickListener(view -> {
            setMirrorType(3);
        });
        binding.btnVideoMirror.setOnClickListener(view -> mirrorVideo(System.currentTimeMillis() + "_视频镜像." + FileUtils.getFileExtension(selVideo.path), selVideo.path));
    }

    /**
     * Resets all four icons to the normal background, then marks only the chosen one; a value
     * outside 0 to 3 leaves none marked.
     */
    private void setMirrorType(int type) {
        this.type = type;
        binding.ivZyjx.setBackgroundResource(R.drawable.shape_mirror_nor);
        binding.ivSxjx.setBackgroundResource(R.drawable.shape_mirror_nor);
        binding.ivZydc.setBackgroundResource(R.drawable.shape_mirror_nor);
        binding.ivSxdc.setBackgroundResource(R.drawable.shape_mirror_nor);
        switch (type) {
            case 0:
                binding.ivZyjx.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
            case 1:
                binding.ivSxjx.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
            case 2:
                binding.ivZydc.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
            case 3:
                binding.ivSxdc.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
        }
    }

    /**
     * Returns early without storage permission, showing a dialog that requests it; once it is
     * granted the method calls itself again and passes this check.
     */
    private void mirrorVideo(final String destFileName, final String videoPath) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip,
                    new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((dialog1, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    // 申请存储权限
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    mirrorVideo(destFileName, videoPath);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A permanent denial can't be asked for again, so the system
                                    // permission settings are opened.
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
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

        // Nothing is rendered when VipUtil.isNotVip reports true.
        if (VipUtil.isNotVip(mActivity)) return;

        final LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        final File file = new File(Constant.DEST_FILE_DIR, destFileName);
        // ffmpeg gets no -y flag, so an existing output file is removed beforehand.
        if (file.exists()) file.delete();
        // Stays empty if type is outside 0 to 3.
        String[] command = new String[0];
        switch (type) {
            case 0:
                // Mode 0 flips the whole frame left to right.
                command = new String[]{"-i", videoPath, "-vf", "hflip", "-preset", "superfast", file.getAbsolutePath()};
                break;
            case 1:
                // Mode 1 flips the whole frame top to bottom.
                command = new String[]{"-i", videoPath, "-vf", "vflip", "-preset", "superfast", file.getAbsolutePath()};
                break;
            case 2:
                // Mode 2 pads the canvas to twice the input width with the original on the left,
                // then overlays a left-right flipped copy at x equal to the input width, giving a
                // side-by-side mirror.
                command = new String[]{"-i", videoPath, "-filter_complex", "[0:v]pad=w=2*iw[a];[0:v]hflip[b];[a][b]overlay=x=w", "-preset", "superfast", file.getAbsolutePath()};
                break;
            case 3:
                // Mode 3 crops the top half, flips it vertically and overlays it at half height,
                // so the bottom half mirrors the top.
                command = new String[]{"-i", videoPath, "-vf", "split [main][tmp];[tmp] crop=iw:ih/2:0:0, vflip [flip];[main][flip] overlay=0:H/2", "-preset", "superfast", file.getAbsolutePath()};
                break;
        }
        FFmpegKit.executeWithArgumentsAsync(command, session -> {
            dialog.dismiss();
            // On success the output is stored as a Work with file type 0, the returned row id is
            // set on it, the file is scanned so the gallery lists it, and it is opened for
            // playback.
            if (session.getReturnCode().isValueSuccess()) {
                final Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                final long id = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);
                MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()}, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, file.getName(), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        // Progress is the encoded time over the preview duration, both treated as milliseconds:
        // 15000 of 60000 gives 25 percent, capped at 100; a zero or negative ratio leaves the text
        // unchanged.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                float spendTime = (float) statistics.getTime();
                int sumTime = mp.getDuration();
                float fraction = spendTime / sumTime;
                if (fraction <= 0) return;
                int progress = Math.min(100, (int) (fraction * 100));
                dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved because playback position is lost while the screen is in the background.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only if playback was running before leaving; otherwise just the play icon is
        // restored.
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
        // The statistics callback is set globally on FFmpegKitConfig and refers to this screen's
        // dialog, so it is cleared when the screen is destroyed.
        FFmpegKitConfig.enableStatisticsCallback(null);
    }
}
