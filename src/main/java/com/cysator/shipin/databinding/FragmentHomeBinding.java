/*
 * Gives typed access to the fourteen id-carrying views of fragment_home: a Banner, an ImageView
 * named btnBack, a title TextView and eleven more btn-prefixed TextView fields. The concrete
 * subclass finds the views and passes them to the constructor once. Callers get an instance by
 * inflating a fresh fragment_home tree or by binding an existing root, and the short overloads
 * supply DataBindingUtil's default component to the deprecated ones.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;
import com.youth.banner.Banner;

/**
 * Holds the id-carrying views of fragment_home; each field is set once by the constructor.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The layout must declare com.youth.banner.Banner at this id, because the subclass casts slot 3
   * to that class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnAddWatermark;

  /**
   * Unlike the other btn fields, which are TextView, this one is an ImageView.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBackVideo;

  @NonNull
  public final TextView btnCompressVideo;

  @NonNull
  public final TextView btnFormatVideo;

  @NonNull
  public final TextView btnMirrorVideo;

  @NonNull
  public final TextView btnPickAudio;

  @NonNull
  public final TextView btnPickWatermark;

  @NonNull
  public final TextView btnRepublishVideo;

  @NonNull
  public final TextView btnRmWatermark;

  @NonNull
  public final TextView btnSizeVideo;

  @NonNull
  public final TextView btnTimeVideo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters run in alphabetical field order, which differs from the slot order used to find
   * the views, so the subclass reorders them when it calls this.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, TextView btnAddWatermark, ImageView btnBack, TextView btnBackVideo,
      TextView btnCompressVideo, TextView btnFormatVideo, TextView btnMirrorVideo,
      TextView btnPickAudio, TextView btnPickWatermark, TextView btnRepublishVideo,
      TextView btnRmWatermark, TextView btnSizeVideo, TextView btnTimeVideo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnAddWatermark = btnAddWatermark;
    this.btnBack = btnBack;
    this.btnBackVideo = btnBackVideo;
    this.btnCompressVideo = btnCompressVideo;
    this.btnFormatVideo = btnFormatVideo;
    this.btnMirrorVideo = btnMirrorVideo;
    this.btnPickAudio = btnPickAudio;
    this.btnPickWatermark = btnPickWatermark;
    this.btnRepublishVideo = btnRepublishVideo;
    this.btnRmWatermark = btnRmWatermark;
    this.btnSizeVideo = btnSizeVideo;
    this.btnTimeVideo = btnTimeVideo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies the root's layout params, and attachToRoot decides whether the root is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_home layout.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The default-component bind above funnels here. The concrete binding is chosen from the
    // layout id, and the cast narrows it for callers.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
