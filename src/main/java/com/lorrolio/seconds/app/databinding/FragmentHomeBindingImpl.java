/*
 * Binds the home screen to a HomeVM. It observes the view model's Facebook-visibility LiveData and
 * its rewardFacebook property and passes them, with the view model itself, into the included
 * Facebook button binding. Three click callbacks route the play, PvP and collection views through
 * _internalCallbackOnClick to the view model. onFieldChange and setViewModel set bits in
 * mDirtyFlags; executeBindings takes and clears them under the lock, updates only what they name,
 * then runs the included binding.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the three clickable views at 1 to 3, the btn_facebook
        // include at 4 under the root, and the id-only icon and guideline at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"btn_facebook"},
            new int[] {4},
            new int[] {com.lorrolio.seconds.app.R.layout.btn_facebook});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.icon, 5);
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.top_guideline, 6);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Bits: 0x1 Facebook visibility, 0x2 included button, 0x4 view model, 0x8 rewardFacebook, 0x10
     * full refresh. It starts with all bits set until the constructor's invalidateAll sets it to
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed local fields match ids 0 to 2 in onFieldChange. Note the order:
        // bindings[2] is btPlay and bindings[1] is btPlayPvp.
        super(bindingComponent, root, 3
            , (com.lorrolio.seconds.app.databinding.BtnFacebookBinding) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (com.lorrolio.seconds.app.collection.views.CollectionView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.support.constraint.Guideline) bindings[6]
            );
        this.btPlay.setTag(null);
        this.btPlayPvp.setTag(null);
        this.collection.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so this alone forces a complete
                // refresh.
                mDirtyFlags = 0x10L;
        }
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
        if (btFacebook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // viewModel variable id
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.home.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.home.HomeVM ViewModel) {
        // Slot 2 holds the view model. A new one flags 0x4, which every mask except the listener
        // mask includes.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        btFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFacebookVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBtFacebook((com.lorrolio.seconds.app.databinding.BtnFacebookBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.lorrolio.seconds.app.home.HomeVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFacebookVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFacebookVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is not tested by executeBindings. It only marks the binding pending so the included
     * binding's own update runs.
     */
    private boolean onChangeBtFacebook(com.lorrolio.seconds.app.databinding.BtnFacebookBinding BtFacebook, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property id 9 sets only 0x8, so a reward change re-reads getRewardFacebook without touching
     * the visibility LiveData registration.
     */
    private boolean onChangeViewModel(com.lorrolio.seconds.app.home.HomeVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // rewardFacebook property id
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFacebookVisibility = null;
        boolean viewModelRewardFacebook = false;
        com.lorrolio.seconds.app.home.HomeVM viewModel = mViewModel;
        java.lang.Boolean viewModelFacebookVisibilityValue = null;

        // 0x1d is every bit except 0x2.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 means visibility LiveData, view model or full refresh. Example: a value change
            // flags 0x1; 0x1 & 0x15 is non-zero, so the value is read again, while 0x1 & 0x1c is
            // zero, so the reward flag is not.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.facebookVisibility
                    viewModelFacebookVisibility = viewModel.getFacebookVisibility();
                }

                // With no view model the slot is registered with null, dropping the observer on
                // any previous LiveData.
                updateLiveDataRegistration(0, viewModelFacebookVisibility);


                if (viewModelFacebookVisibility != null) {
                    // read viewModel.facebookVisibility.getValue()
                    viewModelFacebookVisibilityValue = viewModelFacebookVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRewardFacebook()
                        viewModelRewardFacebook = viewModel.getRewardFacebook();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The Boolean is passed on boxed and is null when the view model or its value is
            // missing.
            this.btFacebook.setIsVisible(viewModelFacebookVisibilityValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Stays false when the view model is null.
            this.btFacebook.setRewardVisible(viewModelRewardFacebook);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.btFacebook.setViewModel(viewModel);
        }
        // Listeners are attached only on a full refresh. Each callback reads mViewModel at click
        // time, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btPlay.setOnClickListener(mCallback40);
            this.btPlayPvp.setOnClickListener(mCallback39);
            this.collection.setOnClickListener(mCallback41);
        }
        // Flushes the included binding after its inputs were set above.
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
        com.lorrolio.seconds.app.home.HomeVM viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.launchSinglePlayer(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.openCollection(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.launchPvp(callbackArg_0);
                }
                break;
            }
        }
    }
}
