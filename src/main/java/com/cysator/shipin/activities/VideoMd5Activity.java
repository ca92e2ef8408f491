/*
 * Lets a user pick one video from the album, preview it in a looping player with a seek slider,
 * and then save a copy with a short text line appended to its bytes, so the copy's MD5 differs
 * from the source's. start opens the picker and launches this screen with the title and the chosen
 * Photo as extras. initData reads those extras, and initView wires the player and the confirm
 * button to changeVideoMd5. That method checks storage permission, copies and tags the file on a
 * background thread, records the result in the database, has the media scanner index it and opens
 * the player screen. isPlaying and curPosition are shared by the play button, the slider listeners
 * and the pause/restart callbacks.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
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
import com.cysator.shipin.databinding.ActivityVideoExtractSoundBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class VideoMd5Activity extends BaseActivity<ActivityVideoExtractSoundBinding> {

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_VIDEO = "param_video";

    private static final String TAG = "VideoMd5Activity";

    /**
     * initView reads its uri and the background copy reads its path, so it must be set from the
     * intent before either runs.
     */
    private Photo selVideo = null;
    private String title;

    /**
     * Set true by autoplay and by releasing the slider, and flipped by the play button; onRestart
     * uses it to decide whether to resume playback.
     */
    private boolean isPlaying;
    /**
     * Playback position in milliseconds, captured in onPause and used to seek back in onRestart.
     */
    private float curPosition;
    /**
     * Reposts itself every 100 ms on the video view to move the slider thumb; it is removed while
     * the user drags and posted again on release.
     */
    private Runnable durRunnable;

    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.cysator.shipin.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // With setCount(1) only the first entry matters; an empty or cancelled
                        // selection launches nothing.
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent i = new Intent(act, VideoMd5Activity.class);
                            i.putExtra(PARAM_TITLE, title);
                            i.putExtra(PARAM_VIDEO, photo);
                            act.startActivity(i);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_extract_sound;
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
        binding.navigation.btnBack.setOnClickListener(view -> {
            finish();
        });
        binding.btnCrop.setText("确认转换");
        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Seeking to the slider value before starting makes a position chosen while paused
                // take effect; slider values are in milliseconds.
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

        durRunnable = new Runnable() {
            @Override
            public void run() {
                // Clamped to valueTo because the Material Slider rejects values outside its range,
                // for example before the prepared listener has raised valueTo to the duration.
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        };
        binding.videoView.post(durRunnable);

        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            // The duration is in milliseconds and is divided into whole seconds for display, e.g.
            // 125000 ms becomes 125 s.
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mediaPlayer.getDuration() / 1000));
            binding.slider.setValueTo(mediaPlayer.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000)));

            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                // The fromUser check keeps the runnable's own setValue calls from triggering
                // seeks; only drags seek, and they stop polling so it does not pull the thumb
                // back.
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(Slider slider) {
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @Override
                public void onStopTrackingTouch(Slider slider) {
                    binding.videoView.start();
                    isPlaying = true;
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });
        // Restarting on completion replays the video from the beginning, so the preview loops.
        binding.videoView.setOnCompletionListener(mediaPlayer -> mediaPlayer.start());// 循环播放
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            final int ids[] = {R.id.dialog_bt_ok};
            CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, ids, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error as handled, so VideoView does not also call the
            // completion listener.
            return true;
        });

        binding.btnCrop.setOnClickListener(view -> {
            changeVideoMd5();
        });
    }

    private void changeVideoMd5() {
        // Without storage permission a dialog is shown and the method returns; the grant callback
        // calls this method again, so processing continues without a second tap.
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            final int ids[] = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
            centerDialog.setOnCenterClickListener((dialog, view) -> {
                int id = view.getId();
                if (id == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    changeVideoMd5();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never means the permission was permanently denied, so only
                                    // the system settings page can grant it; an ordinary denial
                                    // does nothing.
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
        // Not cancellable, so the user waits until onSuccess dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // A single-thread executor, so repeated taps queue their copies one after another instead
        // of running them in parallel.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                // Current milliseconds plus a fixed suffix and the source's extension; a source
                // ending in .mp4 gives <millis>_再发布.mp4.
                String targetName = System.currentTimeMillis() + "_再发布." + FileUtils.getFileExtension(selVideo.path);
                File dest = new File(Constant.DEST_FILE_DIR, targetName);
                // The tag is appended to this copy, so the picked video is never modified. A failed
                // copy gives no result.
                if (!FileUtils.copy(selVideo.path, dest.getAbsolutePath())) return null;
                // The new MD5 is only logged; the returned file is what the UI uses.
                String md5 = addTxtToFileBuffered(dest, "weitiao");
                LogUtils.i(TAG, "新的MD5: " + md5);
                return dest;
            }

            @Override
            public void onSuccess(File result) {
                loadingDialog.dismiss();
                // Null means the copy step failed, so nothing is recorded or scanned.
                if (result == null) {
                    ToastUtils.showShort("处理失败");
                    return;
                }
                Work work = new Work(FileUtils.getFileName(result), result.getAbsolutePath(), System.currentTimeMillis());
                // insertWork returns the new row id, which is stored as uid so the player screen
                // receives the saved record.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                // Scanning the new path lets the gallery and other media apps see the file.
                MediaScannerConnection.scanFile(mActivity, new String[]{result.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity, result.getName(), work);
            }
        });
    }

    /**
     * Opens the file in append mode, keeping its existing bytes, then adds a line separator and
     * the text, which changes the content and therefore the MD5. Write errors are only printed;
     * the digest is still computed from whatever is on disk.
     */
    private static String addTxtToFileBuffered(File file, String text) {
        BufferedWriter writer = null;
        try {
            // 创建一个BufferedWriter对象
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            // 在文件末尾追加一行新内容
            writer.newLine(); // 添加新行
            writer.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭 Writer
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Computed after close so the buffered bytes have been flushed; the result is a hex string
        // of the whole file's MD5.
        return FileUtils.getFileMD5ToString(file);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here because the view may lose its position while the activity is stopped.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop, e.g. returning from the player screen; playback resumes at the
        // saved position only if it was playing before.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }
}
