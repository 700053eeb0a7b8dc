/*
 * Observes one BaseResultActivityVM and keeps one bit per bound property in mDirtyFlags, under the
 * object's lock. Property callbacks set bits and the runtime schedules a rebind; executeBindings
 * takes the bits, reads only the properties whose masks match, then updates the overlay, the
 * profile visibility and the two reward animations. Each mask pairs a property bit with the view
 * model bit 0x1 and the full-invalidation bit 0x20, so a new model or an invalidation refreshes
 * everything.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

/**
 * Binds activity_result to a BaseResultActivityVM. Dirty bits: 0x1 is a replaced view model or
 * field 0, 0x2 is field 4 (overlay visibility), 0x4 is field 31 (user profile visibility), 0x8 is
 * field 41 (gem animation), 0x10 is field 44 (coins animation), and 0x20 is full invalidation.
 */
public class ActivityResultBindingImpl extends ActivityResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with these ids are found by id and stored at slots 2 to 5, which the private
        // constructor casts to the typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userProfile, 2);
        sViewsWithIds.put(R.id.jewelAnim, 3);
        sViewsWithIds.put(R.id.coinsAnim, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Every bit is set at first; the constructor's invalidateAll then narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityResultBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots. Indices 0–1 come from tagged views and 2–5 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The id table fixes the slot order: 2 is userProfile, 3 is jewelAnim, 4 is coinsAnim and 5 is
     * the container, so the super arguments read 4, 5, 3, 2.
     */
    private ActivityResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the view model.
        super(bindingComponent, root, 1
            , (com.lorrolio.seconds.app.shared.views.CoinsAnimationView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.lorrolio.seconds.app.shared.views.GemAnimationView) bindings[3]
            , (com.lorrolio.seconds.app.shared.views.UserProfileView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned outright: 0x20 is part of every mask in executeBindings, so one pass
                // rebinds all four targets.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the same id that setViewModel reports under; other ids return false.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.result.BaseResultActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.lorrolio.seconds.app.result.BaseResultActivityVM ViewModel) {
        // Slot 0 now observes the new model and no longer the old one, so a replaced model can no
        // longer mark bits.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that its view model property changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.result.BaseResultActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.result.BaseResultActivityVM ViewModel, int fieldId) {
        // Field 0 sets the same bit as a new model, and 0x1 is in all four masks, so all values
        // are reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Field ids not listed above return false, so the runtime schedules no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a change that lands during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.lorrolio.seconds.app.result.BaseResultActivityVM ViewModel = mViewModel;
        // viewModel.showOverlay
        boolean viewModelShowOverlay = false;
        // viewModel.showUserProfile
        boolean viewModelShowUserProfile = false;
        // viewModel.showAnimation
        boolean viewModelShowAnimation = false;
        // viewModel.animationStartTag
        int viewModelAnimationStartTag = 0;
        // viewModel.showAnimationCoins
        boolean viewModelShowAnimationCoins = false;
        // viewModel.animationStartTagCoins
        int viewModelAnimationStartTagCoins = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // 0x3f covers all six bits; with none set, the pass does nothing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The null test is repeated in each block because any one block may run alone; with no
            // model, each value keeps its default of false or 0.
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getShowOverlay()
                    viewModelShowOverlay = ViewModel.getShowOverlay();
                }
            }
            // Example: field 31 sets 0x4; 0x4 & 0x25 is nonzero while 0x23, 0x29 and 0x31 give
            // zero, so only the profile visibility is reread.
            if ((dirtyFlags & 0x25L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getShowUserProfile()
                    viewModelShowUserProfile = ViewModel.getShowUserProfile();
                }
            }
            // The start tag is not observable on its own: showAnim sets it before it raises
            // showAnimation, so it is read together with the flag.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getShowAnimation()
                    viewModelShowAnimation = ViewModel.getShowAnimation();
                    // read viewModel.getAnimationStartTag()
                    viewModelAnimationStartTag = ViewModel.getAnimationStartTag();
                }
            }
            // Coins mirror the gem block: field 44 sets 0x10, and the coins flag and its start tag
            // are read together.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getShowAnimationCoins()
                    viewModelShowAnimationCoins = ViewModel.getShowAnimationCoins();
                    // read viewModel.getAnimationStartTagCoins()
                    viewModelAnimationStartTagCoins = ViewModel.getAnimationStartTagCoins();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // The update masks match the read masks, so a view is set only when its value was just
            // reread.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.mboundView1, viewModelShowOverlay);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.userProfile, viewModelShowUserProfile);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The flag and its start tag go to the adapter in one call, so the adapter sees both
            // from the same pass.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.showJewelAnimation(this.jewelAnim, viewModelShowAnimation, viewModelAnimationStartTag);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.showCoinsAnimation(this.coinsAnim, viewModelShowAnimationCoins, viewModelAnimationStartTagCoins);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showOverlay
        flag 2 (0x4L): viewModel.showUserProfile
        flag 3 (0x8L): viewModel.showAnimation
        flag 4 (0x10L): viewModel.showAnimationCoins
        flag 5 (0x20L): null
    flag mapping end*/
}
