/*
 * Declares the typed binding for fragment_pvp_opponents. It exposes public handles to the new-game
 * text view, the Lottie loader and the games list, plus a bindable PvpOpponentsFragmentVM that a
 * concrete subclass assigns in setViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM;

public abstract class FragmentPvpOpponentsBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonNewGame;
    @NonNull
    public final LottieAnimationView lottieLoader;
    @NonNull
    public final RecyclerView rvGames;
    /**
     * Written by the subclass's setViewModel. It stays null until a view model is set, which is
     * what getViewModel returns before then.
     */
    @Bindable
    protected PvpOpponentsFragmentVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observed slots the subclass uses. The three
     * views arrive already located in the inflated tree.
     */
    protected FragmentPvpOpponentsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonNewGame, LottieAnimationView lottieLoader, RecyclerView rvGames) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNewGame = buttonNewGame;
        this.lottieLoader = lottieLoader;
        this.rvGames = rvGames;
    }

    public abstract void setViewModel(@Nullable PvpOpponentsFragmentVM viewModel);

    @Nullable
    public PvpOpponentsFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPvpOpponentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * <p>This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     *
     */
    @Deprecated
    @NonNull
    public static FragmentPvpOpponentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast comes from the type parameter, so the result is the binding class registered
        // for R.layout.fragment_pvp_opponents.
        return ViewDataBinding.<FragmentPvpOpponentsBinding>inflateInternal(inflater, R.layout.fragment_pvp_opponents, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPvpOpponentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * <p>This method is deprecated. Use {@link #inflate(LayoutInflater)} instead.
     *
     */
    @Deprecated
    @NonNull
    public static FragmentPvpOpponentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached, and the root element's
        // layout parameters get no parent to be resolved against.
        return ViewDataBinding.<FragmentPvpOpponentsBinding>inflateInternal(inflater, R.layout.fragment_pvp_opponents, null, false, component);
    }

    public static FragmentPvpOpponentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * <p>This method is deprecated. Use {@link #bind(View)} instead.
     *
     */
    @Deprecated
    public static FragmentPvpOpponentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a fragment_pvp_opponents layout for the cast to this type
        // to hold.
        return (FragmentPvpOpponentsBinding)bind(component, view, R.layout.fragment_pvp_opponents);
    }
}
