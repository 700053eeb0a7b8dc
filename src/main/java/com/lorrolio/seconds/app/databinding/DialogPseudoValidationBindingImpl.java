/*
 * Hosts an included pseudo_validation layout and passes its own view model down to that nested
 * binding. Setting the view model marks bit 0x1 and requests a rebind. executeBindings hands the
 * model to the child, then runs the child's pending bindings in the same pass. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to the child, so the two bindings stay
 * in step.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class DialogPseudoValidationBindingImpl extends DialogPseudoValidationBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that the view at binding index 0 includes the pseudo_validation layout, whose
        // binding lands at index 1 of the mapped array. The size 2 matches the number of binding
        // slots.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"pseudo_validation"},
            new int[] {1},
            new int[] {R.layout.pseudo_validation});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.lorrolio.seconds.app.databinding.PseudoValidationBinding mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView01;

    public DialogPseudoValidationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two slots: index 0 is the root ConstraintLayout and index 1 the included child
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogPseudoValidationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.lorrolio.seconds.app.databinding.PseudoValidationBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and the child is invalidated too so that its views
                // are rebuilt on the next pass.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The dialog counts as pending while the included layout still has work, even when this
        // binding's own mask is clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable id 42 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties the included layout's observers to the same owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel ViewModel, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            // Only whole-object notifications mark the model dirty; property-level ones return
            // false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel viewModel = mViewModel;
        // 0x3 covers a new view model (0x1) or a full refresh (0x2). For example, the
        // constructor's 0x2 pushes the initial model, possibly null, to the child.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setViewModel(viewModel);
        }
        // Runs on every pass, so the child's own pending changes are applied even when this mask
        // is zero.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
