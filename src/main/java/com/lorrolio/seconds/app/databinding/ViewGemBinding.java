/*
 * Declares the gem image and level text of the gem layout together with a LiveGemVM slot. Static
 * factories inflate or bind that layout and cast the result to this type. The subclass fills the
 * fields through the constructor and implements setViewModel and the flow of values between the
 * view model and the views.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM;

public abstract class ViewGemBinding extends ViewDataBinding {
    /**
     * gem gets no bound expression in the subclass, while level carries the displayed value in
     * both directions.
     */
    @NonNull
    public final ImageView gem;
    @NonNull
    public final TextView level;

    @Bindable
    protected LiveGemVM mViewModel;

    protected ViewGemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView gem
        , TextView level
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gem = gem;
        this.level = level;
    }
    /**
     * The subclass stores the view model, registers it for change notices and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable LiveGemVM viewModel);

    @Nullable
    public LiveGemVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewGemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_gem, root, attachToRoot, component);
    }
    /**
     * Inflates detached with the default component, so the caller must attach the root view
     * itself.
     */
    @NonNull
    public static ViewGemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewGemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewGemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_gem, null, false, component);
    }
    /**
     * Wraps an existing view from view_gem using the default component.
     */
    public static ViewGemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewGemBinding)bind(component, view, R.layout.view_gem);
    }
}
