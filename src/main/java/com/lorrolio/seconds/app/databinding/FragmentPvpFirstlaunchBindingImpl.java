/*
 * Binds the PvP first-launch layout to a PvpFirstLaunchVM. It pushes view model values into the
 * title text view and into two included bindings: the Facebook button and the pseudo-validation
 * block. Each change source sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * then reads and clears the bits under the lock and updates only the views whose bits are set. The
 * included bindings are invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this binding, so their state follows the parent.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPvpFirstlaunchBindingImpl extends FragmentPvpFirstlaunchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the five entries of the bindings array. Slot 0, the root, includes
        // btn_facebook into slot 2 and pseudo_validation into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"btn_facebook", "pseudo_validation"},
            new int[] {2, 3},
            new int[] {com.lorrolio.seconds.app.R.layout.btn_facebook, com.lorrolio.seconds.app.R.layout.pseudo_validation});
        // R.id.or goes into slot 4 so the "or" text view is found by id, since it carries no
        // binding expression of its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrolio.seconds.app.R.id.or, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final com.lorrolio.seconds.app.databinding.PseudoValidationBinding mboundView3;

    public FragmentPvpFirstlaunchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array: 0 is the root, 1 the title, 2 and 3 the included
        // bindings, and 4 the "or" text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPvpFirstlaunchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, 0 to 3, which match the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.lorrolio.seconds.app.databinding.BtnFacebookBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.lorrolio.seconds.app.databinding.PseudoValidationBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last so the first pass binds every value, after all fields have been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the flags rather than OR-ing them. Bit 0x20 is present
                // in every mask tested in executeBindings (0x3b, 0x32, 0x23, 0x22, 0x2a), so a
                // full invalidation runs every branch.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so they redraw completely too.
        btFacebook.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending for this binding.
        if (btFacebook.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the variable id for viewModel, the same id later passed to notifyPropertyChanged.
        // Any other id returns false, telling the caller nothing was set.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM ViewModel) {
        // Slot 1 moves observation to the new view model, so its property changes arrive through
        // onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in the masks 0x32, 0x23, 0x22 and 0x2a, so a new view model re-reads
            // every value taken from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.btFacebook.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler: 0 is the facebookVisibility LiveData, 1 the view
        // model, 2 the Facebook button binding and 3 the pseudo-validation view model. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFacebookVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM) object, fieldId);
            case 2 :
                return onChangeBtFacebook((com.lorrolio.seconds.app.databinding.BtnFacebookBinding) object, fieldId);
            case 3 :
                return onChangeViewModelGetPseudoValidationVMContext((com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFacebookVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFacebookVisibility, int fieldId) {
        if (fieldId == com.lorrolio.seconds.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM ViewModel, int fieldId) {
        if (fieldId == com.lorrolio.seconds.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtFacebook(com.lorrolio.seconds.app.databinding.BtnFacebookBinding BtFacebook, int fieldId) {
        if (fieldId == com.lorrolio.seconds.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetPseudoValidationVMContext(com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel ViewModelGetPseudoValidationVMContext, int fieldId) {
        if (fieldId == com.lorrolio.seconds.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during
        // binding sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.pvpfirstlaunch.PvpFirstLaunchVM viewModel = mViewModel;
        boolean safeUnboxViewModelFacebookVisibilityGetValue = false;
        java.lang.Boolean viewModelFacebookVisibilityGetValue = null;
        com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel viewModelGetPseudoValidationVM = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFacebookVisibility = null;
        boolean viewModelRewardFacebook = false;

        // 0x3b covers bits 0x1, 0x2, 0x8, 0x10 and 0x20. The reads below are skipped when only bit
        // 0x4 is set.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rewardFacebook
                            viewModelRewardFacebook = viewModel.getRewardFacebook();
                        }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.facebookVisibility
                            viewModelFacebookVisibility = viewModel.getFacebookVisibility();
                        }
                        // Observation is re-registered on the current LiveData. A null view model
                        // passes null here.
                        updateLiveDataRegistration(0, viewModelFacebookVisibility);


                        if (viewModelFacebookVisibility != null) {
                            // read viewModel.facebookVisibility.getValue()
                            viewModelFacebookVisibilityGetValue = viewModelFacebookVisibility.getValue();
                        }
                        // read safeUnbox(viewModel.facebookVisibility.getValue())
                        safeUnboxViewModelFacebookVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelFacebookVisibilityGetValue);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPseudoValidationVM(context)
                            viewModelGetPseudoValidationVM = viewModel.getPseudoValidationVM(getRoot().getContext());
                        }
                        // Slot 3 observes whatever instance was just returned, so its changes set
                        // bit 0x8 through onFieldChange.
                        updateRegistration(3, viewModelGetPseudoValidationVM);
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The Facebook button receives the boxed Boolean, which may be null, while the title
            // uses the unboxed value.
            this.btFacebook.setIsVisible(viewModelFacebookVisibilityGetValue);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.title, safeUnboxViewModelFacebookVisibilityGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.btFacebook.setRewardVisible(viewModelRewardFacebook);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.btFacebook.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView3.setViewModel(viewModelGetPseudoValidationVM);
        }
        // The children run after their variables are set above, so they apply those values in this
        // same pass.
        executeBindingsOn(btFacebook);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
