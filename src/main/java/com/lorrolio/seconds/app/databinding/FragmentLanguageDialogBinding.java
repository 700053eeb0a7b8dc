/*
 * Declares the views of the language dialog layout and its LanguageVM slot, plus static factories
 * that inflate R.layout.fragment_language_dialog or bind an existing view to it. It holds no
 * included binding, so the constructor only stores seven views after passing the observed-field
 * count to ViewDataBinding. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones, which call inflateInternal or bind with the
 * layout id.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.settings.LanguageVM;

public abstract class FragmentLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btDone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final FrameLayout spinnerContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected LanguageVM mViewModel;

  /**
   * _localFieldCount sizes the table of observed fields held by ViewDataBinding; the views are
   * stored exactly as passed in.
   */
  protected FragmentLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDone, ImageView imageView, ImageView rewardImage, Spinner spinner,
      FrameLayout spinnerContainer, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.imageView = imageView;
    this.rewardImage = rewardImage;
    this.spinner = spinner;
    this.spinnerContainer = spinnerContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable LanguageVM viewModel);

  @Nullable
  public LanguageVM getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached to one.
    return ViewDataBinding.<FragmentLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_language_dialog, null, false, component);
  }

  public static FragmentLanguageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind result is cast to this type for the fragment_language_dialog layout.
    return (FragmentLanguageDialogBinding)bind(component, view, R.layout.fragment_language_dialog);
  }
}
