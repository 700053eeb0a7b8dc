/*
 * Declares the binding type for the view_store_product layout. It holds the four exposed views and
 * the StoreProductVM variable, and offers static factories. The inflate variants inflate
 * R.layout.view_store_product through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to the subclass, which stores the
 * value in mViewModel for getViewModel to return.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewStoreProductBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView header;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.Button inapp;
    // variables
    @Bindable
    protected com.lorrolio.seconds.app.store.StoreProductVM mViewModel;

    /**
     * _localFieldCount sets how many observable slots the base class tracks for change
     * notifications.
     */
    protected ViewStoreProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , android.widget.TextView header
        , android.widget.ImageView imageView
        , android.widget.Button inapp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.header = header;
        this.imageView = imageView;
        this.inapp = inapp;
    }
    public abstract void setViewModel(@Nullable com.lorrolio.seconds.app.store.StoreProductVM viewModel);
    @Nullable
    public com.lorrolio.seconds.app.store.StoreProductVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewStoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, LayoutInflater uses root only for layout
        // params and does not add the view to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewStoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Marked deprecated but still the path the non-deprecated overload above delegates to.
        return (ViewStoreProductBinding)ViewDataBinding.inflateInternal(inflater, com.lorrolio.seconds.app.R.layout.view_store_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewStoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false, so the inflated view has no parent and no parent layout
        // params.
        return (ViewStoreProductBinding)ViewDataBinding.inflateInternal(inflater, com.lorrolio.seconds.app.R.layout.view_store_product, null, false, bindingComponent);
    }
    public static ViewStoreProductBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStoreProductBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view by this layout's id rather than inflating
        // anything.
        return (ViewStoreProductBinding)bind(bindingComponent, view, com.lorrolio.seconds.app.R.layout.view_store_product);
    }
}
