/*
 * Binds a CollectionThemePackVM to a theme pack layout: the pack title goes into a TextView and
 * the required level goes into a LiveGemView through setForcedValue. Pending work is kept as bits
 * in mDirtyFlags: setViewModel sets 0x1 and invalidateAll sets 0x2, and executeBindings takes
 * those bits and pushes the values to the views. The view model is not observed, because the local
 * field count is zero and onFieldChange always returns false. So the views refresh only when
 * setViewModel or invalidateAll is called.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class ViewCollectionThemePackBindingImpl extends ViewCollectionThemePackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has an id but no bound expression, so it is mapped to slot 3, after
        // the bound views in slots 0 to 2; mapBindings is sized 4 to hold all of them.
        sViewsWithIds.put(R.id.themesRecyclerView, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewCollectionThemePackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCollectionThemePackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorrolio.seconds.app.shared.views.LiveGemView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.themePackLevelRequiredGem.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the title and gem are filled even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing resets the whole mask, including the all-ones start
                // value, to just the full-rebind bit.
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
        // Only variable id 42 is handled, and it goes to setViewModel; any other id leaves the
        // binding unchanged and returns false so the caller knows nothing was applied.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.collection.viewmodels.CollectionThemePackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.collection.viewmodels.CollectionThemePackVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 42 changed, then requestRebind schedules
        // executeBindings to read the new view model.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.collection.viewmodels.CollectionThemePackVM viewModel = mViewModel;
        java.lang.String viewModelPackLevelRequired = null;
        java.lang.String viewModelPackTitle = null;

        // Mask 0x3 covers both the view model bit and the full-rebind bit. If no view model is
        // set, both strings stay null, so the title is cleared and null is forced into the gem
        // view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.packLevelRequired
                    viewModelPackLevelRequired = viewModel.getPackLevelRequired();
                    // read viewModel.packTitle
                    viewModelPackTitle = viewModel.getPackTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPackTitle);
            this.themePackLevelRequiredGem.setForcedValue(viewModelPackLevelRequired);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
