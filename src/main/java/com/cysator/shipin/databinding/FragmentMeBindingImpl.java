/*
 * Resolves fragment_me's views into the parent's fields. mapBindings walks the tree once into a
 * fourteen-slot array with the ScrollView root at slot 0, and the private constructor casts and
 * reorders the slots into the parent's parameters. The root is then untagged, linked to this
 * binding and queued for a first rebind. Only one dirty bit exists: invalidateAll sets it and
 * executeBindings clears it, both under the instance lock, since the layout binds no expressions.
 */
package com.cysator.shipin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: root 0 and ids 1 to 13; no includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_vip, 3);
        sViewsWithIds.put(R.id.tv_vip, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.btn_join_vip, 6);
        sViewsWithIds.put(R.id.btn_video, 7);
        sViewsWithIds.put(R.id.btn_audio, 8);
        sViewsWithIds.put(R.id.btn_share, 9);
        sViewsWithIds.put(R.id.btn_contact, 10);
        sViewsWithIds.put(R.id.tv_qq, 11);
        sViewsWithIds.put(R.id.btn_praise, 12);
        sViewsWithIds.put(R.id.btn_about, 13);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This size must cover the highest index in sViewsWithIds, and a new id needs both a
        // larger size and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnAbout is the first parameter but comes from slot 13 (btn_about), and
        // ivHead is the eighth but comes from slot 1 (iv_head). Slot 10 must hold a LinearLayout,
        // or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // This cast must match the layout's outer element, which is a ScrollView here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so the value is dropped and true is returned whatever the id.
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
            // No view is touched. Clearing the flag is what ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
