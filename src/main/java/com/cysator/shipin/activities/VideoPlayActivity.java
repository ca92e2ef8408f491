/*
 * Plays a saved Work file and lets the user share, delete or rename it. start passes the title and
 * Work as extras, initData reads them, and initView binds the VideoView with a MediaController and
 * sets up the three buttons. Playback loops by restarting on completion. Delete removes the file
 * and its database row and returns the Work as the result, while rename moves the file and updates
 * the row on a worker thread, then reloads the player on the UI thread.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.huantansheng.easyphotos.utils.file.LibFileUtil;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityVideoPlayBinding;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.CenterEditDialog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_WORK = "param_work";

    private String title;
    private Work work;

    public static void start(final Activity act, final String title, final Work work) {
        Intent intent = new Intent(act, VideoPlayActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_WORK, work);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        work = getIntent().getParcelableExtra(PARAM_WORK);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> VideoPlayActivity.this.finish());
        // Paths ending in mp3 get the music image, since an audio file has no picture.
        binding.ivMusic.setVisibility(work.getLocalSavePath().endsWith("mp3") ? View.VISIBLE : View.INVISIBLE);
        final MediaController controller = new MediaController(this);
        controller.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(controller);
        binding.videoView.setVideoURI(Uri.parse(work.getLocalSavePath()));
        // Returning true marks the error handled; confirming the dialog closes the screen.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            int[] ids = {R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, ids, false);
            dialog.show();
            dialog.setOnCenterClickListener((dialog1, view) -> {
                if (R.id.dialog_bt_ok == view.getId()) {
                    VideoPlayActivity.this.finish();
                }
            });
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");

            return true;
        });
        binding.videoView.setOnPreparedListener((mp) -> {
            mp.start();
            // For mp3 files show(0) keeps the controller visible until hidden; video hides it
            // after 5000 ms.
            controller.show(work.getLocalSavePath().endsWith("mp3") ? 0 : 5000);
        });
        binding.videoView.setOnCompletionListener((mp) -> {
            mp.start();
            controller.show(work.getLocalSavePath().endsWith("mp3") ? 0 : 5000);
        });
        binding.btnShare.setOnClickListener(view -> {
            final File file = new File(work.getLocalSavePath());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(LibFileUtil.getMimeType(file));
            // The file is passed as a Uri and the flag grants the receiving app read access;
            // setFlags replaces any flags set before.
            intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            startActivity(intent);
        });
        binding.btnDelete.setOnClickListener(view -> {
            final int[] ids = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
            dialog.setOnCenterClickListener((centerDialog, v) -> {
                if (v.getId() == R.id.dialog_bt_ok) {
                    // The file is deleted before the row, and the screen closes after confirming
                    // even when no result is set.
                    new File(work.getLocalSavePath()).delete();
                    if (AppDatabase.getInstance(mActivity).workDao().deleteWorkById(work.getUid()) >= 0) {
                        Intent data = new Intent();
                        // The deleted Work goes back as RESULT_OK data so the caller can update
                        // its list.
                        data.putExtra(PARAM_WORK, work);
                        setResult(Activity.RESULT_OK, data);
                    }
                    VideoPlayActivity.this.finish();
                }
            });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setText(R.id.dialog_tv_text, "请确认是否删除此文件");
        });
        binding.btnRename.setOnClickListener(view -> {
            final CenterEditDialog dialog = new CenterEditDialog(mActivity, "请输入文件名称", FileUtils.getFileNameNoExtension(work.getLocalSavePath()));
            dialog.setOnButtonClickListener((d, newFileName) -> {
                // Runs off the UI thread because it does file and database work; each rename
                // creates a new executor, shut down once its task is done.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(() -> {
                    final File source = new File(work.getLocalSavePath());
                    // The original extension is kept: typing "clip" for "a.mp4" gives "clip.mp4".
                    String fileName = newFileName + "." + FileUtils.getFileExtension(source);
                    // If the rename fails, the Work, the database and the screen are left
                    // unchanged.
                    if (!FileUtils.rename(source, fileName)) return;
                    work.setFileName(fileName);
                    // The new path is in the same folder as the old file.
                    String path = source.getParent() + File.separator + fileName;
                    work.setLocalSavePath(path);
                    // 更新到数据库
                    AppDatabase.getInstance(mActivity).workDao().updateWork(work);
                    // View changes must happen on the UI thread, so the title and player are
                    // updated there.
                    runOnUiThread(() -> {
                        binding.navigation.tvTitle.setText(fileName);
                        binding.videoView.setVideoURI(Uri.parse(path));
                        binding.videoView.start();
                    });
                });
                executor.shutdown();
                d.dismiss();
            });
            dialog.show();
        });
    }
}
