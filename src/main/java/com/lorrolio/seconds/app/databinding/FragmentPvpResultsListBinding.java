/*
 * Declares the typed binding for fragment_pvp_results_list. It exposes public handles to the
 * continue button, the native ad container, the players-versus view, the reward button, the
 * results list, the score summary and the "vs" label, plus a bindable PvpResultFragmentVM set by a
 * concrete subclass. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with this layout id. Those without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM;
import com.lorrolio.seconds.app.pvpresult.PvpScoreView;
import com.lorrolio.seconds.app.result.PvpResultAdVideoView;
import com.lorrolio.seconds.app.shared.views.PvpVsPlayersView;

public abstract class FragmentPvpResultsListBinding extends ViewDataBinding {
    @NonNull
    public final Button btContinue;
    @NonNull
    public final FrameLayout nativeAd;
    @NonNull
    public final PvpVsPlayersView pvpVsPlayers;
    @NonNull
    public final PvpResultAdVideoView rewardButton;
    @NonNull
    public final RecyclerView rvPvpResults;
    @NonNull
    public final PvpScoreView scoreSummary;
    @NonNull
    public final TextView tvVs;
    /**
     * Assigned by the subclass's setViewModel. getViewModel returns null until then.
     */
    @Bindable
    protected PvpResultFragmentVM mViewModel;

    /**
     * The seven views are handed in already located in the inflated tree and stored as final
     * fields. _localFieldCount goes to the base class as the number of observed slots.
     */
    protected FragmentPvpResultsListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btContinue, FrameLayout nativeAd, PvpVsPlayersView pvpVsPlayers, PvpResultAdVideoView rewardButton, RecyclerView rvPvpResults, PvpScoreView scoreSummary, TextView tvVs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btContinue = btContinue;
        this.nativeAd = nativeAd;
        this.pvpVsPlayers = pvpVsPlayers;
        this.rewardButton = rewardButton;
        this.rvPvpResults = rvPvpResults;
        this.scoreSummary = scoreSummary;
        this.tvVs = tvVs;
    }

    /**
     * Each subclass stores the view model and schedules a rebind so the views pick up its values.
     */
    public abstract void setViewModel(@Nullable PvpResultFragmentVM viewModel);

    @Nullable
    public PvpResultFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPvpResultsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static FragmentPvpResultsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is typed through the generic argument as the binding registered for
        // R.layout.fragment_pvp_results_list.
        return ViewDataBinding.<FragmentPvpResultsListBinding>inflateInternal(inflater, R.layout.fragment_pvp_results_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPvpResultsListBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentPvpResultsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached; the caller must add it to a
        // hierarchy.
        return ViewDataBinding.<FragmentPvpResultsListBinding>inflateInternal(inflater, R.layout.fragment_pvp_results_list, null, false, component);
    }

    public static FragmentPvpResultsListBinding bind(@NonNull View view) {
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
    public static FragmentPvpResultsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view should be the root of a fragment_pvp_results_list layout for the cast to
        // succeed.
        return (FragmentPvpResultsListBinding)bind(component, view, R.layout.fragment_pvp_results_list);
    }
}
