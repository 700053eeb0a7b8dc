/*
 * Connects the fragment_pvp_reward views to a PvpRewardVM. Texts and visibility flags come from
 * the view model's getters, the score LiveData value goes to pvpScore, and four buttons forward
 * clicks to revenge, replay, levelOrHome and onShareClick. Setters and change callbacks only set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings takes and
 * clears those bits, then tests masks so it refreshes only the groups of views tied to them.
 * Replacing the model or calling invalidateAll refreshes almost everything. A notification for
 * property 43 or 7 touches only the continue button's enabled state or the gem text.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;

public class FragmentPvpRewardBindingImpl extends FragmentPvpRewardBinding implements OnClickListener.Listener {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are mapped by id to slots 16 to 21; slots 1 to 15 are
     * found through their binding tags, and slot 0 is the root FrameLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_center_background, 16);
        sViewsWithIds.put(R.id.pvp_vs_players, 17);
        sViewsWithIds.put(R.id.rewardImage, 18);
        sViewsWithIds.put(R.id.coinRewardImage, 19);
        sViewsWithIds.put(R.id.overlay_container, 20);
        sViewsWithIds.put(R.id.overlay_lottie, 21);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Four listeners, each created once with its own callback id: mCallback27 id 1 for btRevenge,
     * mCallback28 id 2 for btReplay, mCallback29 id 3 for btContinue, mCallback30 id 4 for
     * btShare.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public FragmentPvpRewardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array, indexes 0 to 21, for the private constructor to
        // unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentPvpRewardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots; each array index must match sViewsWithIds or the layout's tags, e.g.
        // rewardButton comes from slot 1 and viewCenterBackground from slot 16.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (com.lorrolio.seconds.app.pvpresult.PvpScoreView) bindings[5]
            , (com.lorrolio.seconds.app.shared.views.PvpVsPlayersView) bindings[17]
            , (com.lorrolio.seconds.app.result.PvpRewardAdVideoView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            );
        // Clears the binding tags mapBindings used on the views that carry expressions.
        this.btContinue.setTag(null);
        this.btReplay.setTag(null);
        this.btRevenge.setTag(null);
        this.btShare.setTag(null);
        this.coinText.setTag(null);
        this.gemText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlayTitle.setTag(null);
        this.pvpScore.setTag(null);
        this.rewardButton.setTag(null);
        this.rewardLostImage.setTag(null);
        this.roundedCoins.setTag(null);
        this.roundedGem.setTag(null);
        this.tvCombo.setTag(null);
        this.tvMessage.setTag(null);
        this.tvScoreDetail.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        mCallback27 = new OnClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 3);
        mCallback30 = new OnClickListener(this, 4);
        mCallback28 = new OnClickListener(this, 2);
        // Replaces the all-ones start value with 0x20 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests, so a full invalidate refreshes
                // texts, visibility, enabled state, score and listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 42 is accepted; other ids return false without touching the binding.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.pvprewards.PvpRewardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel) {
        // Slot 2 moves to the new model first, so property notifications from a replaced model no
        // longer reach onFieldChange.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 matches the 0x24, 0x34, 0x27 and 0x2c groups, so everything except the click
            // listeners is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given at registration; a true result schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScoreViewModelGetValue((com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelScoreViewModel((android.arch.lifecycle.MutableLiveData<com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.lorrolio.seconds.app.pvprewards.PvpRewardVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScoreViewModelGetValue(com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel ViewModelScoreViewModelGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScoreViewModel(android.arch.lifecycle.MutableLiveData<com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel> ViewModelScoreViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvprewards.PvpRewardVM ViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty (0x4); id 43 sets 0x8, which only the 0x2c
        // enabled-state group tests; id 7 sets 0x10, which only the 0x34 gem-text group tests;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set new bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel = mViewModel;
        // These defaults apply when the model is null: every visibility flag false, every text
        // null.
        boolean viewModelRevengeDynamicRewardRevengeVisibility = false;
        com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel viewModelScoreViewModelGetValue = null;
        java.lang.String viewModelGetRewardValue = null;
        java.lang.String viewModelGetXpCoins = null;
        android.arch.lifecycle.MutableLiveData<com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel> viewModelScoreViewModel = null;
        java.lang.String viewModelGetPoints = null;
        java.lang.String viewModelGetMessage = null;
        java.lang.String viewModelGetCombo = null;
        boolean viewModelEnableContinue = false;
        java.lang.String viewModelOverlayTitleGetContext = null;
        boolean viewModelCoinVisibility = false;
        boolean viewModelGemsVisibility = false;
        boolean viewModelReplayVisibility = false;
        boolean viewModelRewardDynamicRewardRewardVisibility = false;
        boolean viewModelCombocomboEmpty = false;
        boolean viewModelLostImageVisibility = false;
        boolean viewModelShareVisibility = false;
        int viewModelCombocomboEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x24 means the model was replaced or fully invalidated; all getters here are read
            // together, and getMessage, overlayTitle and getPoints get the root view's Context.
            if ((dirtyFlags & 0x24L) != 0) {
                if (viewModel != null) {
                    // read viewModel.revengeVisibility()
                    viewModelRevengeDynamicRewardRevengeVisibility = viewModel.revengeVisibility();
                    // read viewModel.getXpCoins()
                    viewModelGetXpCoins = viewModel.getXpCoins();
                    // read viewModel.getMessage(getRoot().getContext())
                    viewModelGetMessage = viewModel.getMessage(getRoot().getContext());
                    // read viewModel.rewardVisibility()
                    viewModelRewardDynamicRewardRewardVisibility = viewModel.rewardVisibility();
                    // read viewModel.overlayTitle(getRoot().getContext())
                    viewModelOverlayTitleGetContext = viewModel.overlayTitle(getRoot().getContext());
                    // read viewModel.coinsVisibility()
                    viewModelCoinVisibility = viewModel.coinsVisibility();
                    // read viewModel.gemsVisibility()
                    viewModelGemsVisibility = viewModel.gemsVisibility();
                    // read viewModel.replayVisibility()
                    viewModelReplayVisibility = viewModel.replayVisibility();
                    // read viewModel.getPoints(getRoot().getContext())
                    viewModelGetPoints = viewModel.getPoints(getRoot().getContext());
                    // read viewModel.lostImageVisibility()
                    viewModelLostImageVisibility = viewModel.lostImageVisibility();
                    // read viewModel.getCombo()
                    viewModelGetCombo = viewModel.getCombo();
                    // read viewModel.shareVisibility()
                    viewModelShareVisibility = viewModel.shareVisibility();
                }


                // A null combo leaves the empty flag false, so tvCombo stays VISIBLE with null
                // text; only an empty string gives GONE.
                if (viewModelGetCombo != null) {
                    // read viewModel.getCombo().isEmpty()
                    viewModelCombocomboEmpty = viewModelGetCombo.isEmpty();
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(viewModelCombocomboEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.getCombo().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelCombocomboEmptyViewVISIBLEViewGONE = ((viewModelCombocomboEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: a property 7 notification gives dirtyFlags 0x10, which passes only this
            // test and the 0x3f one, so just getRewardValue is read and gemText set.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRewardValue()
                    viewModelGetRewardValue = viewModel.getRewardValue();
                }
            }
            // Bits 0 to 2 and 0x20 cover the model, its score LiveData and that LiveData's value;
            // the chain is re-read from the model each time.
            if ((dirtyFlags & 0x27L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scoreViewModel
                    viewModelScoreViewModel = viewModel.getScoreViewModel();
                }
                // Keeps slot 1 on the current LiveData so a new value sets 0x2; null unregisters
                // it.
                updateLiveDataRegistration(1, viewModelScoreViewModel);


                if (viewModelScoreViewModel != null) {
                    // read viewModel.scoreViewModel.getValue()
                    viewModelScoreViewModelGetValue = viewModelScoreViewModel.getValue();
                }
                // Slot 0 follows the current score object; a null value (no model, no LiveData or
                // no value yet) unregisters it and reaches pvpScore as null.
                updateRegistration(0, viewModelScoreViewModelGetValue);
            }
                // Example: a property 43 notification gives 0x8, which matches 0x2c but not 0x24,
                // 0x34 or 0x27, so only getEnableContinue is read.
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModel != null) {
                        // read viewModel.getEnableContinue()
                        viewModelEnableContinue = viewModel.getEnableContinue();
                    }
                }
        }
        // With no model the value stays false, so btContinue is disabled.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.btContinue.setEnabled(viewModelEnableContinue);
        }
        // Only invalidateAll sets 0x20, so listeners are attached after construction and on later
        // full invalidates only.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btContinue.setOnClickListener(mCallback29);
            this.btReplay.setOnClickListener(mCallback28);
            this.btRevenge.setOnClickListener(mCallback27);
            this.btShare.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.gemText, viewModelGetRewardValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Each flag is passed to the app's visible adapter; tvCombo instead gets the GONE or
            // VISIBLE value computed above.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.btReplay, viewModelReplayVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.btRevenge, viewModelRevengeDynamicRewardRevengeVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.btShare, viewModelShareVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinText, viewModelGetXpCoins);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overlayTitle, viewModelOverlayTitleGetContext);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.rewardButton, viewModelRewardDynamicRewardRewardVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.rewardLostImage, viewModelLostImageVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.roundedCoins, viewModelCoinVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.roundedGem, viewModelGemsVisibility);
            this.tvCombo.setVisibility(viewModelCombocomboEmptyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCombo, viewModelGetCombo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, viewModelGetMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvScoreDetail, viewModelGetPoints);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            com.lorrolio.seconds.app.pvpresult.PvpScoreView.setViewModel(this.pvpScore, viewModelScoreViewModelGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id each listener was created with; ids other than 1 to 4 do nothing.
        switch(sourceId) {
            case 1: {
                // Each case reads mViewModel at click time and drops the click if none is set, so
                // clicks before setViewModel or after setting null have no effect.
                com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.revenge(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.levelOrHome(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onShareClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.lorrolio.seconds.app.pvprewards.PvpRewardVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.replay(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scoreViewModel.getValue()
        flag 1 (0x2L): viewModel.scoreViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel, field 43
        flag 4 (0x10L): viewModel, field 7
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.getCombo() not empty
        flag 7 (0x80L): viewModel.getCombo() empty
      flag mapping end*/
}
