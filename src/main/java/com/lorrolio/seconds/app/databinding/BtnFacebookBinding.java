/*
 * Holds the root RelativeLayout and the coin ImageView of the btn_facebook layout, plus three
 * bindable inputs: a FaceBookVM and two Boolean flags. Subclasses store these inputs through the
 * abstract setters, and the getters only read back the protected fields. Every static inflate and
 * bind overload ends in ViewDataBinding with R.layout.btn_facebook, and overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM;

public abstract class BtnFacebookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coins;

  @NonNull
  public final RelativeLayout btFacebook;

  /**
   * Written only by a subclass setter, so getViewModel returns null before the first setViewModel
   * call.
   */
  @Bindable
  protected FaceBookVM mViewModel;

  @Bindable
  protected Boolean mIsVisible;

  @Bindable
  protected Boolean mRewardVisible;

  /**
   * The views arrive already located in the inflated hierarchy, and _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected BtnFacebookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btFacebook, ImageView coins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFacebook = btFacebook;
    this.coins = coins;
  }

  public abstract void setViewModel(@Nullable FaceBookVM viewModel);

  @Nullable
  public FaceBookVM getViewModel() {
    return mViewModel;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setRewardVisible(@Nullable Boolean rewardVisible);

  @Nullable
  public Boolean getRewardVisible() {
    return mRewardVisible;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the inflated view is not added
   * to it.
   */
  @NonNull
  public static BtnFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BtnFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BtnFacebookBinding>inflateInternal(inflater, R.layout.btn_facebook, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static BtnFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BtnFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BtnFacebookBinding>inflateInternal(inflater, R.layout.btn_facebook, null, false, component);
  }

  /**
   * Wraps an already inflated btn_facebook view instead of inflating a new one.
   */
  public static BtnFacebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BtnFacebookBinding bind(@NonNull View view, @Nullable Object component) {
    return (BtnFacebookBinding)bind(component, view, R.layout.btn_facebook);
  }
}
