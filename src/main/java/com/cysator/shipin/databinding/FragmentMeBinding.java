/*
 * Gives typed access to the thirteen id-carrying views of fragment_me: nine TextView fields, two
 * ImageView fields, one LinearLayout and one AppCompatButton. The concrete subclass supplies them
 * to the constructor once. Callers get an instance by inflating fragment_me afresh or by binding
 * an existing root, and each short overload forwards with DataBindingUtil's default component.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of fragment_me; each field is set once by the constructor.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnAudio;

  /**
   * This field is typed as LinearLayout, unlike the other btn fields, so only ViewGroup methods
   * are available on it.
   */
  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final AppCompatButton btnJoinVip;

  @NonNull
  public final TextView btnPraise;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvVip;

  /**
   * The arguments arrive in alphabetical field order, not in the slot order the subclass used to
   * find the views.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAbout, TextView btnAudio, LinearLayout btnContact, AppCompatButton btnJoinVip,
      TextView btnPraise, TextView btnShare, TextView btnVideo, ImageView ivHead, ImageView ivVip,
      TextView tv1, TextView tvName, TextView tvQq, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAbout = btnAbout;
    this.btnAudio = btnAudio;
    this.btnContact = btnContact;
    this.btnJoinVip = btnJoinVip;
    this.btnPraise = btnPraise;
    this.btnShare = btnShare;
    this.btnVideo = btnVideo;
    this.ivHead = ivHead;
    this.ivVip = ivVip;
    this.tv1 = tv1;
    this.tvName = tvName;
    this.tvQq = tvQq;
    this.tvVip = tvVip;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout params, and attachToRoot decides whether the root is
    // also added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so it has no container layout params until someone
    // adds it.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_me layout.
   */
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The concrete binding is chosen from the fragment_me layout id, and this cast narrows it for
    // callers.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
