/*
 * Declares the typed handle for the view_result_native layout. It exposes a call-to-action Button,
 * a headline TextView and an ImageView as non-null fields, plus a bindable MediationNativeAdVM and
 * static inflate and bind factories that pass that layout id to ViewDataBinding. Pushing model
 * values into the views is left to a subclass through the abstract setViewModel.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM;

public abstract class ViewResultNativeBinding extends android.databinding.ViewDataBinding {
    /**
     * Set by the subclass's setViewModel; getViewModel returns it, null until a model is set.
     */
    @Bindable
    protected MediationNativeAdVM mViewModel;
    @NonNull
    public final Button callToAction;
    @NonNull
    public final TextView headLine;
    @NonNull
    public final ImageView image;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ViewResultNativeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button callToAction
        , TextView headLine
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callToAction = callToAction;
        this.headLine = headLine;
        this.image = image;
    }
    public abstract void setViewModel(@Nullable MediationNativeAdVM viewModel);

    @Nullable
    public MediationNativeAdVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewResultNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewResultNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The four-argument form lets a caller supply its own binding component instead of the
        // default.
        return (ViewResultNativeBinding)android.databinding.ViewDataBinding.<ViewResultNativeBinding>inflateInternal(inflater, R.layout.view_result_native, root, attachToRoot, component);
    }
    @NonNull
    public static ViewResultNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewResultNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent: the view is not attached and gets no parent-derived layout
        // parameters.
        return (ViewResultNativeBinding)android.databinding.ViewDataBinding.<ViewResultNativeBinding>inflateInternal(inflater, R.layout.view_result_native, null, false, component);
    }
    /**
     * Wraps an already-inflated view_result_native view using the default component.
     */
    public static ViewResultNativeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewResultNativeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewResultNativeBinding)bind(component, view, R.layout.view_result_native);
    }
}
