/*
 * Gives typed, non-null references to the six views of the activity_collection layout. It declares
 * no bindable variable, so callers use it to reach views, not to feed data. Each inflate and bind
 * factory resolves to the data binding library with R.layout.activity_collection. A subclass
 * supplies the views in its constructor.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.views.CollectionView;
import com.lorrolio.seconds.app.shared.views.LiveCoinsView;
import com.lorrolio.seconds.app.shared.views.LiveGemView;
import com.lorrolio.seconds.app.shared.views.RoundedBackButton;

public abstract class ActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RoundedBackButton backBtn;

  @NonNull
  public final LiveCoinsView coinsBt;

  @NonNull
  public final CollectionView collectionOverallInfo;

  @NonNull
  public final LiveGemView gem;

  @NonNull
  public final CardView playerInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * In the shown subclass _localFieldCount is 0, and the views arrive already cast from the
   * bindings array.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedBackButton backBtn, LiveCoinsView coinsBt, CollectionView collectionOverallInfo,
      LiveGemView gem, CardView playerInfo, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.coinsBt = coinsBt;
    this.collectionOverallInfo = collectionOverallInfo;
    this.gem = gem;
    this.playerInfo = playerInfo;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  public static ActivityCollectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_collection instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is passed unchanged to the library's bind.
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
