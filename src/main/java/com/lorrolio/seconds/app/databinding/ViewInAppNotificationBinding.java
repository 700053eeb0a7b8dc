/*
 * Declares the views of the in-app notification layout, which are body, title, call-to-action
 * text, photo and the root card, along with a ViewInAppNotificationVM slot. Static inflate and
 * bind helpers create or wrap view_in_app_notification and return it as this type, using the
 * default binding component unless one is passed in. The subclass supplies setViewModel and pushes
 * values into these views.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM;

public abstract class ViewInAppNotificationBinding extends ViewDataBinding {
    /**
     * The five views are set once in the constructor from the subclass's array of mapped views.
     */
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView cta;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final TextView title;
    @NonNull
    public final CardView userProfileContainer;

    /**
     * Returned by getViewModel; the subclass's setViewModel writes it and also registers it for
     * change notices.
     */
    @Bindable
    protected ViewInAppNotificationVM mViewModel;

    protected ViewInAppNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView body
        , TextView cta
        , ImageView ivPhoto
        , TextView title
        , CardView userProfileContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.cta = cta;
        this.ivPhoto = ivPhoto;
        this.title = title;
        this.userProfileContainer = userProfileContainer;
    }
    public abstract void setViewModel(@Nullable ViewInAppNotificationVM viewModel);

    @Nullable
    public ViewInAppNotificationVM getViewModel() {
        return mViewModel;
    }

    /**
     * The parent supplies layout parameters and, when attachToRoot is true, receives the inflated
     * view.
     */
    @NonNull
    public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewInAppNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_in_app_notification, root, attachToRoot, component);
    }
    @NonNull
    public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant that takes an explicit component; the view is inflated with no parent and is not
     * attached.
     */
    @Deprecated
    @NonNull
    public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewInAppNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_in_app_notification, null, false, component);
    }
    public static ViewInAppNotificationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding associated with the view for view_in_app_notification to this type.
     */
    @Deprecated
    public static ViewInAppNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewInAppNotificationBinding)bind(component, view, R.layout.view_in_app_notification);
    }
}
