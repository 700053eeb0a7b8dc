/*
 * Binds a ResultVM to the result screen, showing the score, the combo text and a score background
 * colour, and routing the continue button's click to the model. Three dirty bits track the model
 * as a whole, its score property alone, and the one-time listener setup. setViewModel and
 * property-change notices set bits and request a rebind, and executeBindings reads only the model
 * values that the set bits select, so a score change refreshes the score text without rereading
 * the combo or the colour.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class FragmentResultBindingImpl extends FragmentResultBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 8 of the nine-entry bindings array are found by view id; slots 0 to 3 come
        // from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.scoreContainer, 5);
        sViewsWithIds.put(R.id.scoreTitle, 6);
        sViewsWithIds.put(R.id.btContent, 7);
        sViewsWithIds.put(R.id.rewardButton, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    public FragmentResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the single observable field holds the view model; the casts place, e.g.,
        // bindings[2] as scoreValue and bindings[1] as scoreCombo.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.lorrolio.seconds.app.result.ResultAdVideoView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.btContinue.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreCombo.setTag(null);
        this.scoreValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit 0x4; since 0x4 passes both the 0x7 and 0x5 masks, the
                // first pass still reads every model value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42: id of the viewModel variable
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.result.ResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.result.ResultVM ViewModel) {
        // Observes the new model in slot 0, so its notices come back through onFieldChange.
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
                return onChangeViewModel((com.lorrolio.seconds.app.result.ResultVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.result.ResultVM ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 18: id of the score property
        else if (fieldId == 18) {
            synchronized(this) {
                    // A score change sets 0x2 alone, which selects only the score text update in
                    // executeBindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelScoreBackgroundColor = 0;
        com.lorrolio.seconds.app.result.ResultVM viewModel = mViewModel;
        java.lang.String viewModelGetCombo = null;
        java.lang.String viewModelGetScore = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Worked case: after a score change dirtyFlags is 0x2; 0x2 & 0x7 is nonzero but 0x2 &
            // 0x5 is 0, so only getScore is read and only scoreValue's text changes.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scoreBackgroundColor()
                        viewModelScoreBackgroundColor = viewModel.scoreBackgroundColor();
                        // read viewModel.getCombo()
                        viewModelGetCombo = viewModel.getCombo();
                    }
            }


            // The score is read for any of the three bits, since a new model, a score change and
            // the first pass all need it.
            if (viewModel != null) {
                // read viewModel.getScore()
                viewModelGetScore = viewModel.getScore();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btContinue.setOnClickListener(mCallback49);
        }
        // With no model bound, null text and a colour resource of 0 are passed on to the adapters.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreCombo, viewModelGetCombo);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundDrawableColorResource(this.scoreValue, viewModelScoreBackgroundColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreValue, viewModelGetScore);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorrolio.seconds.app.result.ResultVM viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the clicked view, here btContinue, on to the model.
            viewModel.showReward(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): score
        flag 2 (0x4L): null
    flag mapping end*/
}
