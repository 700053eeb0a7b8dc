/*
 * Declares the views of the PvP player photo layout (gem, guideline, Facebook icon, photo and
 * ring) and holds a bindable PvpPlayerPhotoViewModel. Static factories inflate or bind the
 * view_pvp_player_photo layout through the data binding library, using either a given component or
 * the default one, and cast the result to this type. A subclass must supply setViewModel, which
 * stores the model and schedules a rebind.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel;
import com.lorrolio.seconds.app.shared.views.LiveGemView;

public abstract class ViewPvpPlayerPhotoBinding extends ViewDataBinding {
    @NonNull
    public final LiveGemView gem;
    @NonNull
    public final Guideline guidelineIcons;
    @NonNull
    public final ImageView ivFacebookIcon;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final View photoRing;
    /**
     * Set by the subclass's setViewModel; getViewModel only returns it and may return null before
     * a model is set.
     */
    @Bindable
    protected PvpPlayerPhotoViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed-object slots the subclass uses; the five views
     * arrive already resolved from the inflated layout.
     */
    protected ViewPvpPlayerPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, LiveGemView gem,
                                        Guideline guidelineIcons, ImageView ivFacebookIcon, ImageView ivPhoto, View photoRing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gem = gem;
        this.guidelineIcons = guidelineIcons;
        this.ivFacebookIcon = ivFacebookIcon;
        this.ivPhoto = ivPhoto;
        this.photoRing = photoRing;
    }

    public abstract void setViewModel(@Nullable PvpPlayerPhotoViewModel viewModel);

    @Nullable
    public PvpPlayerPhotoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ViewPvpPlayerPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPvpPlayerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPvpPlayerPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root view gets no layout params from a
        // parent.
        return (ViewPvpPlayerPhotoBinding)inflateInternal(inflater, R.layout.view_pvp_player_photo, (ViewGroup)null, false, component);
    }

    /**
     * The view must be the root of a view_pvp_player_photo layout, or the cast in the two-argument
     * overload fails.
     */
    public static ViewPvpPlayerPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPvpPlayerPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding the library creates, and the cast assumes that binding
        // extends this class.
        return (ViewPvpPlayerPhotoBinding)inflateInternal(inflater, R.layout.view_pvp_player_photo, root, attachToRoot, component);
    }

    @Deprecated
    public static ViewPvpPlayerPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPvpPlayerPhotoBinding)bind(component, view, R.layout.view_pvp_player_photo);
    }
}
