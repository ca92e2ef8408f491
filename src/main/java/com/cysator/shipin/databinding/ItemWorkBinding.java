/*
 * Gives typed access to the views of the item_work layout: a checkbox, the frame around it and two
 * text views. A caller either inflates the layout through one of the static inflate methods, which
 * pass R.layout.item_work to ViewDataBinding.inflateInternal, or wraps a root that is already
 * inflated with bind. Both routes end in a subclass that fills the four final fields through the
 * protected constructor. The overloads that take no component forward to the ones that do, passing
 * DataBindingUtil's default component.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of item_work; fields are final and set only by the
 * constructor.
 */
public abstract class ItemWorkBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final FrameLayout flCb;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; ItemWorkBindingImpl
   * passes 0.
   */
  protected ItemWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, FrameLayout flCb, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.flCb = flCb;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWorkBinding>inflateInternal(inflater, R.layout.item_work, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets layout parameters only once some container
    // adds it.
    return ViewDataBinding.<ItemWorkBinding>inflateInternal(inflater, R.layout.item_work, null, false, component);
  }

  /**
   * view must be the root of an inflated item_work layout.
   */
  public static ItemWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout id resolves to an ItemWorkBinding subclass; bind
    // looks the binding up by R.layout.item_work.
    return (ItemWorkBinding)bind(component, view, R.layout.item_work);
  }
}
