/*
 * Declares the view fields for activity_video_water_mark and the static factories that create a
 * binding or attach one to an existing view. The inflate overloads without a component pass
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with this
 * layout's id. The bind overloads end in ViewDataBinding.bind and cast the result.
 * ActivityVideoWaterMarkBindingImpl supplies all three fields through the protected constructor.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_video_water_mark; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVideoWaterMarkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPickWatermark;

  @NonNull
  public final EditText etLink;

  /**
   * This holds the binding of the included navigation layout, not a plain view, so that layout's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * _localFieldCount is the number of observer slots the base class reserves. The subclass passes
   * 1, for navigation.
   */
  protected ActivityVideoWaterMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPickWatermark, EditText etLink,
      LayoutNavigationBinding navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPickWatermark = btnPickWatermark;
    this.etLink = etLink;
    this.navigation = navigation;
  }

  @NonNull
  public static ActivityVideoWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoWaterMarkBinding>inflateInternal(inflater, R.layout.activity_video_water_mark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoWaterMarkBinding>inflateInternal(inflater, R.layout.activity_video_water_mark, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_water_mark layout.
   */
  public static ActivityVideoWaterMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoWaterMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout id. The cast assumes view was inflated from
    // activity_video_water_mark.
    return (ActivityVideoWaterMarkBinding)bind(component, view, R.layout.activity_video_water_mark);
  }
}
