/*
 * Holds typed references to the views of the fragment_reward layout, among them a
 * LottieAnimationView, a RewardAdVideoView and two views typed only as View, plus the bound
 * RewardVM. The static inflate and bind helpers follow one pattern: overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on, and the overloads that take a component hand the
 * fragment_reward layout id to ViewDataBinding. A concrete subclass must implement setViewModel;
 * getViewModel only returns the stored field.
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
import com.lorrolio.seconds.app.result.RewardAdVideoView;
import com.lorrolio.seconds.app.result.RewardVM;

public abstract class FragmentRewardBinding extends ViewDataBinding {
  @NonNull
  public final Button btContinue;

  @NonNull
  public final TextView combo;

  @NonNull
  public final TextView gemText;

  @NonNull
  public final LottieAnimationView imageView;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View popupContainer;

  @NonNull
  public final RewardAdVideoView rewardButton;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final LinearLayout roundedGem;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView title;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected RewardVM mViewModel;

  /**
   * The local field count is handed to ViewDataBinding; the eleven views are kept in final fields
   * for the life of the binding.
   */
  protected FragmentRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btContinue, TextView combo, TextView gemText, LottieAnimationView imageView,
      View popupContainer, RewardAdVideoView rewardButton, ImageView rewardImage,
      LinearLayout roundedGem, TextView scoreTitle, View spacer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContinue = btContinue;
    this.combo = combo;
    this.gemText = gemText;
    this.imageView = imageView;
    this.popupContainer = popupContainer;
    this.rewardButton = rewardButton;
    this.rewardImage = rewardImage;
    this.roundedGem = roundedGem;
    this.scoreTitle = scoreTitle;
    this.spacer = spacer;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable RewardVM viewModel);

  @Nullable
  public RewardVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params to the inflated view.
    return ViewDataBinding.<FragmentRewardBinding>inflateInternal(inflater, R.layout.fragment_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the result stays detached until the caller adds it to a
    // parent.
    return ViewDataBinding.<FragmentRewardBinding>inflateInternal(inflater, R.layout.fragment_reward, null, false, component);
  }

  public static FragmentRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a fragment_reward layout.
    return (FragmentRewardBinding)bind(component, view, R.layout.fragment_reward);
  }
}
