/*
 * Binds a StoreProductVM onto a store product card and forwards clicks on the inapp button to the
 * view model. It uses the same dirty-bit scheme: setViewModel and a field 0 change set 0x1,
 * invalidateAll sets 0x2, and executeBindings snapshots and clears the mask, reads each value from
 * the view model, and applies them through binding adapters. The click listener is attached only
 * on a pass where 0x2 is set, which the constructor's invalidateAll ensures for the first pass.
 * Clicks reach _internalCallbackOnClick, which calls buyReward on the current view model when one
 * is set.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewStoreProductBindingImpl extends ViewStoreProductBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a fixed id slot; every view in the bindings array is reached by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ViewStoreProductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewStoreProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        this.description.setTag(null);
        this.header.setTag(null);
        this.imageView.setTag(null);
        this.inapp.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView3 has no public field, yet it still receives the coins text and color in
        // executeBindings.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, which is enough: the value bindings test 0x3 and the
                // listener binding tests 0x2.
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
        // 42 matches the id passed to notifyPropertyChanged in setViewModel; other ids report
        // false.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.store.StoreProductVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.store.StoreProductVM ViewModel) {
        // Moves the observer on slot 0 to the new view model so its notifications reach
        // onFieldChange.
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
                return onChangeViewModel((com.lorrolio.seconds.app.store.StoreProductVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 dirties the binding; other field ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.lorrolio.seconds.app.store.StoreProductVM ViewModel, int fieldId) {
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
        // Snapshot and clear under the lock so changes made during this pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrice = null;
        int viewModelPieceResource = 0;
        com.lorrolio.seconds.app.store.StoreProductVM viewModel = mViewModel;
        boolean viewModelShowHeader = false;
        int viewModelColorResource = 0;
        int viewModelDiscount = 0;
        java.lang.String viewModelCoins = null;
        int viewModelButtonResource = 0;
        int viewModelHeaderTitle = 0;
        int viewModelHeaderViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPrice(context)
                    viewModelPrice = viewModel.getPrice(getRoot().getContext());
                    // read viewModel.pieceResource
                    viewModelPieceResource = viewModel.getPieceResource();
                    // read viewModel.showHeader
                    viewModelShowHeader = viewModel.showHeader();
                    // read viewModel.colorResource
                    viewModelColorResource = viewModel.getColorResource();
                    // read viewModel.discount
                    viewModelDiscount = viewModel.getDiscount();
                    // read viewModel.coins
                    viewModelCoins = viewModel.getCoins();
                    // read viewModel.buttonResource
                    viewModelButtonResource = viewModel.getButtonResource();
                    // read viewModel.headerTitle
                    viewModelHeaderTitle = viewModel.getHeaderTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records which branch of showHeader was taken as bit 0x8 or 0x4, but only in the
                // local copy of the mask.
                if(viewModelShowHeader) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.showHeader ? View.VISIBLE : View.INVISIBLE
                viewModelHeaderViewVISIBLEViewINVISIBLE = ((viewModelShowHeader) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.textDiscount(this.description, viewModelDiscount);
            // INVISIBLE rather than GONE keeps the header's space in the layout when showHeader is
            // false.
            this.header.setVisibility(viewModelHeaderViewVISIBLEViewINVISIBLE);
            // The same color resource colors the header background here and the coins text at
            // mboundView3 below.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundDrawableColorResource(this.header, viewModelColorResource);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.text(this.header, viewModelHeaderTitle);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.imageResource(this.imageView, viewModelPieceResource);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inapp, viewModelPrice);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundResource(this.inapp, viewModelButtonResource);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCoins);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.textColor(this.mboundView3, viewModelColorResource);
        }
        // Bit 0x1 alone does not reattach the listener; that is not needed, because the click
        // handler reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.inapp.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lorrolio.seconds.app.store.StoreProductVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the buyReward call use the
        // same instance even if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.buyReward();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
