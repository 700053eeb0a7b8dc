/*
 * Declares the typed binding for the achievement row layout: final references to the coin and gem
 * counters, gift button, progress bar and title, plus the bindable achievement view model slot.
 * Callers get an instance from the static inflate or bind factories, which build a binding through
 * the data binding runtime and cast it to this type. They then hand it a model through
 * setViewModel, and the subclass pushes the model's values into these views.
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
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.viewmodels.AchievementVM;
import com.lorrolio.seconds.app.shared.views.TextProgressBar;

public abstract class ViewCollectionThemeAchievementBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected AchievementVM mViewModel;

    // ui
    public final TextView achievementCoinCount;
    public final TextView achievementGemCount;
    public final Button achievementGiftBtn;
    public final TextProgressBar achievementProgress;
    public final TextView achievementTitle;

    /**
     * localFieldCount tells the base class how many observable objects this binding may watch; the
     * shown subclass passes 1, for its view model.
     */
    protected ViewCollectionThemeAchievementBinding(Object bindingComponent, View root, int localFieldCount, TextView achievementCoinCount, TextView achievementGemCount, Button achievementGiftBtn, TextProgressBar achievementProgress, TextView achievementTitle) {
        super(bindingComponent, root, localFieldCount);
        this.achievementCoinCount = achievementCoinCount;
        this.achievementGemCount = achievementGemCount;
        this.achievementGiftBtn = achievementGiftBtn;
        this.achievementProgress = achievementProgress;
        this.achievementTitle = achievementTitle;
    }

    /**
     * The subclass both stores the model and schedules a rebind, so assigning mViewModel directly
     * would leave the views showing the old values.
     */
    public abstract void setViewModel(@Nullable AchievementVM viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    @Nullable
    public AchievementVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewCollectionThemeAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCollectionThemeAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates view_collection_theme_achievement under root, attaching it only
        // when attachToRoot is true, and the resulting binding is cast to this type.
        return (ViewCollectionThemeAchievementBinding)inflateInternal(inflater, R.layout.view_collection_theme_achievement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCollectionThemeAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCollectionThemeAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout parameters from a container are not applied to the
        // inflated root; use the root overload when they matter.
        return (ViewCollectionThemeAchievementBinding)inflateInternal(inflater, R.layout.view_collection_theme_achievement, null, false, bindingComponent);
    }
    /**
     * Wraps an already-inflated view of this layout instead of inflating a new one.
     */
    public static ViewCollectionThemeAchievementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCollectionThemeAchievementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id ties the given view to this layout's binding before the cast.
        return (ViewCollectionThemeAchievementBinding)bind(bindingComponent, view, R.layout.view_collection_theme_achievement);
    }
}
