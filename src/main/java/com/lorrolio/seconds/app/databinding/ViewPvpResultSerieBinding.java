/*
 * Declares the ten views and the view-model field of the serie result layout, plus the static
 * methods that inflate R.layout.view_pvp_result_serie or bind an existing view and return the
 * result as this abstract type. A subclass supplies setViewModel and the binding logic. Inflation
 * and bind go through ViewDataBinding, so callers only ever hold this type. The view fields are
 * set once in the constructor and never change after that.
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
import com.lorrolio.seconds.app.pvpresult.PvpResultSerieVM;
import com.lorrolio.seconds.app.shared.views.base.SerieComboBoxView;

public abstract class ViewPvpResultSerieBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundBottomLeft;
    @NonNull
    public final View backgroundBottomRight;
    @NonNull
    public final View backgroundTopLine;
    @NonNull
    public final SerieComboBoxView cbPlayer1;
    @NonNull
    public final SerieComboBoxView cbPlayer2;
    @NonNull
    public final TextView letter;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView theme;
    @NonNull
    public final TextView tvAnswerPlayer1;
    @NonNull
    public final TextView tvAnswerPlayer2;
    @Bindable
    protected PvpResultSerieVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The views arrive already located and are only stored here.
     */
    protected ViewPvpResultSerieBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundBottomLeft, View backgroundBottomRight,
                                        View backgroundTopLine, SerieComboBoxView cbPlayer1, SerieComboBoxView cbPlayer2, TextView letter, View separator,
                                        TextView theme, TextView tvAnswerPlayer1, TextView tvAnswerPlayer2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundBottomLeft = backgroundBottomLeft;
        this.backgroundBottomRight = backgroundBottomRight;
        this.backgroundTopLine = backgroundTopLine;
        this.cbPlayer1 = cbPlayer1;
        this.cbPlayer2 = cbPlayer2;
        this.letter = letter;
        this.separator = separator;
        this.theme = theme;
        this.tvAnswerPlayer1 = tvAnswerPlayer1;
        this.tvAnswerPlayer2 = tvAnswerPlayer2;
    }

    @Nullable
    public PvpResultSerieVM getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation in this document stores the model, registers it in an observable slot,
     * marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable PvpResultSerieVM viewModel);

    @NonNull
    public static ViewPvpResultSerieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default binding component set on DataBindingUtil. attachToRoot
        // decides whether the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPvpResultSerieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewPvpResultSerieBinding) ViewDataBinding.<ViewPvpResultSerieBinding>inflateInternal(inflater, R.layout.view_pvp_result_serie, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPvpResultSerieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPvpResultSerieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent the layout is inflated detached, with a null root and attachToRoot set
        // to false, so the caller must place the root view itself.
        return (ViewPvpResultSerieBinding) ViewDataBinding.<ViewPvpResultSerieBinding>inflateInternal(inflater, R.layout.view_pvp_result_serie, null, false, bindingComponent);
    }

    public static ViewPvpResultSerieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPvpResultSerieBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already be the root of this layout, and the result is cast to this type.
        return (ViewPvpResultSerieBinding) bind(bindingComponent, view, R.layout.view_pvp_result_serie);
    }
}
