/*
 * Binds a ResultSerieVM to the combo box layout: the points text, the combo label's visibility and
 * the container's background colour. The view model is registered as observed field 0 through
 * updateRegistration. A change notice from it reaches onFieldChange, sets bit 0x1 and the reads
 * run again. setViewModel and invalidateAll also set bits in mDirtyFlags, and executeBindings
 * clears them and writes all three values together.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewComboBoxBindingImpl extends ViewComboBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Takes an array of root views; the first becomes the binding's root, and mapBindings fills
     * three slots from them.
     */
    public ViewComboBoxBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewComboBoxBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which setViewModel uses to observe the view
        // model.
        super(bindingComponent, root[0], 1
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.combo.setTag(null);
        this.containerCombo.setTag(null);
        this.points.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.result.ResultSerieVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.result.ResultSerieVM ViewModel) {
        // Registering under slot 0 routes the view model's change notices to onFieldChange with
        // localFieldId 0.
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
        // Only slot 0 exists; any other local field id returns false, meaning no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.result.ResultSerieVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.result.ResultSerieVM ViewModel, int fieldId) {
        // Only field id 0 is handled, and it sets the same bit as replacing the view model, so
        // points, colour and combo visibility are all read again; other field ids return false and
        // leave the views as they are.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.result.ResultSerieVM viewModel = mViewModel;
        java.lang.String viewModelPoints = null;
        boolean viewModelShowCombo = false;
        // These defaults apply when no view model is set: the combo is hidden, colour resource 0
        // goes to the container and the points text is cleared.
        int viewModelScoreColorResource = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scoreColorResource
                    viewModelScoreColorResource = viewModel.getScoreColorResource();
                    // read viewModel.points
                    viewModelPoints = viewModel.getPoints();
                    // read viewModel.showCombo
                    viewModelShowCombo = viewModel.showCombo();
                }
        }
        // Both checks use mask 0x3, so reading the values and updating the views always happen
        // together; for example, after setViewModel the flags are 0x1 and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.combo, viewModelShowCombo);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundDrawableColorResource(this.containerCombo, viewModelScoreColorResource);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.points, viewModelPoints);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
