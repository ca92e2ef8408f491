/*
 * Binding base for the extract-sound layout, exposing seven final fields. These are a VideoView
 * with a play ImageView, two TextViews and a Material Slider, an AppCompatButton and the included
 * navigation binding. Inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to deprecated overloads. Those overloads pass
 * R.layout.activity_video_extract_sound to ViewDataBinding. ActivityVideoExtractSoundBindingImpl
 * passes the resolved views into the protected constructor.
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

import com.google.android.material.slider.Slider;
import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_video_extract_sound (used by the extract-sound and MD5
 * screens); each field is set once by the constructor.
 */
public abstract class ActivityVideoExtractSoundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCrop;

  @NonNull
  public final ImageView btnPlay;

  /**
   * A child binding rather than a View, so the bar's views sit behind its own fields.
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
   * Views arrive in alphabetical field order: tvDuration precedes tvTime, and because both are
   * TextViews a swapped argument would compile unnoticed.
   */
  protected ActivityVideoExtractSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCrop, ImageView btnPlay, LayoutNavigationBinding navigation,
      Slider slider, TextView tvDuration, TextView tvTime, VideoView videoView) {
    // _localFieldCount sizes the base class's listener array; ActivityVideoExtractSoundBindingImpl
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrop = btnCrop;
    this.btnPlay = btnPlay;
    this.navigation = navigation;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoExtractSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoExtractSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout params.
    return ViewDataBinding.<ActivityVideoExtractSoundBinding>inflateInternal(inflater, R.layout.activity_video_extract_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoExtractSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoExtractSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityVideoExtractSoundBinding>inflateInternal(inflater, R.layout.activity_video_extract_sound, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_extract_sound layout.
   */
  public static ActivityVideoExtractSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoExtractSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns ViewDataBinding.
    return (ActivityVideoExtractSoundBinding)bind(component, view, R.layout.activity_video_extract_sound);
  }
}
