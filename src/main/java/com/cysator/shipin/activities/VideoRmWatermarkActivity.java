/*
 * Lets the user pick one video and blank out a marked rectangle of it over a chosen span of
 * seconds. The clip plays in a loop inside the selected range, and a strip shows one thumbnail per
 * whole second, pulled one at a time with FFmpeg. On confirm, the crop rectangle is mapped from
 * view pixels to video pixels using ratios set at first prepare. FFmpeg's delogo filter is then
 * applied between the range bounds, and the result is saved, recorded in the database, scanned
 * into the media store and opened in the player. mMinSecond and mMaxSeconds are shared by the seek
 * bar, the loop timer and the filter, while isFrameGot stops the thumbnail chain.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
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
import com.cysator.shipin.databinding.ActivityVideoRmWatermarkBinding;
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

/**
 * 视频去水印
 */

public class VideoRmWatermarkActivity extends BaseActivity<ActivityVideoRmWatermarkBinding> {
    private static final String TAG = "VideoRmWatermarkActivity";
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_VIDEO = "param_video";
    private String title;
    private Photo selVideo = null;
    /**
     * Thumbnail width in px; replaced once the strip is measured, so frames requested earlier are
     * scaled to the 35dp default.
     */
    private int mWidth = SizeUtils.dp2px(35);
    private final int mHeight = SizeUtils.dp2px(50);
    private MediaPlayer mp;
    private Timer timer;
    private TimerTask timerTask;
    private FramesAdapter framesAdapter;
    /**
     * Range end in whole seconds, first the truncated duration and then the seek bar's max value.
     */
    private long mMaxSeconds;
    private long mMinSecond = 0;
    private String outDir;
    private int mFrames;
    /**
     * Once true, no further thumbnail extraction is started; set on completion, on confirm and on
     * destroy.
     */
    private boolean isFrameGot;
    /**
     * Video pixels per view pixel, horizontally and vertically, computed in reLayoutVideoView.
     */
    float ratioX;
    float ratioY;

