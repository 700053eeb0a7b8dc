/*
 * Binds a PvpPlayerPhotoViewModel to five views of a layout that may have several root views. The
 * player level goes to the gem view, a boolean shows or hides the small icon, a string is loaded
 * as a rounded image, and a drawable from the model becomes the ring's background. Setting the
 * model, or a change the model reports on field id 0, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the object lock and pushes the model's
 * values into the views.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel;

public class ViewPvpPlayerPhotoBindingImpl extends ViewPvpPlayerPhotoBinding {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates all
     * five views through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ViewPvpPlayerPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five binding slots are collected across all the roots, and the private constructor casts
        // each slot to the view type its super parameter expects.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewPvpPlayerPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 gives one observable slot, index 0, which setViewModel points at the model.
        super(bindingComponent, roots[0], 1
            , (com.lorrolio.seconds.app.shared.views.LiveGemView) bindings[3]
            , (android.support.constraint.Guideline) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The tags were needed only to locate the views in mapBindings, so they are cleared once
        // the views are held.
        this.gem.setTag(null);
        this.guidelineIcons.setTag(null);
        this.ivFacebookIcon.setTag(null);
        this.ivPhoto.setTag(null);
        this.photoRing.setTag(null);
        setRootTag(roots);
        // This schedules the first full bind, so with no model set the views get false and null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, but 0x2 alone still passes
                // the 0x3 test in executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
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
        // Only variable id 42 is accepted; any other id stores nothing and returns false.
        if (42 == variableId) {
            setViewModel((PvpPlayerPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PvpPlayerPhotoViewModel ViewModel) {
        // Slot 0 is pointed at the new model so that its change notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under the same id 42 that setVariable accepts.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PvpPlayerPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PvpPlayerPhotoViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; a change reported with any other id returns
        // false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while this
            // pass runs sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PvpPlayerPhotoViewModel viewModel = mViewModel;
        boolean viewModelFacebookIconVisibility = false;
        java.lang.String viewModelPlayerPhoto = null;
        android.graphics.drawable.Drawable viewModelOuterRingBackgroundGetRootGetContext = null;
        java.lang.String viewModelPlayerLevel = null;

        // The mask 0x3 covers both the model bit and the invalidate bit. For example, after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so all four values are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the defaults stay: the icon gets false, the photo and level get
                // null, and the ring gets a null background.
                if (viewModel != null) {
                    // read viewModel.playerPhoto
                    viewModelPlayerPhoto = viewModel.getPlayerPhoto();
                    // read viewModel.getOuterRingBackground(getRoot().getContext())
                    viewModelOuterRingBackgroundGetRootGetContext = viewModel.getOuterRingBackground(getRoot().getContext());
                    // read viewModel.facebookIconVisibility
                    viewModelFacebookIconVisibility = viewModel.facebookIconVisibility();
                    // read viewModel.playerLevel
                    viewModelPlayerLevel = viewModel.getPlayerLevel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.gem.setForcedValue(viewModelPlayerLevel);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.ivFacebookIcon, viewModelFacebookIconVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.loadRoundedImage(this.ivPhoto, viewModelPlayerPhoto);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.photoRing, viewModelOuterRingBackgroundGetRootGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
