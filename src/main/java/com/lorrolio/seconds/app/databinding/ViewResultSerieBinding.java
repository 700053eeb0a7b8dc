/*
 * Declares the typed handle for the view_result_serie layout. It exposes eight non-null views:
 * five TextViews for combo, letter, points, response and theme, and three plain Views for the
 * combo container, an overlay and a separator. It also holds a bindable ResultSerieVM and static
 * inflate and bind factories keyed to that layout id. Setting the model and updating the views are
 * left to a subclass through the abstract setViewModel.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.result.ResultSerieVM;

public abstract class ViewResultSerieBinding extends android.databinding.ViewDataBinding {
    /**
     * Filled by the subclass's setViewModel; getViewModel returns it and is null before then.
     */
    @Bindable
    protected ResultSerieVM mViewModel;
    @NonNull
    public final TextView combo;
    /**
     * Typed only as View, so callers get nothing beyond View methods without a cast; the same
     * holds for overlay and separator.
     */
    @NonNull
    public final View containerCombo;
    @NonNull
    public final TextView letter;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView points;
    @NonNull
    public final TextView response;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView theme;

    /**
     * Views arrive in alphabetical field order; _localFieldCount goes to ViewDataBinding as the
     * subclass's observable slot count.
     */
    protected ViewResultSerieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView combo
        , View containerCombo
        , TextView letter
        , View overlay
        , TextView points
        , TextView response
        , View separator
        , TextView theme
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.combo = combo;
        this.containerCombo = containerCombo;
        this.letter = letter;
        this.overlay = overlay;
        this.points = points;
        this.response = response;
        this.separator = separator;
        this.theme = theme;
    }
    public abstract void setViewModel(@Nullable ResultSerieVM viewModel);

    @Nullable
    public ResultSerieVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewResultSerieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewResultSerieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // parameters.
        return (ViewResultSerieBinding)android.databinding.ViewDataBinding.<ViewResultSerieBinding>inflateInternal(inflater, R.layout.view_result_serie, root, attachToRoot, component);
    }
    @NonNull
    public static ViewResultSerieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewResultSerieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view stays detached and gets no parent-derived layout parameters.
        return (ViewResultSerieBinding)android.databinding.ViewDataBinding.<ViewResultSerieBinding>inflateInternal(inflater, R.layout.view_result_serie, null, false, component);
    }
    public static ViewResultSerieBinding bind(@NonNull View view) {
        // Binds a view already inflated from view_result_serie instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewResultSerieBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewResultSerieBinding)bind(component, view, R.layout.view_result_serie);
    }
}
