/*
 * Declares the typed view fields and the bindable PvpRewardVM for the fragment_pvp_reward layout.
 * Static factories inflate or bind that layout and return the binding as this type. A subclass
 * fills the final view fields through the protected constructor and supplies setViewModel. The
 * overloads that take no component fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads that take one explicitly.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;

public abstract class FragmentPvpRewardBinding extends android.databinding.ViewDataBinding{


    /**
     * Held as TextView, not Button as on the results list, so only TextView and View methods
     * apply.
     */
    @NonNull
    public final android.widget.TextView btContinue;
    @NonNull
    public final android.widget.TextView btReplay;
    @NonNull
    public final android.widget.TextView btRevenge;
    @NonNull
    public final android.widget.TextView btShare;
    @NonNull
    public final android.widget.ImageView coinRewardImage;
    @NonNull
    public final android.widget.TextView coinText;
    @NonNull
    public final android.widget.TextView gemText;
    /**
     * Overlay container, Lottie view and title are set once through the constructor, like every
     * view field here.
     */
    @NonNull
        public final ConstraintLayout overlayContainer;
    @NonNull
        public final LottieAnimationView overlayLottie;
    @NonNull
        public final android.widget.TextView overlayTitle;
    @NonNull
    public final com.lorrolio.seconds.app.pvpresult.PvpScoreView pvpScore;
    @NonNull
    public final com.lorrolio.seconds.app.shared.views.PvpVsPlayersView pvpVsPlayers;
    /**
     * Typed as PvpRewardAdVideoView, a different class from the PvpResultAdVideoView on the
     * results list binding.
     */
    @NonNull
    public final com.lorrolio.seconds.app.result.PvpRewardAdVideoView rewardButton;
    @NonNull
    public final android.widget.ImageView rewardImage;
    @NonNull
    public final android.widget.ImageView rewardLostImage;
    @NonNull
    public final android.widget.LinearLayout roundedCoins;
    @NonNull
    public final android.widget.LinearLayout roundedGem;
    @NonNull
        public final android.widget.TextView tvCombo;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvScoreDetail;
    /**
     * Typed as a bare View, so text or image methods need a cast.
     */
    @NonNull
    public final android.view.View viewCenterBackground;
    @Bindable
    protected com.lorrolio.seconds.app.pvprewards.PvpRewardVM mViewModel;
    /**
     * Stores each argument as-is in the matching final field; _localFieldCount tells
     * ViewDataBinding how many observer slots to keep for registrations.
     */
    protected FragmentPvpRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btContinue
        , android.widget.TextView btReplay
        , android.widget.TextView btRevenge
        , android.widget.TextView btShare
        , android.widget.ImageView coinRewardImage
        , android.widget.TextView coinText
        , android.widget.TextView gemText
        , ConstraintLayout overlayContainer
        , LottieAnimationView overlayLottie
        , android.widget.TextView overlayTitle
        , com.lorrolio.seconds.app.pvpresult.PvpScoreView pvpScore
        , com.lorrolio.seconds.app.shared.views.PvpVsPlayersView pvpVsPlayers
        , com.lorrolio.seconds.app.result.PvpRewardAdVideoView rewardButton
        , android.widget.ImageView rewardImage
        , android.widget.ImageView rewardLostImage
        , android.widget.LinearLayout roundedCoins
        , android.widget.LinearLayout roundedGem
        , android.widget.TextView tvCombo
        , android.widget.TextView tvMessage
        , android.widget.TextView tvScoreDetail
        , android.view.View viewCenterBackground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btContinue = btContinue;
        this.btReplay = btReplay;
        this.btRevenge = btRevenge;
        this.btShare = btShare;
        this.coinRewardImage = coinRewardImage;
        this.coinText = coinText;
        this.gemText = gemText;
        this.overlayContainer = overlayContainer;
        this.overlayLottie = overlayLottie;
        this.overlayTitle = overlayTitle;
        this.pvpScore = pvpScore;
        this.pvpVsPlayers = pvpVsPlayers;
        this.rewardButton = rewardButton;
        this.rewardImage = rewardImage;
        this.rewardLostImage = rewardLostImage;
        this.roundedCoins = roundedCoins;
        this.roundedGem = roundedGem;
        this.tvCombo = tvCombo;
        this.tvMessage = tvMessage;
        this.tvScoreDetail = tvScoreDetail;
        this.viewCenterBackground = viewCenterBackground;
    }
    /**
     * Implementations store the model, register for its changes and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel);
    @Nullable
    public com.lorrolio.seconds.app.pvprewards.PvpRewardVM getViewModel() {
        return mViewModel;
    }
    /**
     * attachToRoot decides whether the inflated view is added to root.
     */
    @NonNull
    public static FragmentPvpRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so layout params a parent would provide are
     * not applied to the root view.
     */
    @NonNull
    public static FragmentPvpRewardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentPvpRewardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPvpRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_pvp_reward and returns the binding created
        // for it, typed as this class.
        return android.databinding.ViewDataBinding.<FragmentPvpRewardBinding>inflateInternal(inflater, R.layout.fragment_pvp_reward, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentPvpRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<FragmentPvpRewardBinding>inflateInternal(inflater, R.layout.fragment_pvp_reward, null, false, component);
    }
    @Deprecated
    public static FragmentPvpRewardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for view using this layout id and casts the result to this class.
        return (FragmentPvpRewardBinding)bind(component, view, R.layout.fragment_pvp_reward);
    }
}
