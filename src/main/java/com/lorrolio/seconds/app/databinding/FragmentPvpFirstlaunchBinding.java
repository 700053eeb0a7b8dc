/*
 * Declares the first-launch PvP layout's binding base: public final references to its title and
 * "or" text views, a nested BtnFacebookBinding for the included button layout, and the bindable
 * PvpFirstLaunchVM. Static inflate and bind overloads all target
 * R.layout.fragment_pvp_firstlaunch, and the overloads without a component argument forward
 * DataBindingUtil's default component. A subclass supplies setViewModel, while getViewModel
 * returns the stored field.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM;

public abstract class FragmentPvpFirstlaunchBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected PvpFirstLaunchVM mViewModel;
    @NonNull
    public final BtnFacebookBinding btFacebook;
    @NonNull
    public final TextView or;
    @NonNull
    public final TextView title;

    protected FragmentPvpFirstlaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BtnFacebookBinding btFacebook
        , TextView or
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFacebook = btFacebook;
        // Registers the included button binding with this one so that it is bound together with
        // the parent rather than on its own.
        setContainedBinding(this.btFacebook);
        this.or = or;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable PvpFirstLaunchVM viewModel);

    @Nullable
    public PvpFirstLaunchVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPvpFirstlaunchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; when attachToRoot is true the new view is added to
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPvpFirstlaunchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPvpFirstlaunchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pvp_firstlaunch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPvpFirstlaunchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPvpFirstlaunchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached; the caller adds the returned root view itself.
        return (FragmentPvpFirstlaunchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pvp_firstlaunch, null, false, bindingComponent);
    }
    public static FragmentPvpFirstlaunchBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPvpFirstlaunchBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast only holds when the view was inflated from fragment_pvp_firstlaunch.
        return (FragmentPvpFirstlaunchBinding)bind(bindingComponent, view, R.layout.fragment_pvp_firstlaunch);
    }
}
