/*
 * Binds a ResultSerieVM view model onto a result row layout of text views and plain views,
 * tracking pending work in a bitmask. Setting the view model, or a change notification for its
 * field 0, sets bit 0x1; invalidateAll sets bit 0x2; each then schedules a rebind through
 * requestRebind. executeBindings takes and clears the mask under the object lock, reads each
 * getter of the view model once, and pushes the values into the views through the shared binding
 * adapters and TextViewBindingAdapter. With a null view model the views receive defaults: null
 * text, false flags and zero resource ids.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class ViewResultSerieBindingImpl extends ViewResultSerieBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // separator has an id but no bound expression, so it only needs a fixed slot; mapBindings
        // places it at index 8, and the constructor passes it to the superclass as the seventh
        // view argument.
        sViewsWithIds.put(R.id.separator, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ViewResultSerieBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, covering indices 0 to 8 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewResultSerieBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the view model, is registered
        // in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.combo.setTag(null);
        this.containerCombo.setTag(null);
        this.letter.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlay.setTag(null);
        this.points.setTag(null);
        this.response.setTag(null);
        this.theme.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pass writes every view, even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which can drop a pending 0x1; this is harmless because
                // executeBindings tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the same id this class passes to notifyPropertyChanged for the view model; any
        // other id returns false, telling the caller this layout has no such variable.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.result.ResultSerieVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.result.ResultSerieVM ViewModel) {
        // Moves the observer on local slot 0 from the old view model to the new one, so later
        // notifications from the new one reach onFieldChange with localFieldId 0.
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
                return onChangeViewModel((com.lorrolio.seconds.app.result.ResultSerieVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the view model dirty and returns true; any other field id returns
     * false, so per-property notifications do not trigger a rebind here.
     */
    private boolean onChangeViewModel(com.lorrolio.seconds.app.result.ResultSerieVM ViewModel, int fieldId) {
        switch (fieldId) {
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
        // Copying and clearing the mask under the lock means a change arriving during this pass
        // sets fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelResponse = null;
        boolean viewModelStrike = false;
        java.lang.String viewModelPoints = null;
        boolean viewModelShowCombo = false;
        java.lang.String viewModelTheme = null;
        java.lang.String viewModelLetter = null;
        boolean viewModelShowOverlay = false;
        int viewModelScoreColorResource = 0;
        int viewModelWordColorResource = 0;
        com.lorrolio.seconds.app.result.ResultSerieVM viewModel = mViewModel;

        // 0x3 accepts either cause: the mask is 0x2 after construction and 0x1 after setViewModel,
        // and both pass this test.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.response
                    viewModelResponse = viewModel.getResponse();
                    // read viewModel.strike
                    viewModelStrike = viewModel.getStrike();
                    // read viewModel.scoreColorResource
                    viewModelScoreColorResource = viewModel.getScoreColorResource();
                    // read viewModel.wordColorResource
                    viewModelWordColorResource = viewModel.getWordColorResource();
                    // read viewModel.theme
                    viewModelTheme = viewModel.getTheme();
                    // read viewModel.points
                    viewModelPoints = viewModel.getPoints();
                    // read viewModel.showCombo
                    viewModelShowCombo = viewModel.showCombo();
                    // read viewModel.letter
                    viewModelLetter = viewModel.getLetter();
                    // read viewModel.showOverlay
                    viewModelShowOverlay = viewModel.showOverlay();
                }
        }
        // Runs even when viewModel is null, so clearing the view model resets the views to the
        // defaults declared above.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.combo, viewModelShowCombo);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundDrawableColorResource(this.containerCombo, viewModelScoreColorResource);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.letter, viewModelLetter);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.overlay, viewModelShowOverlay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.points, viewModelPoints);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.response, viewModelResponse);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.showStrike(this.response, viewModelStrike);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.textColor(this.response, viewModelWordColorResource);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.theme, viewModelTheme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
