/*
 * Concrete binding for layout_area_cut. It maps the five views that have ids into a 6-slot array,
 * with the root FrameLayout at slot 0, and passes them to the superclass constructor. No variable
 * or field is bound, so the only state is one dirty bit: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.cysator.shipin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

public class LayoutAreaCutBindingImpl extends LayoutAreaCutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root 0 and ids 1 to 5; no includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The indices follow the views' order in the layout, and the private constructor must read
        // them back by the same numbers.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.iv_lt, 2);
        sViewsWithIds.put(R.id.iv_rt, 3);
        sViewsWithIds.put(R.id.iv_lb, 4);
        sViewsWithIds.put(R.id.iv_rb, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutAreaCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers indices 1 to 5 plus the root at 0; a new id-carrying view would need
        // both a new index here and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAreaCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to fit the superclass parameters: iv_lb is registered at 4,
        // so bindings[4] goes into ivLb, which is the second view argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Slot 0 is the root FrameLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit (0x1) stands for the whole binding; any non-zero value reads as
                // pending.
                mDirtyFlags = 0x1L;
        }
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
        // Every variable id is accepted and dropped, since the layout binds none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; nothing else happens because no expression is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
