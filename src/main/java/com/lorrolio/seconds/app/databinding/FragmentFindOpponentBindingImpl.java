/*
 * Binds the find-opponent screen's views to a FindOpponentVM. It observes the view model's
 * loading, Facebook-visibility and empty-view LiveData and its rewardFacebook property. Their
 * values drive a loader animation, an empty-state image and title, an invite button and an
 * included Facebook button binding. onFieldChange and setViewModel only set bits in mDirtyFlags;
 * executeBindings later takes and clears those bits under the object lock and refreshes just the
 * views they name. Clicks on the find-opponent and invite views go through two callback objects to
 * _internalCallbackOnClick, which forwards them to the view model only while one is set.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the click Listener so that callback objects built with a source id can route clicks
 * back into _internalCallbackOnClick.
 */
public class FragmentFindOpponentBindingImpl extends FragmentFindOpponentBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven view slots are mapped in all; the btn_facebook include sits under the root view
        // (index 0) and its binding is stored at index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"btn_facebook"},
            new int[] {6},
            new int[] {com.lorrolio.seconds.app.R.layout.btn_facebook});
        // Views that have ids but no binding expressions go to indexes 7 to 10, so the constructor
        // can pass them to the superclass as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.findOpponentTitle, 7);
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.or, 8);
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.playWithFriendsTitle, 9);
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.friends, 10);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Bits of pending work: 0x1 loading, 0x2 Facebook visibility, 0x4 included button, 0x8 empty
     * view, 0x10 view model, 0x20 rewardFacebook, 0x40 full refresh. It starts with every bit set,
     * and the constructor's invalidateAll then replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentFindOpponentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-element array, using sIncludes and sViewsWithIds
        // to place the include and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFindOpponentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange. The
        // casts rely on the index layout set up in the static block.
        super(bindingComponent, root, 5
            , (com.lorrolio.seconds.app.databinding.BtnFacebookBinding) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings finds bound views through their tags, so the tags are cleared once the views
        // are captured.
        this.emptyViewImage.setTag(null);
        this.emptyViewTitle.setTag(null);
        this.facebookInviteCta.setTag(null);
        this.findOpponent.setTag(null);
        this.lottieLoader.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback35 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings also attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x40 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // The included button binding is invalidated too, so it refreshes together with this one.
        btFacebook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it at the
        // end.
        if (btFacebook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model id is accepted; any other id leaves the binding unchanged and
        // returns false.
        boolean variableSet = true;
        // viewModel variable id
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM ViewModel) {
        // Registers the view model as local field 4 so its property changes reach
        // onChangeViewModel, replacing any earlier registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every LiveData mask and in the reward mask. A new view model therefore
            // makes executeBindings re-read and re-register all three LiveData fields and re-read
            // the reward flag.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        btFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration or
        // updateLiveDataRegistration. Returning true marks a change that needs a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFacebookVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBtFacebook((com.lorrolio.seconds.app.databinding.BtnFacebookBinding) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyViewVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM) object, fieldId);
        }
        return false;
    }
    /**
     * For each LiveData slot, fieldId 0 means the held value changed; any other id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFacebookVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFacebookVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested by no mask in executeBindings. Setting it only makes the binding pending,
     * so a rebind runs and the included binding refreshes itself through executeBindingsOn.
     */
    private boolean onChangeBtFacebook(com.lorrolio.seconds.app.databinding.BtnFacebookBinding BtFacebook, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the view model as a whole changed. fieldId 9 sets only 0x20, which refreshes
     * just the reward visibility.
     */
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // rewardFacebook property id
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change flagged during this
            // pass is kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM viewModel = mViewModel;
        boolean viewModelLoadingValue = false;
        boolean viewModelRewardFacebook = false;
        java.lang.Boolean viewModelFacebookVisibilityValue = null;
        boolean viewModelFacebookVisibilityValueInverse = false;
        boolean viewModelEmptyViewVisibilityValue = false;

        // 0x7b covers every bit except 0x4, so a change only in the included binding skips all
        // view-model reads.
        if ((dirtyFlags & 0x7bL) != 0) {


            // Each mask pairs a read with its triggers: 0x51 is loading (0x1), view model (0x10)
            // or full refresh (0x40).
            if ((dirtyFlags & 0x51L) != 0) 
            {
                        // read viewModel.loading
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;

                        // Re-registering on each read moves the observer to the current LiveData;
                        // with no view model the slot is registered with null.
                        updateLiveDataRegistration(0, viewModelLoading);

                        // safeUnbox turns a null value into false, so the loader is hidden when
                        // there is no view model or no value yet.
                        viewModelLoadingValue = ViewDataBinding.safeUnbox((viewModelLoading != null) ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        // 0x70 is reward (0x20), view model or full refresh; the flag stays false
                        // when the view model is null.
                        viewModelRewardFacebook = ((viewModel != null) ? viewModel.getRewardFacebook() : false);
            }
            if ((dirtyFlags & 0x52L) != 0) 
            {
                        // read viewModel.facebookVisibility
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFacebookVisibility = (viewModel != null) ? viewModel.getFacebookVisibility() : null;

                        updateLiveDataRegistration(1, viewModelFacebookVisibility);

                        // The value is kept boxed because setIsVisible receives it as is. Example:
                        // a null value reaches setIsVisible as null, while the inverse becomes
                        // !false = true.
                        viewModelFacebookVisibilityValue = ((viewModelFacebookVisibility != null) ? viewModelFacebookVisibility.getValue() : null);
                // the invite button is shown when the Facebook button is hidden
                viewModelFacebookVisibilityValueInverse = !ViewDataBinding.safeUnbox(viewModelFacebookVisibilityValue);
            }
            // 0x58 is the empty-view LiveData (0x8), view model or full refresh; the image and the
            // title share the one value.
            if ((dirtyFlags & 0x58L) != 0) 
            {
                        // read viewModel.emptyViewVisibility
                        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyViewVisibility = (viewModel != null) ? viewModel.getEmptyViewVisibility() : null;

                        updateLiveDataRegistration(3, viewModelEmptyViewVisibility);

                        viewModelEmptyViewVisibilityValue = ViewDataBinding.safeUnbox((viewModelEmptyViewVisibility != null) ? viewModelEmptyViewVisibility.getValue() : null);
            }
        }
        // Both Facebook-related views share trigger 0x52, so the included button and the invite
        // view are always updated together.
        if ((dirtyFlags & 0x52L) != 0) {

            this.btFacebook.setIsVisible(viewModelFacebookVisibilityValue);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.facebookInviteCta, viewModelFacebookVisibilityValueInverse);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.btFacebook.setRewardVisible(viewModelRewardFacebook);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The included binding gets the same view model whenever a new one or a full refresh
            // is flagged.
            this.btFacebook.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.emptyViewImage, viewModelEmptyViewVisibilityValue);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.emptyViewTitle, viewModelEmptyViewVisibilityValue);
        }
        // Listeners are attached only on a full refresh. Each callback reads mViewModel at click
        // time, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.facebookInviteCta.setOnClickListener(mCallback35);
            this.findOpponent.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.lottieLoader, viewModelLoadingValue);
        }
        // Runs the included binding's own pending updates after its inputs were set above.
        executeBindingsOn(btFacebook);
    }
    /**
     * A click whose source id matches no case, or that arrives while no view model is set, does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorrolio.seconds.app.pvpfindopponent.FindOpponentVM viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.inviteFriends(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.launchMatchmaking(callbackArg_0);
                }
                break;
            }
        }
    }
}
