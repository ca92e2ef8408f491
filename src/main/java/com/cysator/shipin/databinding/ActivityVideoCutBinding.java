/*
 * Holds typed handles to the views of the video cut screen and the static ways to obtain them. The
 * inflate overloads inflate R.layout.activity_video_cut, with or without a parent, and the bind
 * overloads wrap a view already inflated from it. The constructor only records the views supplied
 * by the concrete subclass, so each field is final and set once.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public abstract class ActivityVideoCutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCut;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is the navigation include's own binding, not a View, and it has a separate rebind cycle.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * The range slider type is this app's own widget, held here by the same reference as the view
   * with R.id.range_seekbar.
   */
  @NonNull
  public final RangeSlider rangeSeekbar;

  @NonNull
  public final LinearLayout rlCut;

  /**
   * Holds the view for R.id.rv_frame; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final VideoView videoView;

  protected ActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCut, LinearLayout container, FrameLayout flContainer,
      LayoutNavigationBinding navigation, RangeSlider rangeSeekbar, LinearLayout rlCut,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    // The cut implementation passes 1 for _localFieldCount, its navigation include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    this.container = container;
    this.flContainer = flContainer;
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rlCut = rlCut;
    this.rvFrame = rvFrame;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the returned root view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityVideoCutBinding>inflateInternal(inflater, R.layout.activity_video_cut, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCutBinding>inflateInternal(inflater, R.layout.activity_video_cut, null, false, component);
  }

  public static ActivityVideoCutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_video_cut.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library can check the view came from activity_video_cut
    // before the cast.
    return (ActivityVideoCutBinding)bind(component, view, R.layout.activity_video_cut);
  }
}
