/*
 * Declares the two views of dialog_loading, a ProgressBar and a TextView. Static factories create
 * a binding by inflating the layout or attach one to an existing view. The overloads without a
 * component fall back to DataBindingUtil's default component, then call ViewDataBinding with
 * R.layout.dialog_loading. A concrete subclass supplies both views through the protected
 * constructor.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of dialog_loading; fields are final and set only by the
 * constructor.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dialogLoadingView;

  @NonNull
  public final TextView tipTextView;

  /**
   * Assigns each final field once. _localFieldCount tells the base class how many observer slots
   * to reserve.
   */
  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar dialogLoadingView, TextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLoadingView = dialogLoadingView;
    this.tipTextView = tipTextView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from R.layout.dialog_loading, with root and attachToRoot passed through
    // unchanged.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means nothing is attached and the root's layout params are not applied.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_loading layout. The default component is used.
   */
  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts it to DialogLoadingBinding.
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
