/*
 * Gives typed access to the views of the layout_area_cut layout: a container FrameLayout and four
 * ImageViews. A caller either inflates the layout through one of the static inflate methods, which
 * pass R.layout.layout_area_cut to ViewDataBinding.inflateInternal, or wraps a root that is
 * already inflated with bind. Both routes end in a subclass that fills the five final fields
 * through the protected constructor. The overloads that take no component forward to the ones that
 * do, passing DataBindingUtil's default component.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of layout_area_cut; fields are final and set only by the
 * constructor.
 */
public abstract class LayoutAreaCutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivLb;

  @NonNull
  public final ImageView ivLt;

  @NonNull
  public final ImageView ivRb;

  @NonNull
  public final ImageView ivRt;

  /**
   * The parameters follow alphabetical field order, not the order of the views in the layout; a
   * subclass must pass each view in its matching position.
   */
  protected LayoutAreaCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivLb, ImageView ivLt, ImageView ivRb, ImageView ivRt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivLb = ivLb;
    this.ivLt = ivLt;
    this.ivRb = ivRb;
    this.ivRt = ivRt;
  }

  @NonNull
  public static LayoutAreaCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAreaCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAreaCutBinding>inflateInternal(inflater, R.layout.layout_area_cut, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAreaCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAreaCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets layout parameters only once some container
    // adds it.
    return ViewDataBinding.<LayoutAreaCutBinding>inflateInternal(inflater, R.layout.layout_area_cut, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_area_cut layout.
   */
  public static LayoutAreaCutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAreaCutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout id resolves to a LayoutAreaCutBinding subclass.
    return (LayoutAreaCutBinding)bind(component, view, R.layout.layout_area_cut);
  }
}
