/*
 * Declares the view references and the view model slot for the combo box layout, plus static
 * helpers that inflate or bind that layout and return it as this type. A concrete subclass
 * supplies setViewModel and the binding logic, and callers work through the public fields,
 * getViewModel and these factories.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.result.ResultSerieVM;

public abstract class ViewComboBoxBinding extends ViewDataBinding {
    /**
     * The three views are passed in by the subclass constructor and stay fixed for the life of the
     * binding.
     */
    @NonNull
    public final TextView combo;
    @NonNull
    public final View containerCombo;
    @NonNull
    public final TextView points;

    /**
     * Kept here so getViewModel can return it; the subclass's setViewModel is what writes it.
     */
    @Bindable
    protected ResultSerieVM mViewModel;

    protected ViewComboBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView combo
        , View containerCombo
        , TextView points
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.combo = combo;
        this.containerCombo = containerCombo;
        this.points = points;
    }
    public abstract void setViewModel(@Nullable ResultSerieVM viewModel);

    @Nullable
    public ResultSerieVM getViewModel() {
        return mViewModel;
    }

    /**
     * Same as the four-argument inflate but uses the default binding component.
     */
    @NonNull
    public static ViewComboBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.view_combo_box through inflateInternal with the given component and casts
     * the result to this type.
     */
    @Deprecated
    @NonNull
    public static ViewComboBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewComboBoxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_combo_box, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewComboBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated detached and the caller must
        // add the root view somewhere.
        return (ViewComboBoxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_combo_box, null, false, component);
    }
    /**
     * Wraps a view already inflated from view_combo_box instead of inflating a new one.
     */
    public static ViewComboBoxBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboBoxBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewComboBoxBinding)bind(component, view, R.layout.view_combo_box);
    }
}
