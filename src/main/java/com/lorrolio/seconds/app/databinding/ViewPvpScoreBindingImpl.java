/*
 * Connects a PvpScoreViewModel to a score layout made of several root views, writing score texts
 * and the player-2 color into them. setViewModel, or a change notification from the model, sets
 * bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2; both then call requestRebind. The later
 * executeBindings pass takes and clears the mask under a lock. If either bit is set, it reads the
 * model and pushes values into progressBar2, tvScore1 and tvScore2. Every access to the mask is
 * synchronized on the binding, so updates from other threads are folded into the next pass.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewPvpScoreBindingImpl extends ViewPvpScoreBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewPvpScoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and collects the five tagged views into an array; with both
        // static tables null there are no included layouts and no views found by id alone.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewPvpScoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, for the view model; array slots 3 and 4
        // become the progress bars, 1 and 2 the side scores and 0 the centre score.
        super(bindingComponent, roots[0], 1
            , (com.lorrolio.seconds.app.shared.views.TextProgressBar) bindings[3]
            , (com.lorrolio.seconds.app.shared.views.TextProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        // Tags are cleared once the views are collected, leaving them without the markers
        // mapBindings read.
        this.progressBar1.setTag(null);
        this.progressBar2.setTag(null);
        this.tvScore1.setTag(null);
        this.tvScore2.setTag(null);
        this.tvScoreCenter.setTag(null);
        setRootTag(roots);
        // Forces a first pass so the views are written, or cleared, even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x2 alone passes the 0x3 test in executeBindings, so
                // a pending 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means changes are recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 42 is accepted; other ids return false to tell the caller nothing was set,
            // and an object of the wrong type throws ClassCastException here.
            if (42 == variableId) {
                setViewModel((com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel ViewModel) {
        // Moves the slot-0 listener from the previous model to this one, or drops it on null, so
        // later notifications come back through onFieldChange with localFieldId 0.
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
                return onChangeViewModel((com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; any other property id returns false and leaves
        // the views untouched until a whole-object change or a new model.
        switch (fieldId) {
            // field id 0: every property of the view model changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and reset in one locked step, so a change arriving during the pass sets
        // a fresh bit and requests its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScore1Text = null;
        int viewModelPlayer2Color = 0;
        java.lang.String viewModelScore2Text = null;
        com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel viewModel = mViewModel;

        // 0x3 covers both a new model and a full invalidate; e.g. right after construction the
        // mask is 0x2, 0x2 & 0x3 = 2, so values are read. With a null model the texts stay null
        // and the color stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.score1Text
                    viewModelScore1Text = viewModel.getScore1Text();
                    // read viewModel.getPlayer2Color(getRoot().getContext())
                    viewModelPlayer2Color = viewModel.getPlayer2Color(getRoot().getContext());
                    // read viewModel.getScore2Text(getRoot().getContext())
                    viewModelScore2Text = viewModel.getScore2Text(getRoot().getContext());
                }
        }
        // Views are written under the same test, so a null model clears both texts and applies
        // color 0, which is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorrolio.seconds.app.shared.views.TextProgressBar.setProgressBarColor(this.progressBar2, viewModelPlayer2Color);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore1, viewModelScore1Text);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore2, viewModelScore2Text);
            // The one color serves both progressBar2 and the side score text, keeping them
            // matched.
            this.tvScore2.setTextColor(viewModelPlayer2Color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
