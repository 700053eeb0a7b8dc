/*
 * Declares the typed handle for the view_opponents_sticker layout: two opponent image views and an
 * OpponentsStickerVM variable whose setter is left to a subclass. The static inflate and bind
 * methods resolve the layout resource and return the concrete binding. They use the app-wide
 * default binding component when none is given.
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

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.views.OpponentsStickerVM;

public abstract class ViewOpponentsStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView opponent1;

  @NonNull
  public final ImageView opponent2;

  /**
   * Set through the subclass setter, which schedules the rebind; the getter returns what was last
   * stored, possibly null.
   */
  @Bindable
  protected OpponentsStickerVM mViewModel;

  /**
   * Both image views arrive already found in the inflated hierarchy; _localFieldCount sizes the
   * slots for observed objects.
   */
  protected ViewOpponentsStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView opponent1, ImageView opponent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.opponent1 = opponent1;
    this.opponent2 = opponent2;
  }

  @Nullable
  public OpponentsStickerVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable OpponentsStickerVM viewModel);

  /**
   * With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ViewOpponentsStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOpponentsStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOpponentsStickerBinding>inflateInternal(inflater, R.layout.view_opponents_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOpponentsStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached.
   */
  @Deprecated
  @NonNull
  public static ViewOpponentsStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOpponentsStickerBinding>inflateInternal(inflater, R.layout.view_opponents_sticker, null, false, component);
  }

  public static ViewOpponentsStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type; the view is expected to come from view_opponents_sticker.
   */
  @Deprecated
  public static ViewOpponentsStickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewOpponentsStickerBinding)bind(component, view, R.layout.view_opponents_sticker);
  }
}
