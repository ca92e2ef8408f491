/*
 * Declares the seven fields of activity_work_list: six views plus navigation, which is the binding
 * of an included layout. Static inflate and bind factories create a binding or attach one to an
 * existing view. The overloads without a component pass DataBindingUtil's default component, then
 * call ViewDataBinding with R.layout.activity_work_list. ActivityWorkListBindingImpl supplies
 * every field once through the protected constructor.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_work_list; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityWorkListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDel;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout llBot;

  /**
   * This is an included layout's binding rather than a view, so the views inside it are reached
   * through it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final TextView tvNoData;

  /**
   * Parameter order is alphabetical and differs from slot order. btnDel and btnShare are both
   * AppCompatButtons, so swapping them would compile but bind the wrong button.
   */
  protected ActivityWorkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDel, AppCompatButton btnShare, CheckBox cbAll, LinearLayout llBot,
      LayoutNavigationBinding navigation, RecyclerView rvWork, TextView tvNoData) {
    // The subclass passes 1 here, to observe navigation.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDel = btnDel;
    this.btnShare = btnShare;
    this.cbAll = cbAll;
    this.llBot = llBot;
    this.navigation = navigation;
    this.rvWork = rvWork;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from R.layout.activity_work_list, with root and attachToRoot passed
    // through unchanged.
    return ViewDataBinding.<ActivityWorkListBinding>inflateInternal(inflater, R.layout.activity_work_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is not attached and its root layout params are not applied.
    return ViewDataBinding.<ActivityWorkListBinding>inflateInternal(inflater, R.layout.activity_work_list, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_work_list layout.
   */
  public static ActivityWorkListBinding bind(@NonNull View view) {
    // Passes the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts it. The view must come from activity_work_list.
    return (ActivityWorkListBinding)bind(component, view, R.layout.activity_work_list);
  }
}
