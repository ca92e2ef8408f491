/*
 * Holds typed handles to the video download screen's views and the static ways to produce them
 * from R.layout.activity_video_download. The inflate overloads create a new view tree, optionally
 * under a parent, and the bind overloads wrap one that already exists. The constructor only stores
 * the five views supplied by the concrete subclass.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

public abstract class ActivityVideoDownloadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDownloadAudio;

  @NonNull
  public final AppCompatButton btnDownloadVideo;

  @NonNull
  public final LinearLayout llBot;

  /**
   * The navigation include's binding has its own fields and dirty flags rather than being a plain
   * view.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final VideoView videoView;

  protected ActivityVideoDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDownloadAudio, AppCompatButton btnDownloadVideo,
      LinearLayout llBot, LayoutNavigationBinding navigation, VideoView videoView) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadAudio = btnDownloadAudio;
    this.btnDownloadVideo = btnDownloadVideo;
    this.llBot = llBot;
    this.navigation = navigation;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the returned root view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityVideoDownloadBinding>inflateInternal(inflater, R.layout.activity_video_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so XML layout params on the root are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDownloadBinding>inflateInternal(inflater, R.layout.activity_video_download, null, false, component);
  }

  public static ActivityVideoDownloadBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_video_download.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view matches this layout before the cast.
    return (ActivityVideoDownloadBinding)bind(component, view, R.layout.activity_video_download);
  }
}
