/*
 * Typed access to the id-carrying views of activity_login: the login button, the agree checkbox,
 * three privacy text views, a FrameLayout container and the included navigation bar as a
 * LayoutNavigationBinding. The inflate and bind overloads all name R.layout.activity_login to
 * ViewDataBinding, which returns the concrete binding for that layout; the overloads that take no
 * component use DataBindingUtil's default.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of activity_login; each field is set once by the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView btnPrivacy2;

  @NonNull
  public final TextView btnPrivacy4;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final TextView tvPrivacy1;

  /**
   * Arguments arrive in name order, not layout order; ActivityLoginBindingImpl reorders its mapped
   * slots to fit and passes 1 observed slot, for navigation.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogin, TextView btnPrivacy2, TextView btnPrivacy4, CheckBox cbAgree,
      FrameLayout container, LayoutNavigationBinding navigation, TextView tvPrivacy1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnPrivacy2 = btnPrivacy2;
    this.btnPrivacy4 = btnPrivacy4;
    this.cbAgree = cbAgree;
    this.container = container;
    this.navigation = navigation;
    this.tvPrivacy1 = tvPrivacy1;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root to root or elsewhere itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and its layout attributes are not
    // applied.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_login layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what selects the binding class, so the cast is sound only for a view
    // inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
