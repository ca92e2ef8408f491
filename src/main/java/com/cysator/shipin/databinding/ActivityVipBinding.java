/*
 * Declares the twelve view fields of activity_vip, from btnBack to tvUserName, along with the
 * factories that inflate the layout or attach a binding to an existing view. The concrete subclass
 * passes each view to the protected constructor, which assigns it once. There are no included
 * layouts, so every field is a plain view. The inflate and bind overloads without a component fall
 * back to DataBindingUtil's default component before calling ViewDataBinding.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_vip; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final CheckBox cbAliPay;

  @NonNull
  public final CheckBox cbWxPay;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order the subclass
   * reads. Arguments of the same type, such as the two CheckBoxes or the two LinearLayouts, would
   * still compile if swapped, but would bind the wrong view.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, AppCompatButton btnPay, CheckBox cbAliPay, CheckBox cbWxPay,
      ImageView ivHead, LinearLayout llAliPay, LinearLayout llWxPay, RecyclerView rvMenu,
      ScrollView scrollView, TextView tvExpireDate, TextView tvNoData, TextView tvUserName) {
    // The subclass passes 0 for _localFieldCount, because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.cbAliPay = cbAliPay;
    this.cbWxPay = cbWxPay;
    this.ivHead = ivHead;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.tvExpireDate = tvExpireDate;
    this.tvNoData = tvNoData;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot set to true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from R.layout.activity_vip. root and attachToRoot behave as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, nothing is attached and the XML root's layout params are not
    // applied.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_vip layout.
   */
  public static ActivityVipBinding bind(@NonNull View view) {
    // Passes the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view under this layout id, then casts it.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
