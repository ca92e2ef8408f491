/*
 * Shows saved works from the database as a list, video works when the type is 0 and audio works
 * for any other type, and lets the user open, multi-select, delete or share them. start puts the
 * title and type into the intent, initData reads them and starts the background load, and
 * onRestart loads again. workList holds what the adapter shows and selWorkList holds the current
 * selection. setEditing switches selection mode, and every list change ends in notifyDataChanged,
 * which refreshes the adapter and the empty view.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.huantansheng.easyphotos.utils.file.LibFileUtil;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.databinding.ActivityWorkListBinding;
import com.cysator.shipin.databinding.ItemWorkBinding;
import com.cysator.shipin.widget.CenterDialog;
import com.cysator.shipin.widget.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public class WorkListActivity extends BaseActivity<ActivityWorkListBinding> {
    /**
     * Intent extra keys written by start and read back in initData.
     */
    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_TYPE = "param_work_type";

    /**
     * True while in selection mode; onBindViewHolder reads it to show or hide each row's checkbox
     * frame, and onBackPressed reads it to leave that mode first.
     */
    private boolean editing;
    private String title;
    private int type;
    private final List<Work> workList = new ArrayList<>();
    /**
     * Selected works are matched against workList entries through contains, remove and removeAll,
     * so matching follows Work's equals.
     */
    private final List<Work> selWorkList = new ArrayList<>();
    private WorkListAdapter workListAdapter;

    public static void start(Activity act, String title, int type) {
        Intent starter = new Intent(act, WorkListActivity.class);
        starter.putExtra(PARAM_TITLE, title);
        starter.putExtra(PARAM_TYPE, type);
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(PARAM_TITLE);
        // A missing type extra falls back to 0, which loads the video list.
        type = getIntent().getIntExtra(PARAM_TYPE, 0);
        getWorkListData();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(view -> onBackPressed());
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnRight.setVisibility(View.VISIBLE);
        binding.navigation.btnRight.setText("编辑");
        // The adapter is only assigned here; notifyDataChanged checks it for null, so a refresh
        // before this line only updates the empty view.
        binding.rvWork.setAdapter(workListAdapter = new WorkListAdapter());
        binding.navigation.btnRight.setOnClickListener(view -> setEditing(!editing));

        binding.btnDel.setOnClickListener(view -> deleteSelectWork());
        binding.btnShare.setOnClickListener(view -> shareSelectWork());

        // Checking selects every loaded work and unchecking empties the selection; setEditing
        // unchecks this box, which fires this listener again when it was checked.
        binding.cbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selWorkList.clear();
                selWorkList.addAll(workList);
                binding.cbAll.setText("全不选");
            } else {
                selWorkList.clear();
                binding.cbAll.setText("全选");
            }
            notifyDataChanged();
        });
    }

    private void getWorkListData() {
        // Runs the database query off the UI thread; workList, which the adapter reads, is
        // refilled on the UI thread before the adapter is refreshed.
        Executors.newSingleThreadExecutor().submit(() -> {
            List<Work> works = new ArrayList<>();
            // Type 0 picks the video query; every other value picks the audio query.
            if (type == 0) {
                works.addAll(AppDatabase.getInstance(mActivity).workDao().getWorkVideoList());
            } else {
                works.addAll(AppDatabase.getInstance(mActivity).workDao().getWorkAudioList());
            }

            runOnUiThread(() -> {
                workList.clear();
                workList.addAll(works);
                notifyDataChanged();
            });
        });
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        // Entering or leaving selection mode always starts from an empty selection and an
        // unchecked select-all box.
        selWorkList.clear();
        binding.cbAll.setChecked(false);
        binding.navigation.btnRight.setText(editing ? "取消" : "编辑");
        binding.llBot.setVisibility(editing ? View.VISIBLE : View.GONE);
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        if (workListAdapter != null) {
            workListAdapter.notifyDataSetChanged();
        }
        // The no-data view appears only when workList is empty, for example after the last work is
        // deleted.
        binding.tvNoData.setVisibility(workList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void deleteSelectWork() {
        // Delete and share both refuse to run with nothing selected and show a toast instead.
        if (selWorkList.size() <= 0) {
            ToastUtils.showShort("请至少选择一个作品文件");
            return;
        }
        // The dialog reports clicks on these two buttons; only the OK button starts deletion here.
        int[] ids = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
        dialog.setOnCenterClickListener((centerDialog, btView) -> {
            if (btView.getId() == R.id.dialog_bt_ok) {
                LoadingDialog loadingDialog = new LoadingDialog(mActivity, "请稍等..");
                loadingDialog.show();
                // The loading dialog cannot be cancelled, so it stays up until the worker's UI
                // callback dismisses it.
                loadingDialog.setCancelable(false);
                Executors.newSingleThreadExecutor().submit(() -> {
                    // Each selected work has its file and database row removed here; the list
                    // entries go on the UI thread, where the RecyclerView reads workList.
                    for (Work work : selWorkList) {
                        // The boolean result of delete is not checked; the database row is removed
                        // either way.
                        new File(work.getLocalSavePath()).delete();
                        AppDatabase.getInstance(mActivity).workDao().deleteWork(work);
                    }
                    runOnUiThread(() -> {
                        // Rows leave workList before the selection is cleared, because removeAll
                        // uses selWorkList to know which ones to drop.
                        workList.removeAll(selWorkList);
                        selWorkList.clear();
                        loadingDialog.dismiss();
                        notifyDataChanged();
                    });
                });
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        // The prompt carries the selection size, so with 3 works selected the formatted text
        // contains 3.
        dialog.setText(R.id.dialog_tv_text, String.format(Locale.getDefault(), "请确认是否删除选择的%d个文件", selWorkList.size()));
    }

    private void shareSelectWork() {
        if (selWorkList.size() <= 0) {
            ToastUtils.showShort("请至少选择一个作品文件");
            return;
        }

        Executors.newSingleThreadExecutor().submit(() -> {
            ArrayList<Uri> uriList = new ArrayList<>();
            // type ends up as the MIME type of the last file looked at; it is only used when
            // exactly one file is sent.
            String type = "file/*";
            for (Work work : selWorkList) {
                File file = new File(work.getLocalSavePath());
                type = LibFileUtil.getMimeType(file);
                Uri uri = UriUtils.file2Uri(file);
                // Files that cannot be turned into a Uri are skipped, so uriList can be shorter
                // than the selection.
                if (uri == null) {
                    continue;
                }
                uriList.add(uri);
            }
            // Two or more URIs use ACTION_SEND_MULTIPLE with a wildcard type, since the files may
            // differ; a single URI uses ACTION_SEND with its own MIME type.
            boolean isMultiple = uriList.size() > 1;
            Intent intent = new Intent(isMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            // The read grant lets the receiving app open the shared URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isMultiple) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                intent.setType("*/*");
            } else {
                intent.setType(type);
                intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
            }
            startActivity(intent);
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state reloads the list from the database.
        getWorkListData();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a press outside that mode finishes the activity.
        if (editing) {
            setEditing(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_list;
    }

    private class WorkListAdapter extends RecyclerView.Adapter<WorkVH> {

        @Override
        public WorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemWorkBinding binding = ItemWorkBinding
                    .inflate(LayoutInflater.from(mActivity), parent, false);
            return new WorkVH(binding);
        }

        @Override
        public void onBindViewHolder(WorkVH holder, int position) {
            Work work = workList.get(position);
            holder.tvTitle.setText(work.getFileName());
            // Pattern yyyy.MM.dd HH:mm:ss renders the work's time in the device locale.
            String timeFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm:ss",Locale.getDefault())
                    .format(work.getTime());
            holder.tvTime.setText(timeFormat);
            holder.itemView.setOnClickListener(view -> {
                // Files whose name ends in .gif open in the image preview; every other work, audio
                // included, opens in the video player.
                if (FileUtils.getFileName(work.getLocalSavePath()).endsWith(".gif")){
                    ImagePreviewActivity.start(mActivity, work.getFileName(), work);
                } else {
                    VideoPlayActivity.start(mActivity, work.getFileName(), work);
                }
            });
            // Long press enters selection mode, which clears the selection, then selects just this
            // work.
            holder.itemView.setOnLongClickListener(view -> {
                setEditing(true);
                selWorkList.add(work);
                return true;
            });

            holder.flCb.setVisibility(editing ? View.VISIBLE : View.GONE);
            boolean isSelect = selWorkList.contains(work);
            holder.cb.setChecked(isSelect);
            // The tap toggles from the checkbox's current state: a checked box removes the work,
            // an unchecked one adds it if not already present.
            holder.flCb.setOnClickListener(view -> {
                if (holder.cb.isChecked()) {
                    selWorkList.remove(work);
                } else if (!selWorkList.contains(work)) {
                    selWorkList.add(work);
                }
                binding.cbAll.setText(binding.cbAll.isChecked() ? "全不选" : "全选");
                // Rebinding this row updates its checkbox from selWorkList; it uses the position
                // captured when the row was bound.
                notifyItemChanged(position);
            });
        }

        @Override
        public int getItemCount() {
            return workList.size();
        }
    }

    /**
     * Holds the item views so binding does not look them up again.
     */
    private static class WorkVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        CheckBox cb;
        FrameLayout flCb;

        public WorkVH(ItemWorkBinding binding) {
            super(binding.getRoot());
            tvTitle = binding.tvTitle;
            tvTime = binding.tvTime;
            cb = binding.cb;
            flCb = binding.flCb;
        }
    }
}
