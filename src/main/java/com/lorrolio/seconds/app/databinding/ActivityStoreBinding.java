/*
 * Declares the views of the store layout that have ids, plus the observable StoreVM they show, and
 * leaves setViewModel to a concrete subclass. The static inflate and bind methods create an
 * instance for R.layout.activity_store through ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.store.StoreVM;

public abstract class ActivityStoreBinding extends ViewDataBinding {
    @NonNull
    public final Button btDone;
    @NonNull
    public final ProgressBar imageView;
    @NonNull
    public final FrameLayout progressView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final View userProfile;
    /**
     * Assigned by the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected StoreVM mViewModel;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks; it is passed to the
     * superclass unchanged, along with the views found for the layout.
     */
    protected ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btDone, ProgressBar imageView, FrameLayout progressView,
            RecyclerView recyclerView, TextView subTitle, TextView title, View userProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btDone = btDone;
        this.imageView = imageView;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.subTitle = subTitle;
        this.title = title;
        this.userProfile = userProfile;
    }

    public abstract void setViewModel(@Nullable StoreVM viewModel);

    @Nullable
    public StoreVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
        // deprecated variant, which does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the root view
        // itself.
        return (ActivityStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_store, null, false, component);
    }
    public static ActivityStoreBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; it is expected to come from the activity_store
        // layout, which the layout id passed below names.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
    }
}
