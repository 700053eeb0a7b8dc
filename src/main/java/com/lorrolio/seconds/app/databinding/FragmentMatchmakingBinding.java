/*
 * Abstract binding for the matchmaking layout. It holds public final references to the layout's
 * views: a status text, four Lottie animations, two PvpPlayerPhoto views and two name labels. It
 * also holds the bindable MatchMakingVM field that a concrete subclass assigns. The static inflate
 * and bind helpers resolve R.layout.fragment_matchmaking through ViewDataBinding and cast the
 * result, and the overloads without a component use DataBindingUtil's default component.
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM;
import com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto;

public abstract class FragmentMatchmakingBinding extends ViewDataBinding {
  @NonNull
  public final TextView lookingForOpponent;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final LottieAnimationView lottieOpponentSpiral;

  @NonNull
  public final LottieAnimationView lottieUserSpiral;

  @NonNull
  public final LottieAnimationView lottieVersus;

  @NonNull
  public final PvpPlayerPhoto opponentPicture;

  @NonNull
  public final TextView opponentUserName;

  @NonNull
  public final PvpPlayerPhoto profileUserPicture;

  @NonNull
  public final TextView userName;

  /**
   * This field is null until the subclass's setViewModel assigns it. getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected MatchMakingVM mViewModel;

  protected FragmentMatchmakingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lookingForOpponent, LottieAnimationView lottieLoader,
      LottieAnimationView lottieOpponentSpiral, LottieAnimationView lottieUserSpiral,
      LottieAnimationView lottieVersus, PvpPlayerPhoto opponentPicture, TextView opponentUserName,
      PvpPlayerPhoto profileUserPicture, TextView userName) {
    // The views are stored as passed in. No contained bindings are registered here, so this layout
    // has no nested rows to forward rebinds to.
    super(_bindingComponent, _root, _localFieldCount);
    this.lookingForOpponent = lookingForOpponent;
    this.lottieLoader = lottieLoader;
    this.lottieOpponentSpiral = lottieOpponentSpiral;
    this.lottieUserSpiral = lottieUserSpiral;
    this.lottieVersus = lottieVersus;
    this.opponentPicture = opponentPicture;
    this.opponentUserName = opponentUserName;
    this.profileUserPicture = profileUserPicture;
    this.userName = userName;
  }

  /**
   * Implementations must store the argument in mViewModel, because getViewModel reads that field.
   */
  public abstract void setViewModel(@Nullable MatchMakingVM viewModel);

  @Nullable
  public MatchMakingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMatchmakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchmakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. root may be null.
    return ViewDataBinding.<FragmentMatchmakingBinding>inflateInternal(inflater, R.layout.fragment_matchmaking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchmakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchmakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<FragmentMatchmakingBinding>inflateInternal(inflater, R.layout.fragment_matchmaking, null, false, component);
  }

  /**
   * This overload binds with the default component.
   */
  public static FragmentMatchmakingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchmakingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_matchmaking layout.
    return (FragmentMatchmakingBinding)bind(component, view, R.layout.fragment_matchmaking);
  }
}
