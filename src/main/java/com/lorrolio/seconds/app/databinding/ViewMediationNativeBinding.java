/*
 * Declares the typed handle for the view_mediation_native layout, exposing an install button, two
 * font text views, an image and one view-model variable. inflate and bind resolve the layout
 * resource and return the concrete binding. The setter, left to a subclass, starts the rebind that
 * fills the views from the model.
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
import android.widget.ImageView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM;
import com.gardenor.util.view.font.FontButton;
import com.gardenor.util.view.font.FontTextView;

public abstract class ViewMediationNativeBinding extends ViewDataBinding {
  @NonNull
  public final FontButton buttonInstall;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  /**
   * Written by the subclass setter, which also observes the model for changes; assigning the field
   * directly skips both.
   */
  @Bindable
  protected MediationNativeAdVM mViewModel;

  /**
   * The four views arrive already found in the inflated hierarchy; _localFieldCount sizes the
   * slots for observed objects.
   */
  protected ViewMediationNativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton buttonInstall, FontTextView date, ImageView image, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInstall = buttonInstall;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  @Nullable
  public MediationNativeAdVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable MediationNativeAdVM viewModel);

  /**
   * Uses the default binding component; the four-argument form lets a caller supply its own.
   */
  @NonNull
  public static ViewMediationNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMediationNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMediationNativeBinding>inflateInternal(inflater, R.layout.view_mediation_native, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static ViewMediationNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMediationNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMediationNativeBinding>inflateInternal(inflater, R.layout.view_mediation_native, null, false, component);
  }

  /**
   * Wraps an existing view, which is expected to come from view_mediation_native; the result is
   * cast to this type.
   */
  public static ViewMediationNativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMediationNativeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMediationNativeBinding)bind(component, view, R.layout.view_mediation_native);
  }
}
