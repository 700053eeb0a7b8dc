/*
 * Binds a PvpVsPlayersViewModel to two PvpPlayerPhoto views and two name TextViews, and also
 * watches the two nested photo models the view model exposes. Each of three observable slots owns
 * one dirty bit: slot 0 is player 1's photo model (0x1), slot 1 is player 2's (0x2), and slot 2 is
 * the view model itself (0x4). A fourth bit, 0x8, means rebind everything. executeBindings takes
 * the mask and runs only the branches whose bits are set. It re-registers each nested photo model
 * whenever it re-reads it, so swapping a photo model moves the listener with it.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewPvpVsPlayersBindingImpl extends ViewPvpVsPlayersBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewPvpVsPlayersBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewPvpVsPlayersBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Three slots are reserved to match the three registrations below; array slots 3 and 4 are
        // the photos, 1 and 2 the names, and 0 is tvVs.
        super(bindingComponent, roots[0], 3
            , (com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto) bindings[3]
            , (com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        this.photoPlayer1.setTag(null);
        this.photoPlayer2.setTag(null);
        this.tvPlayer1Name.setTag(null);
        this.tvPlayer2Name.setTag(null);
        this.tvVs.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every test in executeBindings (0xc, 0xd, 0xe, 0xf), so it alone
                // drives every branch.
                mDirtyFlags = 0x8L;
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
            if (42 == variableId) {
                setViewModel((com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel ViewModel) {
        // The top model takes slot 2; slots 0 and 1 are filled later in executeBindings from its
        // getters.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; each handler sets only its own bit, so a change in
        // one photo model redraws only that photo.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayer1PhotoViewModel((com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelPlayer2PhotoViewModel((com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) sets bit 0x1; other property ids are ignored here,
     * and the same holds for the two handlers below.
     */
    private boolean onChangeViewModelPlayer1PhotoViewModel(com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel ViewModelPlayer1PhotoViewModel, int fieldId) {
        switch (fieldId) {
            // field id 0: every property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPlayer2PhotoViewModel(com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel ViewModelPlayer2PhotoViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step lets changes that land during this pass request
        // a new one rather than vanish.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlayer1Name = null;
        java.lang.String viewModelPlayer2Name = null;
        com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel viewModelPlayer1PhotoViewModel = null;
        com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel viewModelPlayer2PhotoViewModel = null;
        com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel viewModel = mViewModel;

        // 0xf is every bit, so this block is skipped only on an empty mask.
        if ((dirtyFlags & 0xfL) != 0) {
                // Names come straight from the top model, so only 0x4 or 0x8 (mask 0xc) re-reads
                // them; a photo-only change skips this.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.player1Name
                            viewModelPlayer1Name = viewModel.getPlayer1Name();
                            // read viewModel.player2Name
                            viewModelPlayer2Name = viewModel.getPlayer2Name();
                        }
                }

                // 0xd is 0x1, 0x4 or 0x8. E.g. if player 2's photo model notifies, the mask is
                // 0x2: 0x2 & 0xd = 0 skips player 1, while 0x2 & 0xe = 2 runs the player-2 branch.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.player1PhotoViewModel
                            viewModelPlayer1PhotoViewModel = viewModel.getPlayer1PhotoViewModel();
                        }
                        // Runs even with a null view model, so slot 0 is unregistered rather than
                        // left listening to a photo model that is no longer shown.
                        updateRegistration(0, viewModelPlayer1PhotoViewModel);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.player2PhotoViewModel
                            viewModelPlayer2PhotoViewModel = viewModel.getPlayer2PhotoViewModel();
                        }
                        // Same for slot 1 and player 2's photo model.
                        updateRegistration(1, viewModelPlayer2PhotoViewModel);
                }
        }
        // Gated like the read above, so the photo is pushed only when it may have changed; a null
        // model passes null.
        if ((dirtyFlags & 0xdL) != 0) {
            com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto.setViewModel(this.photoPlayer1, viewModelPlayer1PhotoViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto.setViewModel(this.photoPlayer2, viewModelPlayer2PhotoViewModel);
        }
        // Both names share mask 0xc and are written together; nulls come through when the model is
        // null.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayer1Name, viewModelPlayer1Name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayer2Name, viewModelPlayer2Name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.player1PhotoViewModel
        flag 1 (0x2L): viewModel.player2PhotoViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
