/*
 * Shows one saved Work's image, loaded by Glide from its local path, with buttons to delete or
 * share it. The title and the Work arrive as intent extras read in initData, which must run before
 * initView uses them. Deleting removes the file and the database row, then hands the Work back as
 * the activity result so the caller can drop it.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.file.LibFileUtil;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityImagePreviewBinding;
import com.cysator.shipin.widget.CenterDialog;

import java.io.File;

/**
 * 图片查看
 */
public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding> {

    /**
     * Extra keys; PARAM_WORK is also the key of the Work in the result intent after a delete.
     */
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_WORK = "param_work";

    private Work work;
    private String title;

    public static void start(Activity activity, String title, Work work) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_WORK, work);
        activity.startActivity(intent);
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
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        Glide.with(this).load(work.getLocalSavePath()).into(binding.ivPreview);

        binding.btnDelete.setOnClickListener(v -> {
            int[] clickIds = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, clickIds, false);
            centerDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    File file = new File(work.getLocalSavePath());
                    // The boolean from delete is ignored, so the database row is removed even if
                    // the file could not be.
                    file.delete();
                    int n = AppDatabase.getInstance(mActivity).workDao().deleteWorkById(work.getUid());
                    // deleteWorkById returns a count, and 0 also passes this test, so the caller
                    // gets RESULT_OK whether or not a row matched.
                    if (n >= 0) {
                        Intent data = new Intent();
                        data.putExtra(PARAM_WORK, work);
                        setResult(Activity.RESULT_OK, data);
                    }
                    finish();
                }
            });
            centerDialog.show();
            centerDialog.setCancelable(false);
            centerDialog.setText(R.id.dialog_tv_text, "请确认是否删除此文件");
        });
        binding.btnShare.setOnClickListener(v -> {
            File file = new File(work.getLocalSavePath());
            Intent share_intent = new Intent(Intent.ACTION_SEND);
            // The MIME type is taken from the file so receiving apps can match it;
            // UriUtils.file2Uri supplies the stream URI and the read-grant flag lets the receiver
            // open it.
            share_intent.setType(LibFileUtil.getMimeType(file));
            share_intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
            share_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(share_intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }
}
