/*
 * Declares the typed binding for a collection theme row: final references to its chevron icon,
 * gift label, progress bar and title, plus the bindable theme view model slot. The static inflate
 * and bind factories build a binding for view_collection_theme and cast it to this type.
 * setViewModel, implemented in the subclass, stores the model and schedules the pass that fills
 * these views.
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
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM;
import com.lorrolio.seconds.app.shared.views.TextProgressBar;

public abstract class ViewCollectionThemeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CollectionThemeVM mViewModel;

    // ui
    public final ImageView themeChevron;
    public final TextView themeGiftLabel;
    public final TextProgressBar themeProgress;
    public final TextView themeTitle;

    /**
     * The shown subclass passes 0 for localFieldCount, so no model property is observed and the
     * views refresh only when a model is set or all bindings are invalidated.
     */
    protected ViewCollectionThemeBinding(Object bindingComponent, View root, int localFieldCount, ImageView themeChevron, TextView themeGiftLabel, TextProgressBar themeProgress, TextView themeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.themeChevron = themeChevron;
        this.themeGiftLabel = themeGiftLabel;
        this.themeProgress = themeProgress;
        this.themeTitle = themeTitle;
    }

    /**
     * Implementations must store the model and request a rebind; getViewModel reads the stored
     * value back.
     */
    public abstract void setViewModel(@Nullable CollectionThemeVM viewModel);

    /**
     * Null until a model is set.
     */
    @Nullable
    public CollectionThemeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewCollectionThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCollectionThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates view_collection_theme, attaching it to root only when attachToRoot is true, and
        // casts the resulting binding to this type.
        return (ViewCollectionThemeBinding)inflateInternal(inflater, R.layout.view_collection_theme, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCollectionThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCollectionThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout parameters from a container are not applied to the root.
        return (ViewCollectionThemeBinding)inflateInternal(inflater, R.layout.view_collection_theme, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view of this layout rather than inflating a new one.
     */
    public static ViewCollectionThemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCollectionThemeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewCollectionThemeBinding)bind(bindingComponent, view, R.layout.view_collection_theme);
    }
}
