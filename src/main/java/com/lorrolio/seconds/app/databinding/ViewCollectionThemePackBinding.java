/*
 * Declares the typed binding for a theme pack layout: final references to its LiveGemView and its
 * themes RecyclerView, plus the bindable pack view model slot. The static inflate and bind
 * factories build a binding for view_collection_theme_pack and cast it to this type. setViewModel
 * is left abstract, for a subclass to store the model and fill the views.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemePackVM;
import com.lorrolio.seconds.app.shared.views.LiveGemView;

public abstract class ViewCollectionThemePackBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CollectionThemePackVM mViewModel;

    // ui
    public final LiveGemView themePackLevelRequiredGem;
    /**
     * Exposed to callers; nothing here sets an adapter or layout manager on it.
     */
    public final RecyclerView themesRecyclerView;

    /**
     * localFieldCount is passed to the base class unchanged; it sets how many observed objects the
     * binding can track.
     */
    protected ViewCollectionThemePackBinding(Object bindingComponent, View root, int localFieldCount, LiveGemView themePackLevelRequiredGem, RecyclerView themesRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.themePackLevelRequiredGem = themePackLevelRequiredGem;
        this.themesRecyclerView = themesRecyclerView;
    }

    /**
     * Concrete bindings store the model and schedule a rebind; getViewModel returns what was
     * stored.
     */
    public abstract void setViewModel(@Nullable CollectionThemePackVM viewModel);

    /**
     * Null until setViewModel runs.
     */
    @Nullable
    public CollectionThemePackVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewCollectionThemePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCollectionThemePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates view_collection_theme_pack under root, attaching it only when attachToRoot is
        // true.
        return (ViewCollectionThemePackBinding)inflateInternal(inflater, R.layout.view_collection_theme_pack, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCollectionThemePackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCollectionThemePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout parameters from a container are not applied.
        return (ViewCollectionThemePackBinding)inflateInternal(inflater, R.layout.view_collection_theme_pack, null, false, bindingComponent);
    }
    /**
     * Builds a binding over an existing view of this layout rather than inflating one.
     */
    public static ViewCollectionThemePackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCollectionThemePackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Explicit-component form behind bind(View); the layout id ties the view to this layout's
        // binding before the cast.
        return (ViewCollectionThemePackBinding)bind(bindingComponent, view, R.layout.view_collection_theme_pack);
    }
}
