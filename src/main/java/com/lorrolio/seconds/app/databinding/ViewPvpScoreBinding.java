/*
 * Declares the five views of the PvP score layout and the score view-model field, plus static
 * methods that inflate R.layout.view_pvp_score or bind an existing view and return the result as
 * this abstract type. A subclass must implement setViewModel, and callers work only through this
 * type. Inflation and bind go through ViewDataBinding, and the view fields are fixed once in the
 * constructor.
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
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel;
import com.lorrolio.seconds.app.shared.views.TextProgressBar;

public abstract class ViewPvpScoreBinding extends ViewDataBinding {
    @NonNull
    public final TextProgressBar progressBar1;
    @NonNull
    public final TextProgressBar progressBar2;
    @NonNull
    public final TextView tvScore1;
    @NonNull
    public final TextView tvScore2;
    @NonNull
    public final TextView tvScoreCenter;
    @Bindable
    protected PvpScoreViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will watch. The five views
     * arrive already located and are only stored here.
     */
    protected ViewPvpScoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextProgressBar progressBar1,
                                  TextProgressBar progressBar2, TextView tvScore1, TextView tvScore2, TextView tvScoreCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.tvScore1 = tvScore1;
        this.tvScore2 = tvScore2;
        this.tvScoreCenter = tvScoreCenter;
    }

    @Nullable
    public PvpScoreViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PvpScoreViewModel viewModel);

    @NonNull
    public static ViewPvpScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component from DataBindingUtil; attachToRoot decides
        // whether the layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPvpScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewPvpScoreBinding) ViewDataBinding.<ViewPvpScoreBinding>inflateInternal(inflater, R.layout.view_pvp_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPvpScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPvpScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout is inflated detached, with a null parent and attachToRoot set to false, so
        // the caller adds the root view itself.
        return (ViewPvpScoreBinding) ViewDataBinding.<ViewPvpScoreBinding>inflateInternal(inflater, R.layout.view_pvp_score, null, false, bindingComponent);
    }

    public static ViewPvpScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPvpScoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of view_pvp_score, and the binding found for that layout id is
        // cast to this type.
        return (ViewPvpScoreBinding) bind(bindingComponent, view, R.layout.view_pvp_score);
    }
}
