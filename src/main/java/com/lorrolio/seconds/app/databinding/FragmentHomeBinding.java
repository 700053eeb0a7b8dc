/*
 * Declares the typed view fields and the view-model slot of the home layout, plus static inflate
 * and bind entry points for R.layout.fragment_home. The overloads without a component pass
 * DataBindingUtil's default component. The deprecated overloads take the component explicitly and
 * hand it to inflateInternal or bind, which return the concrete binding. The view model sits in
 * mViewModel and is set through the abstract setViewModel.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.views.CollectionView;
import com.lorrolio.seconds.app.home.HomeVM;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final BtnFacebookBinding btFacebook;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final Button btPlayPvp;

  @NonNull
  public final CollectionView collection;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Guideline topGuideline;

  @Bindable
  protected HomeVM mViewModel;

  /**
   * _localFieldCount sizes the table of observed fields; FragmentHomeBindingImpl passes 3.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BtnFacebookBinding btFacebook, Button btPlay, Button btPlayPvp, CollectionView collection,
      ImageView icon, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFacebook = btFacebook;
    // Registers the included Facebook button binding as contained in this one, so its rebind
    // requests are handled through this binding.
    setContainedBinding(this.btFacebook);
    this.btPlay = btPlay;
    this.btPlayPvp = btPlayPvp;
    this.collection = collection;
    this.icon = icon;
    this.topGuideline = topGuideline;
  }

  public abstract void setViewModel(@Nullable HomeVM viewModel);

  @Nullable
  public HomeVM getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached to one.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind result is cast to this type for the fragment_home layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
