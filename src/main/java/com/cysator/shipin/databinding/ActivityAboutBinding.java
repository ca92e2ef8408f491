/*
 * Typed access to the id-carrying views of activity_about, including the navigation bar from
 * another layout, which appears as its own LayoutNavigationBinding. The inflate overloads pass
 * R.layout.activity_about to inflateInternal and the bind overloads pass it to
 * ViewDataBinding.bind, so the object returned is the concrete binding for that layout; overloads
 * without a component use DataBindingUtil's default one.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_about; each field is set once by the constructor.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSignOut;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks; ActivityAboutBindingImpl
   * passes 1, the navigation binding.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBinding navigation, TextView tvAgreement, TextView tvLogOut,
      TextView tvPrivacy, TextView tvSignOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.tvAgreement = tvAgreement;
    this.tvLogOut = tvLogOut;
    this.tvPrivacy = tvPrivacy;
    this.tvSignOut = tvSignOut;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes are not turned into layout params and nothing
    // is attached.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_about layout.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the precondition above; the layout id given here is what the lookup uses
    // to pick the binding type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
