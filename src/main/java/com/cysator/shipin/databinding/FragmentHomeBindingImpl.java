/*
 * Resolves fragment_home's views into the parent's fields. mapBindings walks the tree once and
 * returns a fifteen-slot array, with the LinearLayout root at slot 0 and slots 1 to 14 filled as
 * sViewsWithIds directs. The private constructor casts each slot, clears the root's marker tag,
 * links the root to this binding and queues a first rebind. Nothing is bound by expression, so the
 * dirty flag is the only state: invalidateAll sets bit 0, executeBindings clears it, and both take
 * the instance lock.
 */
package com.cysator.shipin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots: root 0 and ids 1 to 14; no includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.btn_pick_watermark, 4);
        sViewsWithIds.put(R.id.btn_rm_watermark, 5);
        sViewsWithIds.put(R.id.btn_pick_audio, 6);
        sViewsWithIds.put(R.id.btn_republish_video, 7);
        sViewsWithIds.put(R.id.btn_time_video, 8);
        sViewsWithIds.put(R.id.btn_size_video, 9);
        sViewsWithIds.put(R.id.btn_back_video, 10);
        sViewsWithIds.put(R.id.btn_format_video, 11);
        sViewsWithIds.put(R.id.btn_compress_video, 12);
        sViewsWithIds.put(R.id.btn_add_watermark, 13);
        sViewsWithIds.put(R.id.btn_mirror_video, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If an id is added to sViewsWithIds, both this size and the constructor's casts must grow
        // with it, since the array must cover the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This shows the reordering: btnAddWatermark is second in the field list but takes slot
        // 13, because btn_add_watermark maps to 13, and tvTitle is last but takes slot 2.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 never appears in sViewsWithIds. It is the root itself, found by its layout tag
        // and kept only in this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, and the constructor's invalidateAll narrows it
            // to bit 0. Either value counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so the id and value are ignored and true is returned
        // for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed: no includes and no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
