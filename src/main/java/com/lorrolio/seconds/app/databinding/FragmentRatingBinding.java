/*
 * Holds typed references to the views of the fragment_rating layout plus the bound RatingVM, and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * Each inflate and bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which hands
 * the fragment_rating layout id to ViewDataBinding. A concrete subclass must implement
 * setViewModel, which stores the model in mViewModel so getViewModel can return it.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.rating.RatingVM;

public abstract class FragmentRatingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btContainer;

  @NonNull
  public final Button done;

  @NonNull
  public final FrameLayout imageView;

  @NonNull
  public final Button later;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected RatingVM mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
   * will register; each view argument is kept in a final field for the life of the binding.
   */
  protected FragmentRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btContainer, Button done, FrameLayout imageView, Button later,
      RatingBar ratingBar, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContainer = btContainer;
    this.done = done;
    this.imageView = imageView;
    this.later = later;
    this.ratingBar = ratingBar;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable RatingVM viewModel);

  @Nullable
  public RatingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, LayoutInflater uses root only to build the
    // inflated view's layout params.
    return ViewDataBinding.<FragmentRatingBinding>inflateInternal(inflater, R.layout.fragment_rating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the inflated root is detached and gets no parent-derived layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentRatingBinding>inflateInternal(inflater, R.layout.fragment_rating, null, false, component);
  }

  public static FragmentRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a fragment_rating layout, since that layout
    // id is what the base class binds against.
    return (FragmentRatingBinding)bind(component, view, R.layout.fragment_rating);
  }
}
