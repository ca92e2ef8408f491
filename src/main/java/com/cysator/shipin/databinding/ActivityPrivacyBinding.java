/*
 * Binding base for the privacy layout. It holds the included navigation bar's binding, a
 * ProgressBar and a WebView as final fields, and it offers static inflate and bind entry points.
 * The overloads without a component argument fetch DataBindingUtil's default component. They then
 * delegate to the deprecated overloads that take one, which pass R.layout.activity_privacy to
 * ViewDataBinding's inflateInternal or bind. ActivityPrivacyBindingImpl supplies the resolved
 * views through the protected constructor.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_privacy; each field is set once by the constructor.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  /**
   * This holds a nested binding, not a View, so the bar's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBinding navigation, ProgressBar progress, WebView webView) {
    // _localFieldCount sizes the base class's table of observed fields; ActivityPrivacyBindingImpl
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.progress = progress;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // root view itself.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_privacy layout.
   */
  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
