/*
 * Gives typed access to the result layout's coin and gem animation views, its fragment container
 * and its profile view, and to a BaseResultActivityVM. inflate and bind pass the activity_result
 * layout id to the data binding runtime, and ActivityResultBindingImpl supplies setViewModel and
 * the updates.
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
import com.lorrolio.seconds.app.result.BaseResultActivityVM;
import com.lorrolio.seconds.app.shared.views.CoinsAnimationView;
import com.lorrolio.seconds.app.shared.views.GemAnimationView;
import com.lorrolio.seconds.app.shared.views.UserProfileView;

/**
 * Base for the activity_result layout binding. The view fields are fixed at construction, and the
 * view model is set through the abstract setViewModel.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
    @NonNull
    public final CoinsAnimationView coinsAnim;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final GemAnimationView jewelAnim;
    @NonNull
    public final UserProfileView userProfile;
    /**
     * Returned by getViewModel; it stays null until setViewModel is called.
     */
    @Bindable
    protected BaseResultActivityVM mViewModel;

    /**
     * _localFieldCount sizes the runtime's table of observed objects; each view is kept in the
     * final field of the same name.
     */
    protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoinsAnimationView coinsAnim, FrameLayout fragmentContainer, GemAnimationView jewelAnim,
            UserProfileView userProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinsAnim = coinsAnim;
        this.fragmentContainer = fragmentContainer;
        this.jewelAnim = jewelAnim;
        this.userProfile = userProfile;
    }

    /**
     * Declared abstract so the implementation can register for the model's changes when the model
     * is set.
     */
    public abstract void setViewModel(@Nullable BaseResultActivityVM viewModel);

    @Nullable
    public BaseResultActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When a root is given, the inflated view takes its layout params from it, and
        // attachToRoot decides whether the view is also added to it.
        return (ActivityResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_result, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no layout params derived
        // from a parent.
        return (ActivityResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_result, null, false, component);
    }
    public static ActivityResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_result.
        return (ActivityResultBinding)bind(component, view, R.layout.activity_result);
    }
}
