/*
 * Declares the seven views of the PvP opponent row and the bindable view model field, and supplies
 * static factories that inflate or bind the view_pvp_opponent layout. Each factory hands off to
 * the data binding library with a component, either a given one or DataBindingUtil's default. The
 * result is cast to this type, so the layout must map to a subclass that implements setViewModel.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM;

public abstract class ViewPvpOpponentBinding extends ViewDataBinding {
    @NonNull
    public final View btActionBackground;
    @NonNull
    public final TextView btActionText;
    @NonNull
    public final ImageView ivFacebookIcon;
    @NonNull
    public final ImageView ivOpponentAvatar;
    @NonNull
    public final ImageView ivTimer;
    @NonNull
    public final TextView tvOpponentName;
    @NonNull
    public final TextView tvTimerInfo;
    /**
     * Written by the subclass's setViewModel and read back through getViewModel.
     */
    @Bindable
    protected PvpOpponentVM mViewModel;

    /**
     * _localFieldCount is the number of observed-object slots the subclass needs; the views come
     * in already resolved from the inflated layout.
     */
    protected ViewPvpOpponentBinding(Object _bindingComponent, View _root, int _localFieldCount, View btActionBackground,
                                     TextView btActionText, ImageView ivFacebookIcon, ImageView ivOpponentAvatar,
                                     ImageView ivTimer, TextView tvOpponentName, TextView tvTimerInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btActionBackground = btActionBackground;
        this.btActionText = btActionText;
        this.ivFacebookIcon = ivFacebookIcon;
        this.ivOpponentAvatar = ivOpponentAvatar;
        this.ivTimer = ivTimer;
        this.tvOpponentName = tvOpponentName;
        this.tvTimerInfo = tvTimerInfo;
    }

    /**
     * Implementations store the model, register it for change notices and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PvpOpponentVM viewModel);

    @Nullable
    public PvpOpponentVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component, so the layout's binding adapters are resolved without a custom
     * DataBindingComponent.
     */
    @NonNull
    public static ViewPvpOpponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPvpOpponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPvpOpponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the layout root gets no layout params from a
        // parent.
        return (ViewPvpOpponentBinding)inflateInternal(inflater, R.layout.view_pvp_opponent, (ViewGroup)null, false, component);
    }

    /**
     * The view must be the root of a view_pvp_opponent layout, or the cast in the two-argument
     * overload fails.
     */
    public static ViewPvpOpponentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPvpOpponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return (ViewPvpOpponentBinding)inflateInternal(inflater, R.layout.view_pvp_opponent, root, attachToRoot, component);
    }

    @Deprecated
    public static ViewPvpOpponentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPvpOpponentBinding)bind(component, view, R.layout.view_pvp_opponent);
    }
}
