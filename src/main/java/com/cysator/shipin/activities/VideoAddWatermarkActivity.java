/*
 * Lets the user pick a video, place image and text stickers over its preview, and burn them into a
 * new file with FFmpeg. start opens the album and launches this screen with the chosen Photo;
 * initData reads it and registers a bundled font. Once the video is prepared, reLayoutVideoView
 * sizes the sticker layer to the video's shape and records ratioX and ratioY. addWatermark uses
 * those ratios to map sticker bounds into video pixels, builds one filter graph, runs it
 * asynchronously, and shows progress through a global statistics callback that onDestroy clears.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityVideoAddWatermarkBinding;
import com.cysator.shipin.utils.CommonUtil;
import com.cysator.shipin.utils.GlideEngine;
import com.cysator.shipin.utils.VipUtil;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;
import com.cysator.shipin.widget.TextWatermarkDialog;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoAddWatermarkActivity extends BaseActivity<ActivityVideoAddWatermarkBinding> {

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_VIDEO = "param_video";

    private String title;
    private Photo selVideo = null;
    private static final String TAG = "VideoAddWatermark";
    /**
     * These two lists are cleared and refilled from the sticker view on each addWatermark call,
     * sorted by sticker type.
     */
    private final List<DrawableSticker> imgStickerList = new ArrayList<>();
    private final List<TextSticker> textStickerList = new ArrayList<>();
    private String fontPath;

    /**
     * Only the first selected video is used, and nothing is launched if the picker returns an
     * empty list.
     */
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
                            Intent intent = new Intent(act, VideoAddWatermarkActivity.class);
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
        registerAppFont();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // The slider may have moved while playback was paused, so playback restarts from
                // the slider's position.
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
        // The runnable is stored so the slider listeners can stop it and post it again. It reposts
        // itself every 100 ms to keep the slider following playback.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                // The clamp keeps the value inside the slider's range, which stays at its default
                // until the prepared listener sets it to the duration.
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            reLayoutVideoView(mp);
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            // The slider runs in milliseconds. Its label and tvTime divide by 1000, so a value of
            // 65000 shows as the text for 65 seconds.
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000f)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000f)));
                // Only a user's drag seeks the video, and the polling runnable is removed first so
                // it cannot overwrite the dragged value.
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    // A drag always ends with playback running and isPlaying set to true, whatever
                    // the state was before the touch.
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
        // Restarting the player on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(player -> player.start());

        binding.videoView.setOnErrorListener((player, what, extra) -> {
            CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            return true;
        });

        binding.sticker.setConstrained(true);

        // 添加图片
        binding.llAddImage.setOnClickListener(v -> EasyPhotos.createAlbum(mActivity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.cysator.shipin.fileprovider")
                .setCount(1)
                .setVideo(false)
                .setGif(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            DrawableSticker drawableSticker = new DrawableSticker(photo.path);
                            // Removing all stickers first leaves only this image on the layer, and
                            // any text stickers placed earlier are removed too.
                            binding.sticker.removeAllStickers();
                            binding.sticker.addSticker(drawableSticker);
                        }
                    }
                }));

        // 添加文字
        binding.llAddText.setOnClickListener(v -> {
            TextWatermarkDialog dialog = new TextWatermarkDialog(mActivity);
            dialog.show();
            dialog.setOnButtonClickListener((dialog1, textContent, textColor) -> {
                TextSticker textSticker = new TextSticker(mActivity);
                textSticker.setText(textContent);
                textSticker.setTextColor(textColor);
                textSticker.resizeText();
                binding.sticker.invalidate();
                binding.sticker.addSticker(textSticker);
                dialog1.dismiss();
            });
        });

        // 添加水印
        binding.btnAddMark.setOnClickListener(v -> {
            // The action stops here when VipUtil.isNotVip reports true.
            if (VipUtil.isNotVip(mActivity)) return;
            if (binding.sticker.getStickers().isEmpty()) {
                ToastUtils.showShort("请先添加水印");
                return;
            }

            // The name is the current time in milliseconds, then "_加水印.", then the source file's
            // extension, so the output keeps the source container type.
            String destFileName = System.currentTimeMillis() + "_加水印." + FileUtils.getFileExtension(selVideo.path);
            addWatermark(destFileName, selVideo.path);
        });
    }


    private void addWatermark(String destFileName, String videoPath) {
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        File destFile = new File(Constant.DEST_FILE_DIR, destFileName);
        // Any old file at the same path is removed before FFmpeg writes the output.
        if (destFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            destFile.delete();
        }

        // 按类型分拣贴纸
        imgStickerList.clear();
        textStickerList.clear();
        List<Sticker> stickers = binding.sticker.getStickers();
        // Sorting by type puts every image stage in the graph before every text stage, so text is
        // drawn above images whatever order they were added in.
        for (Sticker sticker : stickers) {
            if (sticker instanceof DrawableSticker) {
                imgStickerList.add(((DrawableSticker) sticker));
            } else if (sticker instanceof TextSticker) {
                textStickerList.add(((TextSticker) sticker));
            }
        }

        // Input 0 is the video; image stickers become inputs 1..n, which is why the filter labels
        // use i + 1. All stickers are stages of one filter graph: each stage draws on the output
        // of the one before ([0:v], then [v1], [v2], ...), and the last output is mapped.
        List<String> commands = new ArrayList<>();
        commands.add("-i");
        commands.add(videoPath);
        StringBuilder filterComplex = new StringBuilder();
        // last always names the newest output in the chain. It starts as the source video stream
        // and ends as the label passed to -map.
        String last = "0:v";
        int stage = 0;


        // 图片水印
        if (imgStickerList.size() > 0) {

            // 添加图片输入
            for (int i = 0; i < imgStickerList.size(); i++) {
                DrawableSticker sticker = imgStickerList.get(i);
                commands.add("-i");
                commands.add(sticker.getDrawablePath());
            }

            for (int i = 0; i < imgStickerList.size(); i++) {

                DrawableSticker sticker = imgStickerList.get(i);
                // The ratios convert view pixels to video pixels. For example, a 1920×1080 video
                // in a 960-pixel-wide layer gives ratioX = 2, so a sticker at left 100 lands at x
                // = 200.
                int x = (int) (sticker.getMappedBound().left * ratioX);
                int y = (int) (sticker.getMappedBound().top * ratioY);
                int w = (int) Math.max(0, sticker.getMappedBound().width() * ratioX);
                int h = (int) Math.max(0, sticker.getMappedBound().height() * ratioY);
                // The sticker angle is in degrees, and FFmpeg's rotate takes radians. For example,
                // 90° becomes about 1.57.
                float angle = (float) (sticker.getCurrentAngle() * Math.PI / 180);
                // Each chain rotates with a transparent fill, sizes the image to the mapped bound,
                // then overlays it on the previous stage's output at x:y.
                if (filterComplex.length() > 0) filterComplex.append(";");
                // For one image then one text sticker, this yields
                // [1:v]…[rotate0];[rotate0]scale…[scale0];[0:v][scale0]overlay…[v1], and the text
                // stage then reads [v1] and writes [v2].
                filterComplex.append(String.format(
                        Locale.US,
                        "[%d:v]format=rgba,rotate=%.2f:c=0x00000000:ow=rotw(%.2f):oh=roth(%.2f)[rotate%d];[rotate%d]scale=%d:%d[scale%d];[%s][scale%d]overlay=%d:%d[v%d]",
                        i + 1, angle, angle, angle, i, i, w, h, i, last, i, x, y, ++stage
                ));
                last = "v" + stage;
            }
        }

        // 文字水印
        if (textStickerList.size() > 0) {
            for (int i = 0; i < textStickerList.size(); i++) {
                TextSticker sticker = textStickerList.get(i);
                int x = (int) (sticker.getMappedBound().left * ratioX);
                int y = (int) (sticker.getMappedBound().top * ratioY);
                // The sticker text is read from a file, so quotes, colons and '%' in it are drawn
                // as they are; fontsize scales with frame width, e.g. 0.04 × 1280 gives 51 px.
                File textFile = new File(getCacheDir(), "watermark" + i + ".txt");
                // Each text sticker gets its own file, named by its index, and the same names are
                // overwritten on the next run.
                FileIOUtils.writeFileFromBytesByStream(textFile, sticker.getText().getBytes(StandardCharsets.UTF_8));
                if (filterComplex.length() > 0) filterComplex.append(";");
                filterComplex.append(String.format(
                        Locale.US,
                        "[%s]drawtext=textfile='%s':expansion=none:fontcolor=%s:fontfile=droidsans.ttf:fontsize=w*0.04:x=%d:y=%d[v%d]",
                        last,
                        textFile.getAbsolutePath(),
                        ColorUtils.int2RgbString(sticker.getTextColor()),
                        x, y, ++stage
                ));
                last = "v" + stage;
            }
        }

        commands.add("-filter_complex");
        commands.add(filterComplex.toString());
        // Mapping the graph's output turns off FFmpeg's own stream choice, so the audio is mapped too.
        commands.add("-map");
        commands.add("[" + last + "]");
        commands.add("-map");
        // The trailing "?" makes the audio mapping optional, so a source with no audio track still
        // processes.
        commands.add("0:a?");
        // The superfast preset favours encoding speed over output size.
        commands.add("-preset");
        commands.add("superfast");
        commands.add(destFile.getAbsolutePath());
        String[] cmd = commands.toArray(new String[commands.size()]);
        Log.i(TAG, "addWatermark: " + Arrays.toString(cmd));
        // The callback runs off the UI thread once FFmpeg ends. It closes the loading dialog
        // whether the run succeeded or failed.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // The result is saved with file type 0, and the row id returned by the insert
                // becomes the Work's uid before it is passed to the player.
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                long id = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);
                // The media scan makes the new file visible to gallery apps.
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, destFile.getName(), work);
            } else {
                LogUtils.i(TAG, session.getOutput());
                ToastUtils.showShort("处理失败");
            }
        });

        // 进度处理
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            if (mp == null) return;
            runOnUiThread(() -> {
                try {
                    // Both values are in milliseconds. For example, 15000 out of 60000 gives 0.25,
                    // which shows as 25%, and results above 100% are capped at 100.
                    float progress = (float) statistics.getTime() / mp.getDuration();
                    // While FFmpeg reports no time yet, the dialog keeps its earlier text.
                    if (progress <= 0) return;
                    progress = Math.min(100, (int) (progress * 100));
                    dialog.setContent(String.format(
                            Locale.getDefault(),
                            "处理中，请稍等(%d%%)..",
                            (int) progress));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Video pixels per layer pixel on each axis. Set in reLayoutVideoView and zero until the video
     * is prepared.
     */
    float ratioX;
    float ratioY;
    private Runnable durRunnable;

    private void reLayoutVideoView(MediaPlayer mp) {
        int videoHeight = mp.getVideoHeight();
        int videoWidth = mp.getVideoWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.sticker.getLayoutParams();
        // A portrait or square video fills the container's height, and a landscape one fills its
        // width. For example, 1920×1080 in a 1000-pixel-wide container gives 1000×562.
        if (videoHeight >= videoWidth) {
            params.height = binding.flContainer.getHeight();
            params.width = (int) (params.height * (videoWidth / (float) videoHeight));
        } else {
            params.width = binding.flContainer.getWidth();
            params.height = (int) (params.width * (videoHeight / (float) videoWidth));
        }
        ratioX = mp.getVideoWidth() / (float) params.width;
        ratioY = mp.getVideoHeight() / (float) params.height;
        binding.sticker.setLayoutParams(params);
    }

    private void registerAppFont() {
        File fontDir = getExternalCacheDir();
        File fontFolder = new File(fontDir, "fonts");
        // mkdirs also returns false when the folder already exists, so a false result only logs
        // and the method goes on.
        if (!fontFolder.mkdirs()) {
            Log.i(TAG, String.format("Failed to create font directory: %s.", fontFolder.getAbsolutePath()));
        }
        File droidSansFont = new File(fontFolder, "droidsans.ttf");

        fontPath = droidSansFont.getAbsolutePath();
        // The raw resource is copied into the cache folder so FFmpeg can reach the font as a plain
        // file.
        CommonUtil.rawResourceToFile(getResources(), R.raw.droidsans, droidSansFont);

        final Map<String, String> fontNameMap = new HashMap<>();
        fontNameMap.put("droidsans", "droidsans");
        final List<String> selectedFontDirectories = new ArrayList<>();
        selectedFontDirectories.add(fontFolder.getAbsolutePath());
        selectedFontDirectories.add("/system/fonts");
        // FFmpegKit is given the copied-font folder and the system font folder, with droidsans
        // mapped to itself.
        FFmpegKitConfig.setFontDirectoryList(this, selectedFontDirectories, fontNameMap);
    }


    /**
     * Null until the VideoView is prepared. Read by the statistics callback for the total
     * duration.
     */
    private MediaPlayer mp;
    private boolean isPlaying;

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved on pause so onRestart can seek back to it.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback resumes at the saved position only if it was playing before. Otherwise only the
        // play icon is restored.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    private float curPosition;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the global callback stops later FFmpeg statistics from reaching this activity's
        // dialog and player.
        FFmpegKitConfig.enableStatisticsCallback(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_add_watermark;
    }
}
