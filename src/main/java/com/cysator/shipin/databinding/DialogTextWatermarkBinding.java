/*
 * Declares typed handles for the views of the text-watermark dialog and the static ways to get
 * them. The inflate overloads build a new dialog_text_watermark tree, while bind attaches to a
 * tree that already exists. Each overload without a component argument supplies DataBindingUtil's
 * default component and forwards to its deprecated twin, which does the work through
 * ViewDataBinding.
 */
package com.cysator.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.R;

/**
 * Holds the id-carrying views of dialog_text_watermark; fields are final and set only by the
 * constructor.
 */
public abstract class DialogTextWatermarkBinding extends ViewDataBinding {
  /**
   * btnOk and dialogCancel have the same type, so passing them to the constructor in the wrong
   * order would not fail a cast. The subclass passes slot 4 for this field and slot 3 for the
   * next.
   */
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton dialogCancel;

  @NonNull
  public final EditText dialogEtText;

  /**
   * Empty in the layout; TextWatermarkDialog fills it with one swatch per palette colour.
   */
  @NonNull
  public final LinearLayout rteColorPalette;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its list of field observers from it. The
   * view arguments arrive already cast and are stored unchanged.
   */
  protected DialogTextWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOk, AppCompatButton dialogCancel, EditText dialogEtText,
      LinearLayout rteColorPalette) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.dialogCancel = dialogCancel;
    this.dialogEtText = dialogEtText;
    this.rteColorPalette = rteColorPalette;
  }

  @NonNull
  public static DialogTextWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Given a parent, the inflater takes the root's layout params from it, and when attachToRoot
    // is true it also adds the root to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextWatermarkBinding>inflateInternal(inflater, R.layout.dialog_text_watermark, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a container
    // and stays detached.
    return ViewDataBinding.<DialogTextWatermarkBinding>inflateInternal(inflater, R.layout.dialog_text_watermark, null, false, component);
  }

  public static DialogTextWatermarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextWatermarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_text_watermark tree, because the concrete binding is
    // looked up by that layout id. The cast narrows the result for callers.
    return (DialogTextWatermarkBinding)bind(component, view, R.layout.dialog_text_watermark);
  }
}
