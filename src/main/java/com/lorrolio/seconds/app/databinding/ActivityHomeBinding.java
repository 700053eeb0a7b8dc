/*
 * Gives typed access to the home layout's fragment container, its profile view and a HomeVM. The
 * static inflate and bind helpers all pass the activity_home layout id to the data binding runtime
 * and cast the result, and ActivityHomeBindingImpl supplies setViewModel and the view updates.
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
import android.widget.FrameLayout;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.home.HomeVM;
import com.lorrolio.seconds.app.shared.views.UserProfileView;

/**
 * Base for the activity_home layout binding. The view fields are fixed at construction, and the
 * view model is set through the abstract setViewModel.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final UserProfileView userProfile;
    /**
     * Returned by getViewModel; it stays null until setViewModel is called.
     */
    @Bindable
    protected HomeVM mViewModel;

    /**
     * _localFieldCount sizes the runtime's table of observed objects, and the two views are stored
     * unchanged.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragmentContainer, UserProfileView userProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.userProfile = userProfile;
    }

    /**
     * The implementation both stores the model and moves the change observer to it, so callers go
     * through this method instead of writing mViewModel.
     */
    public abstract void setViewModel(@Nullable HomeVM viewModel);

    @Nullable
    public HomeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in whatever default component DataBindingUtil holds and defers to the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return (ActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, component);
    }
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, which must come from activity_home for the cast to hold.
        return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
    }
}
