/*
 * Wraps the item_frames layout for callers that need its image view. Instances come from inflating
 * item_frames or from binding an inflated root. Overloads without a component forward with
 * DataBindingUtil's default one.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the views of item_frames; the root ImageView is itself the ivFrame field.
 */
public abstract class ItemFramesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFrame;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its array of field observers
   * from it. The subclass passes 0.
   */
  protected ItemFramesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFrame = ivFrame;
  }

  @NonNull
  public static ItemFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout params for the root, and adding
    // the view is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFramesBinding>inflateInternal(inflater, R.layout.item_frames, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFramesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so it has no container layout params and is not
    // attached.
    return ViewDataBinding.<ItemFramesBinding>inflateInternal(inflater, R.layout.item_frames, null, false, component);
  }

  /**
   * view must be the root of an inflated item_frames layout.
   */
  public static ItemFramesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFramesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_frames tree, because the concrete binding is picked by
    // that layout id.
    return (ItemFramesBinding)bind(component, view, R.layout.item_frames);
  }
}
