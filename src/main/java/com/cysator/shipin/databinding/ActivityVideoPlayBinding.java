/*
 * Declares typed references to the views of the activity_video_play layout and the static
 * factories that produce them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_video_play, and the cast result
 * is returned. The concrete subclass fills the final fields through the protected constructor,
 * passing slot 6 as btnDelete down to slot 2 as videoView.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_video_play; fields are final and set only by the
 * constructor.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnRename;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ImageView ivMusic;

  /**
   * This is the binding of the included navigation layout, not a view; the subclass forwards its
   * lifecycle owner, invalidation and pending-binding checks to it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount sizes the parent's table of observed fields; the subclass passes 1, for
   * navigation.
   */
  protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDelete, AppCompatButton btnRename, AppCompatButton btnShare,
      ImageView ivMusic, LayoutNavigationBinding navigation, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.ivMusic = ivMusic;
    this.navigation = navigation;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; either way the binding for the
    // layout's own root is returned.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and LayoutInflater applies
    // no parent layout parameters from its XML.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_play layout.
   */
  public static ActivityVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding, which is cast to this layout's type.
    return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
