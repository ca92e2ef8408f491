/*
 * Binding base for the add-watermark layout, exposing thirteen views as final fields. They include
 * a VideoView with its play ImageView, two time TextViews and a Material Slider, a FrameLayout
 * container, a StickerView, two LinearLayouts, an ImageView and TextView pair, the included
 * navigation binding and an AppCompatButton. Two inflate overloads and one bind overload fill in
 * DataBindingUtil's default component. They delegate to deprecated siblings that take the
 * component explicitly, and every path targets R.layout.activity_video_add_watermark.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.cysator.shipin.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the id-carrying views of activity_video_add_watermark; each field is set once by the
 * constructor.
 */
public abstract class ActivityVideoAddWatermarkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAddMark;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivSxjx;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddText;

  /**
   * Holds a child binding rather than a View, so calls on it are binding calls such as
   * setLifecycleOwner.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final Slider slider;

  /**
   * The sticker layer over the video; the activity resizes it to the video's aspect ratio.
   */
  @NonNull
  public final StickerView sticker;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSxjx;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters run in alphabetical field order, not layout order. Two views of one type, such as
   * tvDuration and tvTime, swapped by a caller would compile yet wire each field to the other's
   * view.
   */
  protected ActivityVideoAddWatermarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnAddMark, ImageView btnPlay, FrameLayout flContainer,
      ImageView ivSxjx, LinearLayout llAddImage, LinearLayout llAddText,
      LayoutNavigationBinding navigation, Slider slider, StickerView sticker, TextView tvDuration,
      TextView tvSxjx, TextView tvTime, VideoView videoView) {
    // _localFieldCount sizes the base class's array of field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMark = btnAddMark;
    this.btnPlay = btnPlay;
    this.flContainer = flContainer;
    this.ivSxjx = ivSxjx;
    this.llAddImage = llAddImage;
    this.llAddText = llAddText;
    this.navigation = navigation;
    this.slider = slider;
    this.sticker = sticker;
    this.tvDuration = tvDuration;
    this.tvSxjx = tvSxjx;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and attach flag and returns its
    // binding as this type.
    return ViewDataBinding.<ActivityVideoAddWatermarkBinding>inflateInternal(inflater, R.layout.activity_video_add_watermark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoAddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's XML layout params are not applied until the caller
    // attaches the view.
    return ViewDataBinding.<ActivityVideoAddWatermarkBinding>inflateInternal(inflater, R.layout.activity_video_add_watermark, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_add_watermark layout.
   */
  public static ActivityVideoAddWatermarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoAddWatermarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id and returns the general type, hence the cast.
    return (ActivityVideoAddWatermarkBinding)bind(component, view, R.layout.activity_video_add_watermark);
  }
}
