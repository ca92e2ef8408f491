/*
 * Declares typed references to the views of the activity_video_resize layout and the static
 * factories that build them. Each inflate or bind call goes through ViewDataBinding with
 * R.layout.activity_video_resize and casts the result to this type. The protected constructor is
 * the only writer of the final fields, and the subclass passes views in from its mapped slots, for
 * example slot 5 as cropView and slot 2 as flContainer.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;
import com.cysator.shipin.widget.AreaCutView;

/**
 * Holds the id-carrying views of activity_video_resize; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVideoResizeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCrop;

  /**
   * Typed as the app's AreaCutView widget, so callers get its own methods without a cast.
   */
  @NonNull
  public final AreaCutView cropView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flVv;

  /**
   * Binding object of the included navigation layout; the subclass invalidates it and forwards the
   * lifecycle owner to it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observed-field table; the subclass uses
   * 1.
   */
  protected ActivityVideoResizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCrop, AreaCutView cropView, FrameLayout flContainer, FrameLayout flVv,
      LayoutNavigationBinding navigation, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrop = btnCrop;
    this.cropView = cropView;
    this.flContainer = flContainer;
    this.flVv = flVv;
    this.navigation = navigation;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; the returned binding still belongs to the
    // layout's root view.
    return ViewDataBinding.<ActivityVideoResizeBinding>inflateInternal(inflater, R.layout.activity_video_resize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoResizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root whose XML layout parameters are
    // not applied.
    return ViewDataBinding.<ActivityVideoResizeBinding>inflateInternal(inflater, R.layout.activity_video_resize, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_resize layout.
   */
  public static ActivityVideoResizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoResizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so it must come from a view of the
    // activity_video_resize layout.
    return (ActivityVideoResizeBinding)bind(component, view, R.layout.activity_video_resize);
  }
}
