/*
 * Gives typed access to the views of the view_collection layout and stores the CollectionVM they
 * present, leaving the work of applying that model to a subclass. Inflation methods build the
 * layout under an optional parent or detached, and bind methods wrap an existing view from that
 * layout. Each overload without a component argument supplies DataBindingUtil's default component
 * before delegating.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.viewmodels.CollectionVM;

public abstract class ViewCollectionBinding extends ViewDataBinding {
  @NonNull
  public final Button collectionBadge;
  @NonNull
  public final ConstraintLayout collectionMainLayout;
  @NonNull
  public final TextView collectionTitle;
  @NonNull
  public final ImageView medal;
  /**
   * Null until setViewModel is called on the subclass; getViewModel returns it as is.
   */
  @Bindable
  protected CollectionVM mViewModel;

  /**
   * Only four views are exposed here; the subclass keeps the fifth, the progress bar, in a private
   * field of its own.
   */
  protected ViewCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button collectionBadge, ConstraintLayout collectionMainLayout,
      TextView collectionTitle, ImageView medal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionBadge = collectionBadge;
    this.collectionMainLayout = collectionMainLayout;
    this.collectionTitle = collectionTitle;
    this.medal = medal;
  }

  @Nullable
  public CollectionVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CollectionVM viewModel);

  @NonNull
  public static ViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // The parent supplies layout params and, when attachToRoot is true, receives the inflated
    // view.
    return ViewDataBinding.<ViewCollectionBinding>inflateInternal(inflater, R.layout.view_collection, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ViewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ViewCollectionBinding>inflateInternal(inflater, R.layout.view_collection, null, false, _bindingComponent);
  }

  public static ViewCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCollectionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must come from view_collection for the cast to this type to hold.
    return (ViewCollectionBinding)bind(_bindingComponent, view, R.layout.view_collection);
  }
}
