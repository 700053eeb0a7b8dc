/*
 * Binds the fragment_find_opponent layout. It holds the buttons, titles, friends list, empty-state
 * views, loader animation and a nested BtnFacebookBinding, plus a FindOpponentVM that subclasses
 * store through the abstract setViewModel. The constructor takes every view already located in the
 * inflated hierarchy and registers the nested binding as contained. The static inflate and bind
 * factories resolve R.layout.fragment_find_opponent through ViewDataBinding, and overloads without
 * a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM;

public abstract class FragmentFindOpponentBinding extends ViewDataBinding {
  /**
   * Holds a nested binding rather than a view, so its root view and flags are reached through
   * getRoot() and its own setters.
   */
  @NonNull
  public final BtnFacebookBinding btFacebook;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final Button facebookInviteCta;

  @NonNull
  public final Button findOpponent;

  @NonNull
  public final TextView findOpponentTitle;

  @NonNull
  public final LinearLayout friends;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView playWithFriendsTitle;

  /**
   * Stays null until a subclass setViewModel stores it, and getViewModel only reads it.
   */
  @Bindable
  protected FindOpponentVM mViewModel;

  protected FragmentFindOpponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BtnFacebookBinding btFacebook, ImageView emptyViewImage, TextView emptyViewTitle,
      Button facebookInviteCta, Button findOpponent, TextView findOpponentTitle,
      LinearLayout friends, LottieAnimationView lottieLoader, TextView or,
      TextView playWithFriendsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFacebook = btFacebook;
    // Marks the nested binding as contained, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.btFacebook);
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTitle = emptyViewTitle;
    this.facebookInviteCta = facebookInviteCta;
    this.findOpponent = findOpponent;
    this.findOpponentTitle = findOpponentTitle;
    this.friends = friends;
    this.lottieLoader = lottieLoader;
    this.or = or;
    this.playWithFriendsTitle = playWithFriendsTitle;
  }

  public abstract void setViewModel(@Nullable FindOpponentVM viewModel);

  @Nullable
  public FindOpponentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Passing attachToRoot true adds the inflated root to root; passing false only borrows root's
   * layout parameters.
   */
  @NonNull
  public static FragmentFindOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentFindOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindOpponentBinding>inflateInternal(inflater, R.layout.fragment_find_opponent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static FragmentFindOpponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentFindOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindOpponentBinding>inflateInternal(inflater, R.layout.fragment_find_opponent, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentFindOpponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentFindOpponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindOpponentBinding)bind(component, view, R.layout.fragment_find_opponent);
  }
}
