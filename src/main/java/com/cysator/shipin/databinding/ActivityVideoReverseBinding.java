/*
 * Declares typed references to the views of the activity_video_reverse layout and the static
 * factories that build them. Each inflate overload and each bind overload ends in ViewDataBinding
 * with R.layout.activity_video_reverse and casts the result to this type. The protected
 * constructor alone sets the final fields, which the subclass fills from mapped slots, for example
 * slot 8 as btnAllRetreat and slot 3 as btnPlay.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;
import com.google.android.material.slider.Slider;

/**
 * Holds the id-carrying views of activity_video_reverse; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVideoReverseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAllRetreat;

  /**
   * Typed as ImageView, not a button, so only View and ImageView methods are available on it.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatButton btnVideoRetreat;

  /**
   * Binding of the included navigation layout; the subclass forwards invalidation, pending checks
   * and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * A Material Components Slider, whose value API is float-based.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its observed-field table; the subclass
   * passes 1.
   */
  protected ActivityVideoReverseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAllRetreat, ImageView btnPlay, AppCompatButton btnVideoRetreat,
      LayoutNavigationBinding navigation, Slider slider, TextView tvDuration, TextView tvTime,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllRetreat = btnAllRetreat;
    this.btnPlay = btnPlay;
    this.btnVideoRetreat = btnVideoRetreat;
    this.navigation = navigation;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; the returned binding still holds the
    // layout's root view.
    return ViewDataBinding.<ActivityVideoReverseBinding>inflateInternal(inflater, R.layout.activity_video_reverse, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoReverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root, and its XML layout parameters
    // are not applied.
    return ViewDataBinding.<ActivityVideoReverseBinding>inflateInternal(inflater, R.layout.activity_video_reverse, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_reverse layout.
   */
  public static ActivityVideoReverseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoReverseBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, which is cast to this class.
    return (ActivityVideoReverseBinding)bind(component, view, R.layout.activity_video_reverse);
  }
}
