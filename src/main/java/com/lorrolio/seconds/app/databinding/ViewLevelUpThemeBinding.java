/*
 * Declares the typed handle for the view_level_up_theme layout: three view references plus five
 * variables whose setters are left to a subclass. Callers get an instance through inflate or bind,
 * which resolve the layout resource and return the concrete binding. After that they push values
 * through the setters and read them back through the getters. The getters return what was last
 * stored and never read from the views.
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
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.result.LevelVM;

public abstract class ViewLevelUpThemeBinding extends ViewDataBinding {
  /**
   * Its text comes from choice, and the subclass in this package attaches its click listener.
   */
  @NonNull
  public final TextView select;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView themeTV;

  /**
   * The variable fields are written by the subclass setters, which also mark them dirty and
   * schedule a rebind; assigning a field directly skips that rebind. The Boolean fields are boxed,
   * so an unset flag stays null rather than false.
   */
  @Bindable
  protected String mTheme;

  @Bindable
  protected Boolean mCheckMarkVisible;

  @Bindable
  protected Boolean mThemeVisible;

  @Bindable
  protected String mChoice;

  @Bindable
  protected LevelVM mViewModel;

  /**
   * _localFieldCount sizes the slots for observed objects (the subclass here passes 1). The views
   * arrive already found in the inflated hierarchy.
   */
  protected ViewLevelUpThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView select, ImageView selectImg, TextView themeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.select = select;
    this.selectImg = selectImg;
    this.themeTV = themeTV;
  }

  @Nullable
  public String getTheme() {
    return mTheme;
  }

  @Nullable
  public Boolean getCheckMarkVisible() {
    return mCheckMarkVisible;
  }

  @Nullable
  public Boolean getThemeVisible() {
    return mThemeVisible;
  }

  @Nullable
  public String getChoice() {
    return mChoice;
  }

  @Nullable
  public LevelVM getViewModel() {
    return mViewModel;
  }

  public abstract void setTheme(@Nullable String theme);

  public abstract void setCheckMarkVisible(@Nullable Boolean checkMarkVisible);

  public abstract void setThemeVisible(@Nullable Boolean themeVisible);

  public abstract void setChoice(@Nullable String choice);

  public abstract void setViewModel(@Nullable LevelVM viewModel);

  /**
   * Uses the app-wide default binding component. With attachToRoot false, root only supplies
   * layout params.
   */
  @NonNull
  public static ViewLevelUpThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component in place of the default.
   */
  @Deprecated
  @NonNull
  public static ViewLevelUpThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLevelUpThemeBinding>inflateInternal(inflater, R.layout.view_level_up_theme, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static ViewLevelUpThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLevelUpThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewLevelUpThemeBinding>inflateInternal(inflater, R.layout.view_level_up_theme, null, false, component);
  }

  /**
   * Wraps an already inflated view, which is expected to come from view_level_up_theme; the result
   * is cast to this type.
   */
  public static ViewLevelUpThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLevelUpThemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLevelUpThemeBinding)bind(component, view, R.layout.view_level_up_theme);
  }
}
