/*
 * Declares the four views of dialog_edit_name: a title TextView, an EditText and two
 * AppCompatButtons. It also has static factories that inflate the layout or attach a binding to an
 * existing view. The overloads without a component use DataBindingUtil's default component and end
 * in ViewDataBinding with R.layout.dialog_edit_name. DialogEditNameBindingImpl passes the views to
 * the protected constructor, which assigns each field once.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of dialog_edit_name; fields are final and set only by the
 * constructor.
 */
public abstract class DialogEditNameBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton dialogBtDis;

  @NonNull
  public final AppCompatButton dialogBtOk;

  @NonNull
  public final EditText dialogEtText;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * dialogBtDis and dialogBtOk are both AppCompatButtons, so swapping these arguments compiles but
   * binds the wrong button. The subclass reads them from slots 3 and 4.
   */
  protected DialogEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton dialogBtDis, AppCompatButton dialogBtOk, EditText dialogEtText,
      TextView dialogTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtDis = dialogBtDis;
    this.dialogBtOk = dialogBtOk;
    this.dialogEtText = dialogEtText;
    this.dialogTvTitle = dialogTvTitle;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from R.layout.dialog_edit_name, with root and attachToRoot passed through
    // unchanged.
    return ViewDataBinding.<DialogEditNameBinding>inflateInternal(inflater, R.layout.dialog_edit_name, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean nothing is attached and the root's layout params are not
    // applied.
    return ViewDataBinding.<DialogEditNameBinding>inflateInternal(inflater, R.layout.dialog_edit_name, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_edit_name layout.
   */
  public static DialogEditNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout id and casts it. view must come from
    // dialog_edit_name.
    return (DialogEditNameBinding)bind(component, view, R.layout.dialog_edit_name);
  }
}
