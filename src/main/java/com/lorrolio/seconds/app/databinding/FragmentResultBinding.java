/*
 * Holds typed references to the views of the fragment_result layout, including a ResultAdVideoView
 * and a RecyclerView, plus the bound ResultVM. Static inflate and bind helpers without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the overload that takes one, and that
 * overload gives the fragment_result layout id to ViewDataBinding. setViewModel is left to a
 * subclass, which stores the model where getViewModel reads it.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.result.ResultAdVideoView;
import com.lorrolio.seconds.app.result.ResultVM;

public abstract class FragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btContent;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ResultAdVideoView rewardButton;

  @NonNull
  public final TextView scoreCombo;

  @NonNull
  public final ConstraintLayout scoreContainer;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final TextView scoreValue;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected ResultVM mViewModel;

  /**
   * The local field count tells ViewDataBinding how many observable slots the subclass will use;
   * each view argument is stored in a final field.
   */
  protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btContent, Button btContinue, RecyclerView recyclerView,
      ResultAdVideoView rewardButton, TextView scoreCombo, ConstraintLayout scoreContainer,
      TextView scoreTitle, TextView scoreValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContent = btContent;
    this.btContinue = btContinue;
    this.recyclerView = recyclerView;
    this.rewardButton = rewardButton;
    this.scoreCombo = scoreCombo;
    this.scoreContainer = scoreContainer;
    this.scoreTitle = scoreTitle;
    this.scoreValue = scoreValue;
  }

  public abstract void setViewModel(@Nullable ResultVM viewModel);

  @Nullable
  public ResultVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false with a non-null root only uses
    // root to build layout params.
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent-derived layout
    // params.
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  public static FragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a fragment_result layout.
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
