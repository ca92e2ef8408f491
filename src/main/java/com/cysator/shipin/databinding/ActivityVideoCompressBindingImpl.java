/*
 * Ties the compress screen's inflated views to typed fields. Static tables place the navigation
 * include at slot 1 and twelve id-bearing views at slots 2 to 13 of a 14-entry array. mapBindings
 * fills that array from the root, and the private constructor casts each slot into the superclass
 * fields. The binding has no expressions of its own, so its invalidate, pending-check, lifecycle
 * and execute methods keep one long of dirty bits and forward to the navigation include.
 * Construction ends with invalidateAll, which requests the first pass.
 */
package com.cysator.shipin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

public class ActivityVideoCompressBindingImpl extends ActivityVideoCompressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 covers the root at slot 0, the include at slot 1 and the twelve ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include tagged "layout_navigation" under the root view at slot 0 is inflated from
        // R.layout.layout_navigation into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        // Slot numbers follow the order of these put calls; for example, R.id.videoView gets slot
        // 2 and R.id.btn_compress gets slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.slider, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
        sViewsWithIds.put(R.id.tv_before, 7);
        sViewsWithIds.put(R.id.tv_after, 8);
        sViewsWithIds.put(R.id.tv_resolution, 9);
        sViewsWithIds.put(R.id.slider_resolution, 10);
        sViewsWithIds.put(R.id.tv_bitrate, 11);
        sViewsWithIds.put(R.id.slider_bitrate, 12);
        sViewsWithIds.put(R.id.btn_compress, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoCompressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size passed here must equal the sIncludes size of 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCompressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, for example btnCompress from slot
        // 13 first and videoView from slot 2 last. The 1 declares one observed local field, the
        // include.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (com.cysator.shipin.databinding.LayoutNavigationBinding) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[12]
            , (com.google.android.material.slider.Slider) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after its slot has been read.
        this.mboundView0.setTag(null);
        // Registers the include as a child, so its rebinds are driven from this binding's pass.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Called last, after every field and the root tag are set, because it touches navigation
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit alone; bit 0x1 for the include is redundant during a
                // full pass.
                mDirtyFlags = 0x2L;
        }
        // The include tracks its own flags and must be invalidated on its own.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the child counts as pending here.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, ignores them and returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include's observers on the same lifecycle as this binding.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include, matching the count of 1 passed to super; other ids
                // fall through to false.
                return onChangeNavigation((com.cysator.shipin.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigation(com.cysator.shipin.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        // Field id 0 from the include sets bit 0x1 and returns true; any other id is left
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so changes reported while it runs produce new bits
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // The only work in a pass is running the include's pending bindings.
        executeBindingsOn(navigation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
