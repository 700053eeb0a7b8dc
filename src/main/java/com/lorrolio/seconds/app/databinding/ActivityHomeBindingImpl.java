/*
 * Keeps pending work as bits in mDirtyFlags, guarded by the object's lock. setViewModel and
 * property callbacks from the observed HomeVM set bits and request a rebind, then executeBindings
 * reads and clears the bits together and sends showHomeOverlay to the overlay view. Only the
 * overlay view is bound; the fragment container and the profile view are just exposed.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

/**
 * Binds activity_home to a HomeVM. Dirty bits: 0x1 is a replaced view model or field 0, 0x2 is
 * field 35 (overlay visibility), and 0x4 is full invalidation.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with these ids are found by id and stored at slots 2 and 3 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.userProfile, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    /**
     * All bits are set at first, so a binding is pending even before the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root, the tagged overlay (1) and the two views of the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the view model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.lorrolio.seconds.app.shared.views.UserProfileView) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not or-ed: 0x4 alone falls inside the 0x7 mask in executeBindings, so
                // everything is rebound.
                mDirtyFlags = 0x4L;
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
        // 42 is the id that setViewModel also reports its change under; any other id returns false
        // to say the layout has no such variable.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.home.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.lorrolio.seconds.app.home.HomeVM ViewModel) {
        // Moves the slot 0 observer from the old model to the new one, so only the current model's
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.home.HomeVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.home.HomeVM ViewModel, int fieldId) {
        // Returning true makes the runtime schedule a rebind; a field id not listed returns false
        // and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during a
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.lorrolio.seconds.app.home.HomeVM ViewModel = mViewModel;
        // viewModel.showHomeOverlay
        boolean viewModelShowHomeOverlay = false;

        // Example: a field 35 change sets 0x2, and 0x2 & 0x7 is nonzero, so the flag is read
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the flag stays false, and false is what the overlay receives.
                if (ViewModel != null) {
                    // read viewModel.getShowHomeOverlay()
                    viewModelShowHomeOverlay = ViewModel.getShowHomeOverlay();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.mboundView1, viewModelShowHomeOverlay);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showHomeOverlay
        flag 2 (0x4L): null
    flag mapping end*/
}
