package com.cysator.shipin.base;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-binding screens: the layout named by getLayoutId() is set as the content view
 * and its binding kept in {@link #binding}; then initData() and initView() run, in that order, so
 * initView can use what initData read from the intent, and both can use the binding.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    public B binding;
    protected AppCompatActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so subclasses can use mActivity in initData and
        // initView.
        mActivity = this;
        // Going through DataBindingUtil instead of setContentView is what yields the binding
        // object.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initData();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Colours the status bar; darkIcons true gives dark icons for a light bar, false light icons
     * for a dark bar.
     */
    protected void initStatusBar(@ColorRes int colorRes, boolean darkIcons) {
        Window window = getWindow();
        // setStatusBarColor takes a colour value, not a resource id, so the id is resolved first.
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        // The compat controller sets the icon appearance across API levels without version checks
        // here.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
