/*
 * Binding base for the video-format layout. It exposes seven final fields: a VideoView, start and
 * end TextViews, a RecyclerView, a RangeSlider, an AppCompatButton and the included navigation
 * binding. Inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component. They then delegate to deprecated overloads that pass R.layout.activity_video_format
 * to ViewDataBinding's inflateInternal or bind.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.shipin.R;
import com.cysator.shipin.widget.videorangeslider.RangeSlider;

/**
 * Holds the id-carrying views of activity_video_format; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVideoFormatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * This RangeSlider is the app's own widget class, imported from its videorangeslider package,
   * not the Material slider.
   */
  @NonNull
  public final RangeSlider rangeSeekbar;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameter order is alphabetical, so tvTimeEnd comes before tvTimeStart. Passing the two
   * TextViews the wrong way round compiles but binds each field to the other's view.
   */
  protected ActivityVideoFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFormat, LayoutNavigationBinding navigation, RangeSlider rangeSeekbar,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    // _localFieldCount sizes the base class's table of field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormat = btnFormat;
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rvFrame = rvFrame;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoFormatBinding>inflateInternal(inflater, R.layout.activity_video_format, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params from the root XML element are dropped until the
    // caller attaches the view.
    return ViewDataBinding.<ActivityVideoFormatBinding>inflateInternal(inflater, R.layout.activity_video_format, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_format layout.
   */
  public static ActivityVideoFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoFormatBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because ViewDataBinding.bind is typed to the general binding class.
    return (ActivityVideoFormatBinding)bind(component, view, R.layout.activity_video_format);
  }
}
