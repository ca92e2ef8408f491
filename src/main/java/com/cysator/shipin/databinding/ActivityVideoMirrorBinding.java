/*
 * Binding base for the video-mirror layout, exposing fifteen final fields. They include a
 * VideoView with a play ImageView, two TextViews and a Material Slider, an AppCompatButton, and
 * four ImageView and LinearLayout pairs with matching name suffixes, plus the included navigation
 * binding. Inflate and bind overloads without a component argument fill in DataBindingUtil's
 * default component. They then delegate to deprecated overloads that target
 * R.layout.activity_video_mirror.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the id-carrying views of activity_video_mirror; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVideoMirrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatButton btnVideoMirror;

  @NonNull
  public final ImageView ivSxdc;

  @NonNull
  public final ImageView ivSxjx;

  @NonNull
  public final ImageView ivZydc;

  @NonNull
  public final ImageView ivZyjx;

  /**
   * Each of the four LinearLayouts llSxdc, llSxjx, llZydc and llZyjx has an ImageView field with
   * the same suffix.
   */
  @NonNull
  public final LinearLayout llSxdc;

  @NonNull
  public final LinearLayout llSxjx;

  @NonNull
  public final LinearLayout llZydc;

  @NonNull
  public final LinearLayout llZyjx;

  /**
   * A child binding, so its views are reached through its fields and not as a View.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters are alphabetical. The four ImageViews ivSxdc to ivZyjx share a type, and so do the
   * four LinearLayouts after them, so a swap within either group compiles while wiring a field to
   * the wrong view.
   */
  protected ActivityVideoMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlay, AppCompatButton btnVideoMirror, ImageView ivSxdc, ImageView ivSxjx,
      ImageView ivZydc, ImageView ivZyjx, LinearLayout llSxdc, LinearLayout llSxjx,
      LinearLayout llZydc, LinearLayout llZyjx, LayoutNavigationBinding navigation, Slider slider,
      TextView tvDuration, TextView tvTime, VideoView videoView) {
    // _localFieldCount sizes the base class's listener table.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnVideoMirror = btnVideoMirror;
    this.ivSxdc = ivSxdc;
    this.ivSxjx = ivSxjx;
    this.ivZydc = ivZydc;
    this.ivZyjx = ivZyjx;
    this.llSxdc = llSxdc;
    this.llSxjx = llSxjx;
    this.llZydc = llZydc;
    this.llZyjx = llZyjx;
    this.navigation = navigation;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, while false uses root only for layout
    // params.
    return ViewDataBinding.<ActivityVideoMirrorBinding>inflateInternal(inflater, R.layout.activity_video_mirror, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the caller must attach the returned root.
    return ViewDataBinding.<ActivityVideoMirrorBinding>inflateInternal(inflater, R.layout.activity_video_mirror, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_mirror layout.
   */
  public static ActivityVideoMirrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoMirrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (ActivityVideoMirrorBinding)bind(component, view, R.layout.activity_video_mirror);
  }
}
