/*
 * Gives typed access to the views of the layout_navigation layout: a back ImageView, a right-hand
 * TextView and a title TextView. A caller either inflates the layout through one of the static
 * inflate methods, which pass R.layout.layout_navigation to ViewDataBinding.inflateInternal, or
 * wraps a root that is already inflated with bind. Both routes end in a subclass that fills the
 * three final fields through the protected constructor. The overloads that take no component
 * forward to the ones that do, passing DataBindingUtil's default component.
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

/**
 * Holds the id-carrying views of layout_navigation; each field is set once by the constructor.
 */
public abstract class LayoutNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  /**
   * A TextView rather than a Button, so a caller sets its text and click listener directly.
   */
  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass must pass the views in the order btnBack, btnRight, tvTitle, whatever their order
   * in the layout.
   */
  protected LayoutNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNavigationBinding>inflateInternal(inflater, R.layout.layout_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets layout parameters only once some container
    // adds it.
    return ViewDataBinding.<LayoutNavigationBinding>inflateInternal(inflater, R.layout.layout_navigation, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_navigation layout.
   */
  public static LayoutNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout id resolves to a LayoutNavigationBinding subclass.
    return (LayoutNavigationBinding)bind(component, view, R.layout.layout_navigation);
  }
}
