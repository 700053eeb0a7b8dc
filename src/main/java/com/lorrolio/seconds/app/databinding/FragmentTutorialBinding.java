/*
 * Declares the strip and view pager fields and the view-model holder for the fragment_tutorial
 * layout, with static inflate and bind factories. The overloads without a component use
 * DataBindingUtil's default component. The overloads with a component call inflateInternal or bind
 * with R.layout.fragment_tutorial and cast the result.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.tutorial.TutorialVM;
import com.gardenor.core.carousel.EasyPagerStrip;

public abstract class FragmentTutorialBinding extends ViewDataBinding {
  /**
   * strip and viewPager are assigned once in the constructor from the views the concrete binding
   * resolved, and never change.
   */
  @NonNull
  public final EasyPagerStrip strip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only setViewModel implementations write this field; getViewModel returns null until then.
   */
  @Bindable
  protected TutorialVM mViewModel;

  protected FragmentTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyPagerStrip strip, ViewPager viewPager) {
    // _localFieldCount sizes the base class's table of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.strip = strip;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TutorialVM viewModel);

  @Nullable
  public TutorialVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned detached.
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, null, false, component);
  }

  public static FragmentTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_tutorial hierarchy.
    return (FragmentTutorialBinding)bind(component, view, R.layout.fragment_tutorial);
  }
}
