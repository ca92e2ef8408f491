/*
 * Lets the user pick one video, plays it on a loop with a slider that follows playback, and on the
 * crop button extracts its audio with FFmpeg into an mp3 file in Constant.DEST_FILE_DIR. start
 * opens the picker and passes the chosen Photo and title as intent extras, which initData reads
 * before initView uses them. A self-reposting Runnable copies the play position into the slider,
 * and the prepared listener sets the slider range and keeps the MediaPlayer. The FFmpeg statistics
 * callback later uses that player to turn encoded time into a percentage. On success the output is
 * stored as a Work row and opened in VideoPlayActivity.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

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
import com.cysator.shipin.databinding.ActivityVideoExtractSoundBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.utils.VipUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoExtractSoundActivity extends BaseActivity<ActivityVideoExtractSoundBinding> {

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_extract_sound;
  }

  private static final String TAG = "VideoExtractSoundActivity";

  public static final String PARAM_VIDEO = "param_video";
  public static final String PARAM_TITLE = "param_title";

  private Photo selVideo = null;
  private String title;

  /**
   * Limits the album to a single video; the activity is launched only when the picker returns at
   * least one item, so an empty result does nothing.
   */
  public static void start(Activity act,String title) {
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
            Intent intent = new Intent(act, VideoExtractSoundActivity.class);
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
    // Both extras are put by start; initView reads selVideo's uri and path directly.
    selVideo = getIntent().getParcelableExtra(PARAM_VIDEO);
  }

  @Override
  public void initView() {
    initStatusBar(R.color.status_bar,true);
    
    binding.navigation.tvTitle.setText(title);
    binding.navigation.btnBack.setOnClickListener(view -> finish());

    // When resuming, it seeks to the slider value first so playback continues from where the thumb
    // sits; isPlaying flips after either branch.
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

    binding.videoView.setVideoURI(selVideo.uri);
    binding.videoView.requestFocus();
    binding.videoView.start();
    // Playback begins here without a tap, so isPlaying starts true and the first tap pauses.
    isPlaying = true;

    // The runnable reposts itself every 100 ms on the view's handler; the value is clamped to
    // getValueTo because Slider rejects values outside its range, and before prepare that range is
    // still the layout default.
    binding.videoView.post(durRunnable = new Runnable() {
      public void run() {
        binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(),binding.slider.getValueTo()));
        binding.videoView.postDelayed(this, 100);
      }
    });

    // Slider values are milliseconds once valueTo is the duration; e.g. a 65400 ms clip shows 65
    // seconds as its total.
    binding.videoView.setOnPreparedListener(mp -> {
      this.mp = mp;
      binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
      binding.slider.setValueTo(mp.getDuration());

      binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000f)));
      // fromUser is true only for user drags; the polling runnable is removed then so it does not
      // fight the drag by writing the play position back.
      binding.slider.addOnChangeListener((slider, value, fromUser) -> {
        binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000f)));
        if (fromUser) {
          binding.videoView.removeCallbacks(durRunnable);
          binding.videoView.seekTo((int) value);
        }
      });
      // Dragging pauses playback; releasing always resumes it and re-posts the polling runnable
      // that the change listener removed.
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
          binding.videoView.post(durRunnable);
        }
      });
    });

    // Restarting on completion makes playback loop.
    binding.videoView.setOnCompletionListener(mp -> mp.start());

    // Returning true marks the error as handled, so the player's default error handling is
    // skipped.
    binding.videoView.setOnErrorListener((mp, what, extra) -> {
      int dialogVideoTip[] = {R.id.dialog_bt_ok};
      CenterDialog tipDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, dialogVideoTip, false);
      tipDialog.show();
      tipDialog.setCancelable(true);
      tipDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
      return true;
    });

    binding.btnCrop.setOnClickListener(view -> {
      // The output is the video's file name without extension plus .mp3; e.g. clip.mp4 gives
      // clip.mp3.
      pickAudioFromVideo(FileUtils.getFileNameNoExtension(selVideo.path)+".mp3",selVideo.path);
    });
  }

  /**
   * Checks storage permission, then the VipUtil gate, then runs FFmpeg. Without permission a
   * dialog offers to request it; on grant the method calls itself again with the same arguments,
   * and on permanent denial the permission settings screen opens.
   */
  private void pickAudioFromVideo(String destFileName,String videoPath) {
    if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
      CenterDialog noPermission = new CenterDialog(this, R.layout.dialog_show_tip,
        new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
      noPermission.setOnCenterClickListener((dialog, view) -> {
        if (view.getId() == R.id.dialog_bt_ok) {
          XXPermissions.with(mActivity)
            .permission(Permission.Group.STORAGE)
            .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {pickAudioFromVideo(destFileName,videoPath);}
            @Override
            public void onDenied(List<String> permissions, boolean never) {if(never) { XXPermissions.startPermissionActivity(mActivity, permissions); }}});
        }
      });
      noPermission.show();
      noPermission.setCancelable(false);
      noPermission.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
      return;
    }

    // Returns silently when VipUtil.isNotVip is true, before any loading dialog is shown.
    if(VipUtil.isNotVip(mActivity)) {
      return;
    }

    LoadingDialog loading = new LoadingDialog(mActivity, "处理中，请稍等..");
    loading.show();
    loading.setCancelable(false);

    // An existing file with the same name is deleted first so the new output takes its place.
    File destFile = new File(Constant.DEST_FILE_DIR, destFileName);
    if(destFile.exists()) {
      destFile.delete();
    }

    // Paths are passed as separate arguments so spaces in file names survive
    FFmpegKit.executeWithArgumentsAsync(new String[]{"-i",videoPath,"-vn","-c:a","mp3",destFile.getAbsolutePath()}, session -> {
      loading.dismiss();
      // -vn drops the video stream and -c:a mp3 encodes the audio; any non-success return code
      // only shows a failure toast.
      if (session.getReturnCode().isValueSuccess()) {
        Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(1);
        // The insert returns the new row id, which is set on the Work before it is passed to
        // VideoPlayActivity.
        long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
        work.setUid(uid);
        ToastUtils.showLong("处理成功并保存到" + destFile.getAbsolutePath());

        VideoPlayActivity.start(mActivity,destFile.getName(),work);

      } else {
        ToastUtils.showShort("处理失败");
      }
    });

    // The statistics callback is global to FFmpegKitConfig, so onDestroy clears it. Progress is
    // encoded ms over player duration ms, e.g. 30000 of 120000 gives 25%, capped at 100 and
    // skipped while not above zero; nothing is shown before the player is prepared.
    FFmpegKitConfig.enableStatisticsCallback(statistics -> {
      if(mp == null) return;
      runOnUiThread(() -> {
        try {
          float per = statistics.getTime() / (float)(mp.getDuration());
          if(per <= 0) return;
          int percent = (int) (100 * per);
          loading.setContent(String.format(Locale.getDefault(),"处理中，请稍等(%d%%)..", Math.min(percent, 100)));
        } catch (Exception e){ e.printStackTrace(); }
      });
    });
  }

  /**
   * Playback position in ms, saved in onPause.
   */
  private float curPosition;
  private Runnable durRunnable;
  private MediaPlayer mp;
  private boolean isPlaying;

  @Override
  protected void onPause() {
    super.onPause();
    curPosition = binding.videoView.getCurrentPosition();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Resumes from the saved position only if the user had left it playing; otherwise just shows
    // the play icon.
    if(isPlaying) {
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
    FFmpegKitConfig.enableStatisticsCallback(null);
  }
}
