/*
 * Plays a chosen video in a loop limited to a range picked on a seek bar in whole seconds, shows a
 * strip of one thumbnail per second, and converts the range into an animated GIF with FFmpeg.
 * After the first prepare, the duration sets the tick count, and thumbnails are extracted one at a
 * time, each FFmpeg session starting the next from its callback. A Timer polls every 100 ms and
 * seeks back to the range start once playback passes the range end. Conversion cancels any
 * thumbnail extraction, writes a 320 px wide GIF at 15 fps into Constant.DEST_FILE_DIR, stores it
 * as a Work and opens ImagePreviewActivity. onDestroy stops the timer and extraction and deletes
 * the cached thumbnails off the UI thread.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cysator.shipin.R;
import com.cysator.shipin.adapter.FramesAdapter;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityVideoFormatBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.utils.VipUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoFormatActivity extends BaseActivity<ActivityVideoFormatBinding> {

  private static final String TAG = "VideoFormatActivity";

  public static final String PARAM_VIDEO = "param_video";
  public static final String PARAM_TITLE = "param_title";

  private Photo selVideo = null;
  /**
   * Thumbnail width in px; starts at 35 dp and is replaced by the strip width divided by the frame
   * count once layout is known.
   */
  private int mWidth = SizeUtils.dp2px(35);
  private final int mHeight = SizeUtils.dp2px(50);
  /**
   * Per-launch thumbnail folder: a timestamped subfolder of videoCut under the app's external
   * Pictures directory.
   */
  private String outDir;
  /**
   * mMinSecond and mMaxSeconds bound the chosen range in seconds; they drive the playback loop and
   * the GIF's -ss and -t.
   */
  private long mMinSecond = 0;
  private long mMaxSeconds;
  private int mFrames;
  private String title;

  /**
   * One thumbnail path per second of video, indexed by that second.
   */
  private final ArrayList<String> list = new ArrayList<>();//缓存文件
  private FramesAdapter framesAdapter;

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
            Intent intent = new Intent(act, VideoFormatActivity.class);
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

    String outRoot = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator;
    outDir = outRoot + System.currentTimeMillis();
  }

  @Override
  public void initView() {
    initStatusBar(R.color.status_bar,true);

    binding.navigation.tvTitle.setText(title);
    binding.navigation.btnBack.setOnClickListener(view -> finish());
    initFramesList();
    initVideo();
  }

  private void initFramesList() {
    binding.rvFrame.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
    binding.rvFrame.setAdapter(framesAdapter = new FramesAdapter(mActivity));
  }

  private void initVideo() {
    binding.videoView.setVideoURI(selVideo.uri);
    binding.videoView.requestFocus();
    binding.videoView.start();

    startTimer();

    binding.videoView.setOnPreparedListener(mp -> {

      // The player prepares again when the screen returns from the background; the range and the
      // thumbnails are set up only on the first prepare.
      boolean firstPrepare = this.mp == null;
      this.mp = mp;
      if (!firstPrepare) return;
      // Both values are the duration truncated to whole seconds, e.g. 7800 ms gives 7; a clip
      // under one second counts as one.
      mMaxSeconds = Math.max(1, (long) (mp.getDuration() / 1000f));
      mFrames = Math.max(1, (int) (mp.getDuration() / 1000f));
      LogUtils.i(TAG, "mFrames = " + mFrames);

      // Posted so rvFrame has been laid out and has a width; e.g. 700 px across 7 frames gives 100
      // px per thumbnail.
      binding.rangeSeekbar.post(()-> {
        mWidth = Math.round(binding.rvFrame.getWidth() / (float) (mFrames));
        framesAdapter.setItemWidth(mWidth);
      });

      initSeekBar(mFrames);

      analysisVideo();
    });

    binding.videoView.setOnErrorListener((mp, what, extra) -> {
      int dialogVideoTip[] = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
      CenterDialog tipDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, dialogVideoTip, false);
      tipDialog.show();
      tipDialog.setCancelable(true);
      tipDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
      return true;
    });

    binding.btnFormat.setOnClickListener(view -> {
      // Returns when VipUtil.isNotVip is true; otherwise playback is paused before conversion.
      if(VipUtil.isNotVip(mActivity)) {
        return;
      }
      binding.videoView.pause();
      // 15 is the GIF frame rate.
      formatVideo(15);
    });
  }

  private Timer timer;
  private TimerTask timerTask;
  private void startTimer() {
    if(timer == null) {
      timer = new Timer();
      timerTask = new TimerTask() {
        @Override
        public void run() {
          runOnUiThread(() -> getVideoProgress());
        }
      };
      // Runs every 100 ms, timed by the Timer thread and run on the UI thread, to loop playback
      // inside the chosen range.
      timer.schedule(timerTask,0, 100);
    }
  }

  /**
   * One tick per second and the range starts as the whole clip, e.g. 0 to 7; each change updates
   * the bounds and labels and restarts from the new start.
   */
  private void initSeekBar(int maxCount) {
    binding.rangeSeekbar.setTickCount(maxCount);
    binding.rangeSeekbar.setRangeIndex(0,maxCount);
    binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(maxCount));
    binding.rangeSeekbar.setRangeChangeListener((rs, start, end) -> {
      mMinSecond = start;
      mMaxSeconds = end;
      binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(mMinSecond));
      binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mMaxSeconds));
      reStartVideo();
    });
  }

  private boolean isFrameGot;
  private FFmpegSession getFrameSession;

  private void analysisVideo() {
    File file = new File(outDir);
    if(!file.exists()) {
      file.mkdirs();
    }
    gotoGetFrameAtTime(0);
  }

  /**
   * Grabs one frame at second time, scaled to mWidth x mHeight, and its callback stores it on the
   * UI thread and calls itself with time + 1. The chain ends when time reaches mFrames or
   * isFrameGot is set.
   */
  private void gotoGetFrameAtTime(int time) {
    if(isFrameGot) return;
    if(time >= mFrames) {
      isFrameGot = true;
      return;
    }

    String out = outDir + File.separator + time + ".jpg";

    String [] cmds = {"-ss",String.valueOf(time),"-i",selVideo.path,"-preset","ultrafast","-frames:v","1","-f","image2",
      "-s",(mWidth + "x" + mHeight),"-y",out};

    getFrameSession =  FFmpegKit.executeWithArgumentsAsync(cmds, session -> {

      runOnUiThread(() -> {
        // The first frame fills every slot so the strip spans the full length at once; later
        // frames replace their own slot, e.g. with 7 frames, seven copies of 0.jpg, then 1.jpg at
        // index 1.
        if(time == 0) {
          for (int i = 0; i < mFrames; i++) {
            list.add(out);
          }
          framesAdapter.updateList(list);
        } else {
          list.set(time, out);
          framesAdapter.updateItem(time, out);
        }
        gotoGetFrameAtTime(time + 1);
      });
    });
  }

  private void formatVideo(int fps) {
    // Cancelling the session and setting isFrameGot ends the thumbnail chain, since its next step
    // returns at once.
    if (getFrameSession != null) {
      FFmpegKit.cancel(getFrameSession.getSessionId());
      isFrameGot = true;
    }

    LoadingDialog loading = new LoadingDialog(mActivity, "处理中，请稍等..");
    loading.show();
    loading.setCancelable(false);

    File file = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis()+"_转gif.gif");

    // Samples at fps, scales to 320 px wide keeping the aspect ratio, then splits the stream to
    // build a palette and apply it.
    String options = String.format(Locale.US,"fps=%d,scale=320:-1:flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse",fps);

    // The range start goes in as a time string and the length as a count of seconds, e.g. range 2
    // to 7 gives -t 5; -loop 0 makes the GIF repeat forever.
    FFmpegKit.executeWithArgumentsAsync(new String[]{
      "-ss",CommonUtil.convertSecondsToTime(mMinSecond),
      "-t",String.valueOf(mMaxSeconds-mMinSecond),
      "-i",selVideo.path,
      "-vf",options,
      "-loop","0",
      "-preset", "superfast",
      file.getAbsolutePath()
    }, session -> {
      loading.dismiss();
      if (session.getReturnCode().isValueSuccess()) {
        Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(0);
        long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
        work.setUid(uid);

        // Scanning lets the gallery see the new file.
        MediaScannerConnection.scanFile(mActivity,new String[]{file.getAbsolutePath()},null,null);
        ToastUtils.showShort("处理成功并保存到相册");

        ImagePreviewActivity.start(mActivity, FileUtils.getFileName(file), work);

      } else {
        ToastUtils.showShort("处理失败..");
      }
    });

    FFmpegKitConfig.enableStatisticsCallback(statistics -> {
      runOnUiThread(() -> {
        try {
          // Progress is encoded time over the length of the chosen range, which the GIF runs from 0
          // to; any exception is only logged.
          float per = statistics.getTime() / (float)((mMaxSeconds - mMinSecond) * 1000);
          if(per <= 0) return;
          int percent = (int) (100 * per);
          loading.setContent(String.format(Locale.getDefault(),"处理中，请稍等(%d%%)..", Math.min(percent, 100)));
        } catch (Exception e){ e.printStackTrace(); }
      });
    });
  }

  private MediaPlayer mp;

  private void reStartVideo() {
    // Range start in seconds becomes milliseconds for seekTo.
    binding.videoView.seekTo((int) (mMinSecond*1000));
    binding.videoView.start();
  }

  /**
   * Jumps back to the range start once the position reaches the range end, e.g. range 2 to 5
   * returns to 2000 ms at 5000 ms; any exception is only logged.
   */
  private void getVideoProgress() {
    try {
      int currentPosition = binding.videoView.getCurrentPosition();
      if(currentPosition >= mMaxSeconds * 1000) {
        reStartVideo();
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Returning to the screen always restarts from the range start.
    reStartVideo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(timer != null) {
      timer.cancel();
      timer = null;
    }
    if(timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    FFmpegKitConfig.enableStatisticsCallback(null);
    // Stops any thumbnail step still queued from a finished session.
    isFrameGot = true;

    // The videoCut folder's contents are deleted on a single-thread executor; shutdown lets the
    // queued task finish and then ends the thread.
    ExecutorService es = Executors.newSingleThreadExecutor();
    es.submit(() -> {
      FileUtils.deleteAllInDir(new File(outDir).getParentFile());
    });
    es.shutdown();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_format;
  }
}
