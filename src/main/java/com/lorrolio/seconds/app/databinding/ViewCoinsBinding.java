/*
 * Declares the views of the view_coins layout as final fields and keeps the UserVM they show,
 * leaving how that model is applied to a subclass. inflate builds the layout either under an
 * optional parent or detached, and bind wraps a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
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

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.UserVM;

public abstract class ViewCoinsBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinsText;
  @NonNull
  public final ImageView coinsUser;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ConstraintLayout liveCoinsView;
  @NonNull
  public final ImageView plus;
  /**
   * Null until setViewModel is called on the subclass; getViewModel returns it as is.
   */
  @Bindable
  protected UserVM mViewModel;

  /**
   * Stores the view references handed in by the subclass's layout scan; the local field count is
   * how many observable objects that subclass can register.
   */
  protected ViewCoinsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView coinsText, ImageView coinsUser,
      ConstraintLayout container, ConstraintLayout liveCoinsView, ImageView plus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsText = coinsText;
    this.coinsUser = coinsUser;
    this.container = container;
    this.liveCoinsView = liveCoinsView;
    this.plus = plus;
  }

  @Nullable
  public UserVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable UserVM viewModel);

  @NonNull
  public static ViewCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ViewCoinsBinding>inflateInternal(inflater, R.layout.view_coins, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ViewCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Detached inflation, with no parent and no attach, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ViewCoinsBinding>inflateInternal(inflater, R.layout.view_coins, null, false, _bindingComponent);
  }

  public static ViewCoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCoinsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Only a view inflated from view_coins yields this binding type.
    return (ViewCoinsBinding)bind(_bindingComponent, view, R.layout.view_coins);
  }
}
