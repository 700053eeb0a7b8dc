/*
 * Abstract binding for the level layout. It holds public final references to the layout's views,
 * including three nested theme-row bindings, plus the bindable LevelVM field that a concrete
 * subclass assigns. The static inflate and bind helpers resolve R.layout.fragment_level through
 * ViewDataBinding and cast the result. The overloads that take no component use DataBindingUtil's
 * default component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.result.LevelVM;

public abstract class FragmentLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btChangeThemes;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final LottieAnimationView lottieLevelUp;

  @NonNull
  public final View popupContainer;

  @NonNull
  public final TextView scoreTitle;

  /**
   * theme1 to theme3 are bindings for included view_level_up_theme rows, not plain views.
   */
  @NonNull
  public final ViewLevelUpThemeBinding theme1;

  @NonNull
  public final ViewLevelUpThemeBinding theme2;

  @NonNull
  public final ViewLevelUpThemeBinding theme3;

  @NonNull
  public final LinearLayout themes;

  @NonNull
  public final TextView title;

  /**
   * This field is written by the subclass's setViewModel and returned by getViewModel. It is null
   * until a view model is set.
   */
  @Bindable
  protected LevelVM mViewModel;

  protected FragmentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btChangeThemes, Button btContinue, LottieAnimationView lottieLevelUp,
      View popupContainer, TextView scoreTitle, ViewLevelUpThemeBinding theme1,
      ViewLevelUpThemeBinding theme2, ViewLevelUpThemeBinding theme3, LinearLayout themes,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangeThemes = btChangeThemes;
    this.btContinue = btContinue;
    this.lottieLevelUp = lottieLevelUp;
    this.popupContainer = popupContainer;
    this.scoreTitle = scoreTitle;
    this.theme1 = theme1;
    // Each theme-row binding is registered with this binding as its containing binding.
    setContainedBinding(this.theme1);
    this.theme2 = theme2;
    setContainedBinding(this.theme2);
    this.theme3 = theme3;
    setContainedBinding(this.theme3);
    this.themes = themes;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable LevelVM viewModel);

  @Nullable
  public LevelVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. root may be null.
    return ViewDataBinding.<FragmentLevelBinding>inflateInternal(inflater, R.layout.fragment_level, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so no layout params from a parent are applied.
    return ViewDataBinding.<FragmentLevelBinding>inflateInternal(inflater, R.layout.fragment_level, null, false, component);
  }

  public static FragmentLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_level layout.
    return (FragmentLevelBinding)bind(component, view, R.layout.fragment_level);
  }
}
