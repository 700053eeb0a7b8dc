/*
 * Declares the typed view fields and the view-model holder for the fragment_theme layout, plus
 * static factories that inflate or bind that layout. A concrete binding passes the resolved views
 * into the protected constructor. The inflate and bind overloads without a component substitute
 * DataBindingUtil's default component and delegate to the overloads that take one.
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.theme.ThemeVM;

public abstract class FragmentThemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btChangeAll;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final FrameLayout pvpVsPlayers;

  @NonNull
  public final LinearLayout themes;

  @NonNull
  public final TextView title;

  /**
   * Holds whatever setViewModel last stored, and getViewModel returns it; it is null before any
   * set.
   */
  @Bindable
  protected ThemeVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btChangeAll, Button btPlay, LottieAnimationView lottieLoader,
      FrameLayout pvpVsPlayers, LinearLayout themes, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangeAll = btChangeAll;
    this.btPlay = btPlay;
    this.lottieLoader = lottieLoader;
    this.pvpVsPlayers = pvpVsPlayers;
    this.themes = themes;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ThemeVM viewModel);

  @Nullable
  public ThemeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_theme and returns its binding; when attachToRoot is true
    // the new view is added to root.
    return ViewDataBinding.<FragmentThemeBinding>inflateInternal(inflater, R.layout.fragment_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view is returned detached.
    return ViewDataBinding.<FragmentThemeBinding>inflateInternal(inflater, R.layout.fragment_theme, null, false, component);
  }

  public static FragmentThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view is the root of a fragment_theme
    // hierarchy.
    return (FragmentThemeBinding)bind(component, view, R.layout.fragment_theme);
  }
}
