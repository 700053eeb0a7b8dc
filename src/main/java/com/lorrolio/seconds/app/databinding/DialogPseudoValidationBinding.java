/*
 * Binds the dialog_pseudo_validation layout to a PseudoValidationViewModel, which subclasses store
 * through the abstract setViewModel. getViewModel reads that field back and stays null until the
 * setter runs, and no views are exposed as fields. The static inflate and bind factories pass
 * R.layout.dialog_pseudo_validation to ViewDataBinding, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel;

public abstract class DialogPseudoValidationBinding extends ViewDataBinding {
  @Bindable
  protected PseudoValidationViewModel mViewModel;

  /**
   * Takes no view arguments because no views are exposed; the count is the number of observable
   * fields the base class tracks.
   */
  protected DialogPseudoValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PseudoValidationViewModel viewModel);

  @Nullable
  public PseudoValidationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogPseudoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogPseudoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPseudoValidationBinding>inflateInternal(inflater, R.layout.dialog_pseudo_validation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, leaving the caller to place the returned root
   * view.
   */
  @NonNull
  public static DialogPseudoValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogPseudoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPseudoValidationBinding>inflateInternal(inflater, R.layout.dialog_pseudo_validation, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static DialogPseudoValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogPseudoValidationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPseudoValidationBinding)bind(component, view, R.layout.dialog_pseudo_validation);
  }
}
