/*
 * Exposes typed, non-null references to the views of the activity_achievement layout and holds the
 * CollectionThemeVM that drives them. Every inflate and bind factory reaches the data binding
 * library with R.layout.activity_achievement. A concrete subclass assigns the view fields through
 * the constructor and implements setViewModel. Callers inflate or bind first, then set the view
 * model so the theme name and progress views can be filled.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM;
import com.lorrolio.seconds.app.shared.views.LiveCoinsView;
import com.lorrolio.seconds.app.shared.views.LiveGemView;
import com.lorrolio.seconds.app.shared.views.RoundedBackButton;
import com.lorrolio.seconds.app.shared.views.TextProgressBar;

public abstract class ActivityAchievementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout achievementThemeBg;

  @NonNull
  public final TextView achievementThemeName;

  @NonNull
  public final TextProgressBar achievementThemeProgress;

  @NonNull
  public final RecyclerView achievementsRecyclerView;

  @NonNull
  public final RoundedBackButton backBtn;

  @NonNull
  public final LiveCoinsView coinsBt;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LiveGemView gem;

  @NonNull
  public final CardView playerInfo;

  /**
   * Written by setViewModel in the subclass and returned by getViewModel; it may be null.
   */
  @Bindable
  protected CollectionThemeVM mViewModel;

  /**
   * Receives views the subclass has already located in the inflated hierarchy; _localFieldCount
   * tells the library how many observable fields to watch.
   */
  protected ActivityAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout achievementThemeBg, TextView achievementThemeName,
      TextProgressBar achievementThemeProgress, RecyclerView achievementsRecyclerView,
      RoundedBackButton backBtn, LiveCoinsView coinsBt, FrameLayout fragmentContainer,
      LiveGemView gem, CardView playerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementThemeBg = achievementThemeBg;
    this.achievementThemeName = achievementThemeName;
    this.achievementThemeProgress = achievementThemeProgress;
    this.achievementsRecyclerView = achievementsRecyclerView;
    this.backBtn = backBtn;
    this.coinsBt = coinsBt;
    this.fragmentContainer = fragmentContainer;
    this.gem = gem;
    this.playerInfo = playerInfo;
  }

  public abstract void setViewModel(@Nullable CollectionThemeVM viewModel);

  @Nullable
  public CollectionThemeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_achievement and builds its binding in one step, passing the component
    // through to the library.
    return ViewDataBinding.<ActivityAchievementBinding>inflateInternal(inflater, R.layout.activity_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and no layout
    // params from a parent are applied.
    return ViewDataBinding.<ActivityAchievementBinding>inflateInternal(inflater, R.layout.activity_achievement, null, false, component);
  }

  public static ActivityAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view hierarchy instead of inflating a new one, and casts
    // the library result to this type.
    return (ActivityAchievementBinding)bind(component, view, R.layout.activity_achievement);
  }
}
