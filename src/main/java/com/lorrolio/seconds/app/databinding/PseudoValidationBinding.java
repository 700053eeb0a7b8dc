/*
 * Exposes the views of the pseudo_validation layout as final fields and keeps the view model they
 * show, leaving how that model is applied to a concrete subclass. The static inflate methods
 * create the layout and return its binding, and the bind methods wrap a view already inflated from
 * that layout. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the overload that takes one. Callers hand a model to setViewModel,
 * and getViewModel returns whatever was last stored.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel;

public abstract class PseudoValidationBinding extends ViewDataBinding {
  @NonNull
  public final TextView invalidPseudo;
  @NonNull
  public final EditText nicknameInput;
  @NonNull
  public final LinearLayout pseudoContainer;
  @NonNull
  public final TextView pseudoTitle;
  @NonNull
  public final TextView validate;
  /**
   * Holds the last model passed to the subclass's setViewModel, or null before the first call, so
   * readers must handle null.
   */
  @Bindable
  protected PseudoValidationViewModel mViewModel;

  /**
   * The view references come from the subclass's layout scan, and the local field count is how
   * many observable objects that subclass can register.
   */
  protected PseudoValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView invalidPseudo, EditText nicknameInput,
      LinearLayout pseudoContainer, TextView pseudoTitle, TextView validate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invalidPseudo = invalidPseudo;
    this.nicknameInput = nicknameInput;
    this.pseudoContainer = pseudoContainer;
    this.pseudoTitle = pseudoTitle;
    this.validate = validate;
  }

  @Nullable
  public PseudoValidationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PseudoValidationViewModel viewModel);

  @NonNull
  public static PseudoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PseudoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<PseudoValidationBinding>inflateInternal(inflater, R.layout.pseudo_validation, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PseudoValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PseudoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<PseudoValidationBinding>inflateInternal(inflater, R.layout.pseudo_validation, null, false, _bindingComponent);
  }

  public static PseudoValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PseudoValidationBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The result is only of this type when the view is the root of a pseudo_validation layout.
    return (PseudoValidationBinding)bind(_bindingComponent, view, R.layout.pseudo_validation);
  }
}
