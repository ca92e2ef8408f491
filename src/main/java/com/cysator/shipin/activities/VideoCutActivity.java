/*
 * Lets the user pick one video from the album, previews it in a loop between a chosen start and
 * end second, shows a strip of one thumbnail per second, and cuts the chosen range into a new
 * file. The static start method opens the picker and hands the chosen Photo to this screen through
 * intent extras, where initData also picks a fresh thumbnail folder. The player's first prepare
 * sets the second count, the range seek bar and a chain of FFmpeg jobs that writes the thumbnails
 * one second after another. A 100 ms timer restarts playback at the start second whenever it
 * passes the end second. cutVideo stops the thumbnail chain, runs FFmpeg on the range, records the
 * result in the database and opens the player, while onDestroy stops the timer and callbacks and
 * deletes the thumbnail folders in the background.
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
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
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
import com.cysator.shipin.databinding.ActivityVideoCutBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoCutActivity extends BaseActivity<ActivityVideoCutBinding> {
    /**
     * Opens the album picker for at most one video. This screen is launched only when the picker
     * returns at least one item, with the title and the first Photo as extras; an empty result
     * does nothing.
     */
    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.cysator.shipin.fileprovider")
                .setCount(1)//参数说明：最大可选择数
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginalImg) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoCutActivity.class);
                            intent.putExtra(PARAM_TITLE, title);
                            intent.putExtra(PARAM_VIDEO, photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    private static final String TAG = "VideoCutActivity";
    public static final String PARAM_VIDEO = "param_video";
    private Photo selVideo = null;
    private String title;
    public static final String PARAM_TITLE = "param_title";
    /**
     * Thumbnail width in pixels, used both for the list items and for FFmpeg's -s size. It starts
     * at 35 dp and is replaced once the strip has been laid out.
     */
    private int mWidth = SizeUtils.dp2px(35);
    private final int mHeight = SizeUtils.dp2px(50);
    /**
     * Whole seconds of the video; also the number of seek bar ticks, list slots and thumbnails.
     */
    private int mFrames;//总帧数
    /**
     * Selected range in seconds, taken straight from the seek bar tick indexes. The preview loop,
     * the cut command and the cut progress all read it.
     */
    private long mMinSecond = 0;
    private long mMaxSeconds;
    /**
     * Per-opening folder under videoCut; the timestamp keeps thumbnails from different openings
     * apart.
     */
    private String outDir;//帧图片输出位置
    /**
     * Null until the first prepare, which is how the prepare listener tells the first prepare from
     * later ones.
     */
    private MediaPlayer mp;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * One path per second, where index i is the thumbnail for second i.
     */
    private final ArrayList<String> list = new ArrayList<>();
    /**
     * Set when extraction has reached the last second, a cut has started or the screen is
     * destroyed. Any further frame request then returns at once.
     */
    private boolean isFrameGot;
    private FramesAdapter framesAdapter;

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        selVideo = getIntent().getParcelableExtra(PARAM_VIDEO);
        String videoRootPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator;
        outDir = videoRootPath + System.currentTimeMillis();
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
        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);
    }

    private void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        // The timer starts before the player is prepared; until then the end second is 0, so each
        // tick seeks back to 0.
        startTimer();

        binding.videoView.setOnPreparedListener(mp -> {
            // The player prepares again when the screen returns from the background; the range and
            // the thumbnails are set up only on the first prepare.
            boolean firstPrepare = this.mp == null;
            this.mp = mp;
            if (!firstPrepare) return;
            // Both values are truncated to whole seconds. For example, 12,850 ms gives 12, so the
            // last partial second can never be selected; a clip under one second counts as one.
            mMaxSeconds = Math.max(1, (long) (mp.getDuration() * 1.0f / 1000));
            mFrames = Math.max(1, (int) (mp.getDuration() * 1.0f / 1000));
            LogUtils.i(TAG, "mFrames = " + mFrames);

            // Posted so the strip's width is read after layout. For example, a 1050 px strip and a
            // 30 s video give items 35 px wide. The first frame job below is built before this
            // runs, so it uses the 35 dp default width.
            binding.rangeSeekbar.post(() -> {
                mWidth = Math.round(binding.rvFrame.getWidth() * 1f / mFrames);
                framesAdapter.setItemWidth(mWidth);
            });

            initSeekBar(mFrames);
            analysisVideo();
        });

        // Returning true marks the error as handled, so VideoView shows no default error dialog of
        // its own; only this tip dialog appears.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });

        binding.btnCut.setOnClickListener(v -> cutVideo());
    }

    /**
     * A loop check runs every 100 ms, timed by a Timer thread and run on the UI thread. It is created
     * only once per activity, and onDestroy cancels it.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> getVideoProgress());
                }
            };
            // First run with no delay, then every 100 ms.
            timer.schedule(timerTask, 0, 100);
        }
    }

    private void initSeekBar(int mFrames) {
        binding.rangeSeekbar.setTickCount(mFrames);
        // The range starts as the whole video, and the end label shows its full length.
        binding.rangeSeekbar.setRangeIndex(0, mFrames);
        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mFrames));

        binding.rangeSeekbar.setRangeChangeListener((slider, startTickIndex, endTickIndex) -> {
            // Tick indexes are used directly as seconds, so tick i means second i.
            mMinSecond = startTickIndex;
            mMaxSeconds = endTickIndex;

            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(mMinSecond));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mMaxSeconds));
            // Each change replays the preview from the new start second.
            reStartVideo();
        });
    }

    /**
     * 方法描述：提取视频帧
     */
    private void analysisVideo() {
        if (!new File(outDir).exists()) {
            // mkdirs also creates the videoCut parent folder on first use.
            new File(outDir).mkdirs();
        }
        gotoGetFrameAtTime(0);
    }

    /***
     * 从第0秒开始逐秒递归提取帧
     * @param time 秒
     */
    private void gotoGetFrameAtTime(int time) {
        if (isFrameGot) {
            return;
        }
        // Past the last second the chain ends and the flag stops any later call.
        if (time >= mFrames) {
            isFrameGot = true;
            return;
        }
        final String saveFile = outDir + File.separator + time + ".jpg";
        // With -ss before -i, FFmpeg seeks the input to that second and writes exactly one frame,
        // scaled to the thumbnail size; -y overwrites an existing file.
        String[] command = {"-ss", String.valueOf(time), "-i", selVideo.path, "-preset", "ultrafast",
                "-frames:v", "1", "-f", "image2", "-s", mWidth + "x" + mHeight, "-y", saveFile};
        // The completion callback is not on the UI thread, so it switches there before touching
        // the list and adapter. The next second is requested only after this one is finished, so
        // jobs run one at a time in order.
        FFmpegKit.executeWithArgumentsAsync(command, session -> runOnUiThread(() -> {
            // The first result fills every slot with second 0's picture so the strip is full at
            // once; later results replace their own slot. For example, with a 5 s video the list
            // is five copies of 0.jpg, then slot 1 becomes 1.jpg, and so on.
            if (time == 0) {
                for (int i = 0; i < mFrames; i++) {
                    list.add(saveFile);
                }
                framesAdapter.updateList(list);
            } else {
                list.set(time, saveFile);
                framesAdapter.updateItem(time, saveFile);
            }
            gotoGetFrameAtTime(time + 1);
        }));
    }

    /***
     * 裁切视频
     */
    private void cutVideo() {
        // Stops the thumbnail chain from starting new jobs while the cut runs.
        isFrameGot = true;
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        // The cut file keeps the source file's extension.
        File file = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_时长裁切." + FileUtils.getFileExtension(selVideo.path));
        // Start and end are given as time strings. -codec copy copies the streams without
        // re-encoding.
        final String[] command = {"-ss", CommonUtil.convertSecondsToTime(mMinSecond),
                "-to", CommonUtil.convertSecondsToTime(mMaxSeconds),
                "-accurate_seek", "-i", selVideo.path, "-codec", "copy",
                "-avoid_negative_ts", "1", "-y", file.getAbsolutePath()};
        // On success the new Work row is stored as type 0 with its returned id, the file is added
        // to the media store, and the player screen opens for it.
        FFmpegKit.executeWithArgumentsAsync(command, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(uid);
                MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, FileUtils.getFileName(file), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        //视频裁剪进度,单位：毫秒
        FFmpegKitConfig.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                runOnUiThread(() -> {
                    try {
                        // The output runs from 0 to the length of the chosen range, so progress is
                        // measured against the range, not the whole video.
                        float percentage = (float) statistics.getTime() / ((mMaxSeconds - mMinSecond) * 1000);
                        // Skips the zero or negative readings that can arrive before output has
                        // started.
                        if (percentage <= 0) return;
                        // For example, a 10–40 s range is 30,000 ms; a time of 15,000 ms gives
                        // 0.5, shown as 50%. The value is capped at 100.
                        percentage = Math.min(100, percentage * 100);
                        dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", (int) percentage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /***
     * 重新播放视频
     */
    private void reStartVideo() {
        // Seconds are converted to milliseconds for seekTo.
        binding.videoView.seekTo((int) (mMinSecond * 1000));
        binding.videoView.start();
    }


    /**
     * 方法描述：实时获取当前播放的位置，超过选定结束时间则从起点重播
     */
    private void getVideoProgress() {
        try {
            // Loops the preview. Once playback reaches the end second (seconds × 1000 ms), it
            // jumps back to the start second. Exceptions from VideoView are swallowed.
            if (binding.videoView.getCurrentPosition() >= mMaxSeconds * 1000) {
                reStartVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen always replays from the start second.
        reStartVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Clears the global callback so progress no longer reaches this screen's dialog.
        FFmpegKitConfig.enableStatisticsCallback(null);
        // Any frame job still running will find the flag set and start no further job.
        isFrameGot = true;
        // Deletion runs on a single background thread. Its target is the parent of outDir, the
        // videoCut folder, so thumbnail folders from every opening are removed. shutdown lets the
        // submitted task finish, then ends the thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(() -> {
            FileUtils.deleteAllInDir(new File(outDir).getParentFile());
        });
        service.shutdown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cut;
    }
}
