/*
 * Declares typed, non-null access to the views of the activity_countdown layout: the countdown
 * animation, logo, PvpVsPlayersView, tips container and title. It also holds the CountdownVM those
 * views bind to. Each factory hands R.layout.activity_countdown to the data binding library. A
 * subclass fills the view fields through the constructor and implements setViewModel.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.countdown.CountdownVM;
import com.lorrolio.seconds.app.shared.views.PvpVsPlayersView;

public abstract class ActivityCountdownBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView countdownAnim;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final PvpVsPlayersView pvpVsPlayers;

  @NonNull
  public final ConstraintLayout tipsContainer;

  @NonNull
  public final TextView title;

  /**
   * Set through the subclass's setViewModel and read by getViewModel; it is null until a view
   * model is supplied.
   */
  @Bindable
  protected CountdownVM mViewModel;

  /**
   * Stores the views the subclass has already pulled from the inflated layout; all are annotated
   * non-null.
   */
  protected ActivityCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView countdownAnim, ImageView logo, PvpVsPlayersView pvpVsPlayers,
      ConstraintLayout tipsContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownAnim = countdownAnim;
    this.logo = logo;
    this.pvpVsPlayers = pvpVsPlayers;
    this.tipsContainer = tipsContainer;
    this.title = title;
  }

  /**
   * Implemented by a subclass; getViewModel returns whatever that subclass stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable CountdownVM viewModel);

  @Nullable
  public CountdownVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountdownBinding>inflateInternal(inflater, R.layout.activity_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation with no root and no attaching, so the caller places the returned root
    // view.
    return ViewDataBinding.<ActivityCountdownBinding>inflateInternal(inflater, R.layout.activity_countdown, null, false, component);
  }

  public static ActivityCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing activity_countdown view hierarchy instead of inflating, and casts the
    // result to this type.
    return (ActivityCountdownBinding)bind(component, view, R.layout.activity_countdown);
  }
}
