/*
 * Gives typed access to the five id-carrying views of item_vip_menu: a LinearLayout named
 * container, an ImageView named ivNew, and three TextView fields named tvTitle, tvPrice and
 * tvPrice1. The concrete subclass finds them and calls the constructor once. Callers inflate
 * item_vip_menu afresh or bind an existing root, and each overload without a component forwards
 * with DataBindingUtil's default component.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of item_vip_menu; fields are final and set only by the
 * constructor.
 */
public abstract class ItemVipMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow alphabetical field order, and the subclass maps its slots onto this
   * order.
   */
  protected ItemVipMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView ivNew, TextView tvPrice, TextView tvPrice1,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivNew = ivNew;
    this.tvPrice = tvPrice;
    this.tvPrice1 = tvPrice1;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemVipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the root, and attachToRoot decides whether the root is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipMenuBinding>inflateInternal(inflater, R.layout.item_vip_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root has no container layout params and stays detached.
    return ViewDataBinding.<ItemVipMenuBinding>inflateInternal(inflater, R.layout.item_vip_menu, null, false, component);
  }

  /**
   * view must be the root of an inflated item_vip_menu layout.
   */
  public static ItemVipMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The concrete binding is looked up by the item_vip_menu layout id, and the cast narrows it
    // for callers.
    return (ItemVipMenuBinding)bind(component, view, R.layout.item_vip_menu);
  }
}
