/*
 * Declares the typed handle for the view_pvp_vs_players layout: five non-null view fields, the
 * bindable PvpVsPlayersViewModel, and static inflate and bind factories that pass that layout id
 * to ViewDataBinding. Setting the model and the update logic are left to a subclass through the
 * abstract setViewModel.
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
import com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel;
import com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto;

public abstract class ViewPvpVsPlayersBinding extends android.databinding.ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
     * set.
     */
    @Bindable
    protected PvpVsPlayersViewModel mViewModel;
    @NonNull
    public final PvpPlayerPhoto photoPlayer1;
    @NonNull
    public final PvpPlayerPhoto photoPlayer2;
    @NonNull
    public final TextView tvPlayer1Name;
    @NonNull
    public final TextView tvPlayer2Name;
    @NonNull
    public final TextView tvVs;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
     * will register.
     */
    protected ViewPvpVsPlayersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PvpPlayerPhoto photoPlayer1
        , PvpPlayerPhoto photoPlayer2
        , TextView tvPlayer1Name
        , TextView tvPlayer2Name
        , TextView tvVs
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoPlayer1 = photoPlayer1;
        this.photoPlayer2 = photoPlayer2;
        this.tvPlayer1Name = tvPlayer1Name;
        this.tvPlayer2Name = tvPlayer2Name;
        this.tvVs = tvVs;
    }
    public abstract void setViewModel(@Nullable PvpVsPlayersViewModel viewModel);

    @Nullable
    public PvpVsPlayersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewPvpVsPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPvpVsPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ViewPvpVsPlayersBinding)android.databinding.ViewDataBinding.<ViewPvpVsPlayersBinding>inflateInternal(inflater, R.layout.view_pvp_vs_players, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPvpVsPlayersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPvpVsPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is not attached and its root element gets no
        // parent-derived layout parameters.
        return (ViewPvpVsPlayersBinding)android.databinding.ViewDataBinding.<ViewPvpVsPlayersBinding>inflateInternal(inflater, R.layout.view_pvp_vs_players, null, false, component);
    }
    /**
     * Binds a view already inflated from view_pvp_vs_players instead of inflating a new one.
     */
    public static ViewPvpVsPlayersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPvpVsPlayersBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPvpVsPlayersBinding)bind(component, view, R.layout.view_pvp_vs_players);
    }
}
