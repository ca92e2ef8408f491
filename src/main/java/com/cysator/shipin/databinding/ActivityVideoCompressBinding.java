/*
 * Holds typed handles to the views of the video compress screen, plus the static entry points that
 * produce them. The inflate variants inflate R.layout.activity_video_compress, and the bind
 * variants wrap a view already inflated from that layout. Both paths go through the data binding
 * library, which constructs the concrete subclass. The constructor only stores the views that
 * subclass hands in, so each field is assigned once.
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

public abstract class ActivityVideoCompressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCompress;

  @NonNull
  public final ImageView btnPlay;

  /**
   * This is a child binding rather than a plain View; it has its own fields and dirty flags.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * There are three Slider fields. This one maps to R.id.slider, and the other two map to
   * slider_bitrate and slider_resolution.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final Slider sliderBitrate;

  @NonNull
  public final Slider sliderResolution;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  protected ActivityVideoCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCompress, ImageView btnPlay, LayoutNavigationBinding navigation,
      Slider slider, Slider sliderBitrate, Slider sliderResolution, TextView tvAfter,
      TextView tvBefore, TextView tvBitrate, TextView tvDuration, TextView tvResolution,
      TextView tvTime, VideoView videoView) {
    // _localFieldCount is the number of observed fields the subclass tracks; the compress
    // implementation passes 1, for the navigation include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompress = btnCompress;
    this.btnPlay = btnPlay;
    this.navigation = navigation;
    this.slider = slider;
    this.sliderBitrate = sliderBitrate;
    this.sliderResolution = sliderResolution;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvBitrate = tvBitrate;
    this.tvDuration = tvDuration;
    this.tvResolution = tvResolution;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned root view is not
    // added to it.
    return ViewDataBinding.<ActivityVideoCompressBinding>inflateInternal(inflater, R.layout.activity_video_compress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout params on the XML root are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityVideoCompressBinding>inflateInternal(inflater, R.layout.activity_video_compress, null, false, component);
  }

  public static ActivityVideoCompressBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_video_compress, such as the content set on an
    // activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCompressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view's layout matches before the result is
    // cast.
    return (ActivityVideoCompressBinding)bind(component, view, R.layout.activity_video_compress);
  }
}
