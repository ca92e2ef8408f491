/*
 * Lets the user pick one video, loops playback over a chosen second range, and removes a watermark
 * rectangle with FFmpeg's delogo filter. The static start opens the gallery and launches this
 * screen with the picked media. Once the player is prepared, the video view is sized to fit and
 * the range bar gets one tick per second. Thumbnails are then extracted one per second in a chain
 * of FFmpeg runs. A 100 ms timer rewinds playback to the range start whenever it passes the range
 * end. The crop button maps the crop view's rectangle to video pixels through ratioX and ratioY
 * and writes a new file, which is recorded in the database and opened for playback.
 */
package com.velnovex.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velnovex.shipin.R;
import com.velnovex.shipin.adapter.FramesAdapter;
import com.velnovex.shipin.base.BaseActivity;
import com.velnovex.shipin.constant.Constant;
import com.velnovex.shipin.database.AppDatabase;
import com.velnovex.shipin.database.Work;
import com.velnovex.shipin.databinding.ActivityVideoRmWatermarkBinding;
import com.velnovex.shipin.utils.CommonUtil;
import com.velnovex.shipin.utils.CustomPictureSelectorStyle;
import com.velnovex.shipin.utils.GlideEngine;
import com.velnovex.shipin.utils.MyOnResultCallbackListener;
import com.velnovex.shipin.widget.CenterDialog;
import com.velnovex.shipin.widget.LoadingDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoRmWatermarkActivity extends BaseActivity<ActivityVideoRmWatermarkBinding> {
    private static final String TAG = "VideoRmWatermarkActivity";

    /**
     * Intent extra keys: PARAM_VIDEO carries the picked LocalMedia as a Parcelable, PARAM_TITLE
     * the text shown in the navigation bar.
     */
    public static final String PARAM_VIDEO = "param_video", PARAM_TITLE = "param_title";

    private String title;
    private LocalMedia selVideo = null;
    private FramesAdapter framesAdapter;

    /**
     * Thumbnail size in pixels, passed to FFmpeg's -s option; mWidth starts at 35dp and is
     * replaced by the list width divided by the frame count once the player is prepared.
     */
    private int mWidth = SizeUtils.dp2px(35);
    private final int mHeight = SizeUtils.dp2px(50);
    /**
     * Number of one-second thumbnails and range-bar ticks: the duration in ms divided by 1000 and
     * rounded, e.g. 12,600 ms gives 13.
     */
    private int mFrames;
    /**
     * This screen's thumbnail folder, made unique by the creation time in ms under the shared
     * videoCut folder.
     */
    private String outDir;

    /**
     * Playback range in ms; mMaxTime starts as the full duration and afterwards both follow the
     * range bar.
     */
    private long mMinTime = 0, mMaxTime;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Gate for the thumbnail chain; onDestroy clears it so the next step of the chain returns
     * without starting another run.
     */
    private boolean getFrames;

    /**
     * Thumbnail paths indexed by second, handed to the adapter.
     */
    private final ArrayList<String> list = new ArrayList<>();

    /**
     * Opens a single-video gallery picker and, only when something comes back, starts this screen
     * with the first item and the given title.
     */
    public static void start(Activity act, String title) {
        PictureSelector.create(act)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(CustomPictureSelectorStyle.getWhiteStyle(act))
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .forResult(new MyOnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {
                            LocalMedia media = result.get(0);
                            Intent intent = new Intent(act, VideoRmWatermarkActivity.class);
                            intent.putExtra(PARAM_TITLE, title);
                            intent.putExtra(PARAM_VIDEO, media);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_rm_watermark;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        selVideo = getIntent().getParcelableExtra(PARAM_VIDEO);

        // Thumbnails go under app-specific external storage; the folder itself is created in
        // analysisVideo.
        String parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator;
        outDir = parent + System.currentTimeMillis();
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
        // Playback and the loop timer start before preparation; the prepared listener later sets
        // the view size, the range and the frames.
        binding.videoView.setVideoURI(Uri.parse(selVideo.getPath()));
        binding.videoView.requestFocus();
        binding.videoView.start();
        startTimer();

        binding.videoView.setOnPreparedListener((mediaPlayer) -> {
            reLayoutVideoView(mediaPlayer);
            mMaxTime = mediaPlayer.getDuration();
            mFrames = Math.round(mediaPlayer.getDuration() / 1000f);
            LogUtils.i(TAG, "mFrames = " + mFrames);
            // The list width is read in a posted runnable so the view has been measured; e.g. a
            // 1080 px list with 13 frames gives items 83 px wide.
            binding.rangeSeekbar.post(() -> {
                mWidth = Math.round(binding.rvFrame.getWidth() / (float) mFrames);
                framesAdapter.setItemWidth(mWidth);
            });
            initSeekBar(mFrames);
            analysisVideo();
        });

        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog on top of this one.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, ids, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });

        binding.btnCrop.setOnClickListener(v -> rmVideoWatermark());
    }

    float ratioX, ratioY;

    /**
     * Fits the video inside the container: portrait or square videos take the container height,
     * landscape ones its width, and the other side follows the aspect ratio. E.g. a 1920x1080
     * video in a 1080 px wide container becomes 1080x607, giving ratioX about 1.78.
     */
    private void reLayoutVideoView(MediaPlayer mediaPlayer) {
        int vHeight = mediaPlayer.getVideoHeight();
        int vWidth = mediaPlayer.getVideoWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flVv.getLayoutParams();
        if (vHeight >= vWidth) {
            layoutParams.height = binding.flContainer.getHeight();
            layoutParams.width = (int) (vWidth * 1f / vHeight * layoutParams.height);
        } else {
            layoutParams.width = binding.flContainer.getWidth();
            layoutParams.height = (int) (vHeight * 1f / vWidth * layoutParams.width);
        }

        // scale factors from view coordinates to video pixels
        ratioX = mediaPlayer.getVideoWidth() * 1f / layoutParams.width;
        ratioY = mediaPlayer.getVideoHeight() * 1f / layoutParams.height;

        binding.flVv.setLayoutParams(layoutParams);
    }

    /**
     * Creates the timer only once; later calls do nothing while it exists. The task runs every 100
     * ms on the timer's own thread, starting immediately.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    getVideoProgress();
                }
            };
            timer.schedule(timerTask, 0, 100);
        }
    }

    /**
     * One tick per second, with the full range selected at first. Moving the thumbs converts tick
     * indices to ms (index 3 gives 3000) and replays from the new start.
     */
    private void initSeekBar(int tickCount) {
        binding.rangeSeekbar.setTickCount(tickCount);
        binding.rangeSeekbar.setRangeIndex(0, tickCount);
        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(tickCount));
        binding.rangeSeekbar.setRangeChangeListener((slider, minIndex, maxIndex) -> {
            mMinTime = minIndex * 1000L;
            mMaxTime = maxIndex * 1000L;
            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(minIndex));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(maxIndex));
            reStartVideo();
        });
    }

    /**
     * Creates the thumbnail folder if needed, opens the gate and starts the chain at second 0.
     */
    private void analysisVideo() {
        File file = new File(outDir);
        if (!file.exists()) new File(outDir).mkdirs();
        getFrames = true;
        gotoGetFrameAtTime(0);
    }

    /**
     * Extracts the frame at the given second into <time>.jpg at the thumbnail size, and continues
     * with the next second only from onFinish, so one FFmpeg run happens at a time. The chain
     * stops when the gate is closed or time reaches mFrames.
     */
    private void gotoGetFrameAtTime(final int time) {
        if (!getFrames) return;
        if (time >= mFrames) return;

        LogUtils.i(TAG, "gotoGetFrameAtTime: " + time);

        final String outfile = outDir + File.separator + time + ".jpg";
        // -ss before -i seeks the input before decoding, -frames:v 1 keeps a single frame, and -y
        // overwrites an existing file.
        String[] commands = new String[]{
                "ffmpeg", "-ss", String.valueOf(time), "-i", selVideo.getRealPath(),
                "-preset", "ultrafast", "-frames:v", "1", "-f", "image2",
                "-s", mWidth + "x" + mHeight, "-y", outfile
        };
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // The first frame fills every slot as a placeholder, so later indices
                        // already exist when list.set replaces them. A new extraction (after the
                        // player prepares again) starts from an empty list.
                        if (time == 0) {
                            list.clear();
                            for (int i = 0; i < mFrames; i++) {
                                list.add(outfile);
                            }
                            framesAdapter.updateList(list);
                        } else {
                            list.set(time, outfile);
                            runOnUiThread(() -> framesAdapter.updateItem(time, outfile));
                        }
                        gotoGetFrameAtTime(time + 1);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        LogUtils.i(TAG, "onProgress: " + progress);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        LogUtils.i(TAG, "onError: " + message);
                    }
                });
    }

    /**
     * Seeks to the range start in ms and resumes playback.
     */
    private void reStartVideo() {
        binding.videoView.seekTo((int) mMinTime);
        binding.videoView.start();
    }

    /**
     * Runs on the timer thread; once the position reaches mMaxTime, playback goes back to
     * mMinTime, which loops the range. Exceptions are caught and printed so that the timer task
     * keeps running.
     */
    private void getVideoProgress() {
        try {
            int progress = binding.videoView.getCurrentPosition();
            if (progress >= mMaxTime)
                reStartVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rmVideoWatermark() {
        // Stops any running FFmpeg command, which ends thumbnail extraction, before the watermark
        // run starts.
        RxFFmpegInvoke.getInstance().exit();
        LoadingDialog loading = new LoadingDialog(mActivity, "处理中，请稍等..");
        loading.show();
        loading.setCancelable(false);

        // Crop values in view pixels are scaled to video pixels; e.g. with ratioX 1.78, an x
        // offset of 100 becomes 177. Offsets of 0 or less are raised to 1.
        int xOffSet = (int) (binding.cropView.getXOffset() * ratioX);
        xOffSet = xOffSet > 0 ? xOffSet : 1;
        int yOffSet = (int) (binding.cropView.getYOffset() * ratioY);
        yOffSet = yOffSet > 0 ? yOffSet : 1;
        int newW = (int) (binding.cropView.getCutWidth() * ratioX);
        int newH = (int) (binding.cropView.getCutHeight() * ratioY);

        // The output is the source file name with a prefix in the shared destination folder, so it
        // is never the source itself, and an older result from that source is replaced.
        File file = new File(Constant.DEST_FILE_DIR, "去水印_" + selVideo.getFileName());
        if (file.exists()) file.delete();

        // delogo fills the rectangle from its surrounding pixels; show=0 draws no outline around
        // it.
        String cmd = String.format(Locale.US, "delogo=x=%d:y=%d:w=%d:h=%d:show=0", xOffSet, yOffSet, newW, newH);
        String[] commands = new String[]{"ffmpeg", "-y", "-i", selVideo.getRealPath(), "-vf", cmd, file.getAbsolutePath()};
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // On success the result is saved as a Work with file type 0, passed to the
                        // media scanner so galleries list it, and opened in the player.
                        loading.dismiss();
                        Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                        work.setFileType(0);
                        AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                        MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()}, null, null);
                        VideoPlayActivity.start(mActivity, FileUtils.getFileName(file), file.getAbsolutePath());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        // Progress is clamped to 0–100 before it is shown.
                        loading.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", Math.min(100, Math.max(0, progress))));
                    }

                    @Override
                    public void onError(String message) {
                        loading.dismiss();
                        ToastUtils.showShort("处理失败..");
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback resumes from the range start when the screen returns to the foreground.
        reStartVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the gate and calling exit stop the thumbnail chain, and cancelling the timer
        // ends the loop checks.
        getFrames = false;
        RxFFmpegInvoke.getInstance().exit();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The whole videoCut folder is emptied on a one-shot background thread, so deleting files
        // does not block the main thread.
        executor.submit(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile()));
        executor.shutdown();
    }
}
