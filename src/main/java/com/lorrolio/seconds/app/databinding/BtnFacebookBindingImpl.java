/*
 * Keeps the btn_facebook views in step with three inputs by recording changes in a bit mask and
 * applying only the affected views on the next binding pass. Each setter stores its value, ORs in
 * its bit, notifies listeners and requests a rebind. executeBindings then takes and clears the
 * mask under the object lock and updates the views for each set bit. A click on the root layout
 * comes back through the shared callback into _internalCallbackOnClick, which forwards it to the
 * current view model.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt;

public class BtnFacebookBindingImpl extends BtnFacebookBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public BtnFacebookBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views by binding index: 0 is the root RelativeLayout, 1 the
        // text view and 2 the coin image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BtnFacebookBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable local field for the view model, which matches
        // updateRegistration(0, ...) in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.btFacebook.setTag(null);
        this.coins.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        // Leaves only the 0x8 bit set, so the first pass installs the click listener and applies
        // both visibility flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing into it, because 0x8 alone matches every
                // mask tested in executeBindings.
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

    // variable ids: 8 = rewardVisible, 42 = viewModel, 34 = isVisible
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setRewardVisible((Boolean) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM) variable);
        }
        else if (34 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardVisible(@Nullable Boolean RewardVisible) {
        this.mRewardVisible = RewardVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM ViewModel) {
        // Registers the new model as observable local field 0 so that its change notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM ViewModel, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            // Sets only 0x1, and no block in executeBindings tests that bit, so a view model
            // change leaves the binding pending without changing any view.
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
            // Copying and zeroing the mask inside the lock means a setter call during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean rewardVisible = mRewardVisible;
        com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM viewModel = mViewModel;
        java.lang.Boolean isVisible = mIsVisible;
        // 0xa is rewardVisible (0x2) or a full refresh (0x8). For example, after setRewardVisible
        // alone the mask is 0x2, so the coin and text update and the 0xc block is skipped.
        // safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdaptersKt.visible(this.coins, ViewDataBinding.safeUnbox(rewardVisible));
            BindingAdaptersKt.visible(this.mboundView1, ViewDataBinding.safeUnbox(rewardVisible));
        }
        // mCallback17 never changes, so the listener is installed only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btFacebook.setOnClickListener(mCallback17);
        }
        // 0xc is isVisible (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdaptersKt.visible(this.btFacebook, ViewDataBinding.safeUnbox(isVisible));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.connectToFacebook();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): rewardVisible
        flag 2 (0x4L): isVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