    /**
     * Opens the album picker limited to a single video; the screen is started only if the callback
     * returns at least one item.
     */
    public static void start(final Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.cysator.shipin.fileprovider")
                .setCount(1).filter("video").setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoRmWatermarkActivity.class);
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
        String cropDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator;
        // Each launch gets its own timestamped folder under videoCut; onDestroy empties videoCut
        // itself, so frames from every launch are removed.
        outDir = cropDir + System.currentTimeMillis();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        initFramesList();
        initVideo();
    }

    private void initFramesList() {
        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);
    }

    private void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        startTimer();
        // Playback starts before preparation, so the loop timer may run while mMaxSeconds is still
        // 0 and restart at position 0 each tick.
        binding.videoView.setOnPreparedListener(mp -> {
            boolean firstPrepare = this.mp == null;
            this.mp = mp;
            // A later prepare (back from the background) keeps the range and the thumbnails.
            if (!firstPrepare) return;
            reLayoutVideoView(mp);
            // Duration in ms truncated to seconds, e.g. 12,800 ms gives 12 ticks, 12 thumbnails
            // and a range end of 12 s, so the last 0.8 s falls outside the loop.
            mMaxSeconds = (long) (mp.getDuration() * 1.0F / 1000);
            mFrames = (int) (mp.getDuration() * 1.0F / 1000);
            LogUtils.i(TAG, "mFrames = " + mFrames);
            // Posted so rvFrame has been laid out, e.g. 1080 px over 12 frames gives 90 px per
            // item.
            binding.rangeSeekbar.post(() -> {
                mWidth = Math.round(binding.rvFrame.getWidth() * 1.0F / mFrames);
                framesAdapter.setItemWidth(mWidth);
            });
            initSeekBar(mFrames);
            analysisVideo();
        });
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            int[] ids = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, ids, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });

        binding.btnCrop.setOnClickListener(v -> {
            rmVideoWatermark();
        });
    }

    /**
     * Fits the video to the container along its longer side, e.g. 1920x1080 in a 1080 px wide
     * container becomes 1080x607, giving ratioX 1920/1080 ≈ 1.78.
     */
    private void reLayoutVideoView(MediaPlayer mp) {
        int videoHeight = mp.getVideoHeight();
        int videoWidth = mp.getVideoWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flVv.getLayoutParams();
        if (videoHeight >= videoWidth) {
            layoutParams.height = binding.flContainer.getHeight();
            layoutParams.width = (int) (((float) videoWidth / videoHeight) * layoutParams.height);
        } else {
            layoutParams.width = binding.flContainer.getWidth();
            layoutParams.height = (int) (((float) videoHeight / videoWidth) * layoutParams.width);
        }
        ratioX = mp.getVideoWidth() * 1.0F / layoutParams.width;
        ratioY = mp.getVideoHeight() * 1.0F / layoutParams.height;
        binding.flVv.setLayoutParams(layoutParams);
        binding.cropView.reLayout();
    }

    /**
     * Creates the timer once; every 100 ms getVideoProgress runs on the UI thread to enforce the
     * loop.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(VideoRmWatermarkActivity.this::getVideoProgress);
                }
            };
            timer.schedule(timerTask, 0, 100);
        }
    }

    /**
     * One tick per second with the full range preselected; any slider change moves the bounds and
     * replays from the new start.
     */
    private void initSeekBar(int frames) {
        binding.rangeSeekbar.setTickCount(frames);
        binding.rangeSeekbar.setRangeIndex(0, frames);
        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(frames));
        binding.rangeSeekbar.setRangeChangeListener((slider, minValue, maxValue) -> {
            mMinSecond = minValue;
            mMaxSeconds = maxValue;
            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(mMinSecond));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mMaxSeconds));
            reStartVideo();
        });
    }

    /**
     * One image path per second, in the order the frame strip shows them.
     */
    private final ArrayList<String> list = new ArrayList<>();

    private void analysisVideo() {
        if (!new File(outDir).exists()) new File(outDir).mkdirs();
        gotoGetFrameAtTime(0);
    }

    /**
     * Extracts frames strictly one after another: each completion callback, back on the UI thread,
     * starts the next index until mFrames is reached or isFrameGot is set.
     */
    private void gotoGetFrameAtTime(int index) {
        if (isFrameGot) return;
        if (index >= mFrames) {
            isFrameGot = true;
            return;
        }
        String savePath = outDir + File.separator + index + ".jpg";
        final String[] commands = {
                "-ss", String.valueOf(index), "-i", selVideo.path, "-preset", "ultrafast",
                "-frames:v", "1", "-f", "image2", "-s", mWidth + "x" + mHeight, "-y", savePath
        };
        FFmpegKit.executeWithArgumentsAsync(commands, session -> runOnUiThread(() -> {
            // The first frame's path fills every slot, so the strip shows its full length at once;
            // later callbacks replace slot by slot.
            if (index == 0) {
                for (int j = 0; j < mFrames; j++) {
                    list.add(savePath);
                }
                framesAdapter.updateList(list);
            } else {
                list.set(index, savePath);
                framesAdapter.updateItem(index, savePath);
            }
            gotoGetFrameAtTime(index + 1);
        }));
    }

    private void reStartVideo() {
        // Seconds converted to ms, e.g. a start of 3 seeks to 3000.
        binding.videoView.seekTo((int) (mMinSecond * 1000));
        binding.videoView.start();
    }

    private void getVideoProgress() {
        try {
            // Position and bound are compared in ms; reaching the bound jumps back to the range
            // start.
            if (binding.videoView.getCurrentPosition() >= mMaxSeconds * 1000) {
                reStartVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rmVideoWatermark() {
        if (VipUtil.isNotVip(mActivity)) {
            return;
        }
        // Confirming halts the thumbnail chain after the frame in progress.
        isFrameGot = true;
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        int x = (int) (binding.cropView.getXOffset() * ratioX);
        // Offsets of 0 or less become 1, the filter's x and y starting at 1 here.
        x = x <= 0 ? 1 : x;
        File destFile = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_去水印." + FileUtils.getFileExtension(selVideo.path));
        int y = (int) (binding.cropView.getYOffset() * ratioY);
        y = y <= 0 ? 1 : y;
        int w = (int) (binding.cropView.getCutWidth() * ratioX);
        int h = (int) (binding.cropView.getCutHeight() * ratioY);
        // With both ratios at 2.0, a view rectangle at (100,50) sized 200x80 and a range of 3 to
        // 10 s gives delogo=x=200:y=100:w=400:h=160 enabled between t=3 and t=10.
        String delogoStr = String.format(Locale.US, "delogo=x=%d:y=%d:w=%d:h=%d:show=0:enable='between(t,%d,%d)'", x, y, w, h, (int) mMinSecond, (int) mMaxSeconds);
        final String[] commands = {
                "-i", selVideo.path, "-vf", delogoStr, "-preset", "superfast", destFile.getAbsolutePath()
        };
        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // The row id returned by the insert becomes the work's uid before it is passed to
                // the player screen.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, FileUtils.getFileName(destFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        // The statistics callback is global in FFmpegKitConfig, hence cleared in onDestroy; e.g.
        // 6000 ms processed of 12,800 gives 46%, capped at 100 and skipped while 0 or less.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen replays from the range start.
        reStartVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The global callback captured this activity's dialog, so it is removed first.
        FFmpegKitConfig.enableStatisticsCallback(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        isFrameGot = true;
        // Frame files are deleted on a single background thread; shutdown lets that one task
        // finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            FileUtils.deleteAllInDir(new File(outDir).getParentFile()); //清除帧图片输出目录
        });
        executor.shutdown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_rm_watermark;
    }
}
