/*
 * Fills a native ad row from a MediationNativeAdVM: headline, sponsor line, call to action and
 * picture. Two dirty bits are kept: 0x1 for a new or changed view model and 0x2 for a full
 * refresh. Either bit makes executeBindings read all four values and push them to the views
 * together. Change events from the model arrive through onFieldChange in slot 0 and mark it dirty
 * just like a new assignment.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.ForegroundLinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt;
import com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM;
import com.gardenor.util.view.font.FontButton;
import com.gardenor.util.view.font.FontTextView;

public class ViewMediationNativeBindingImpl extends ViewMediationNativeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so pending bindings are reported before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ForegroundLinearLayout mboundView0;

    public ViewMediationNativeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds five views: index 0 is the container, 1 image, 2 date, 3 title and 4
        // buttonInstall, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewMediationNativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FontButton) bindings[4]
            , (FontTextView) bindings[2]
            , (ImageView) bindings[1]
            , (FontTextView) bindings[3]
            );
        this.buttonInstall.setTag(null);
        this.date.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ForegroundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through bit 0x2.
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
        // Only the view model id is accepted; any other id returns false.
        if (42 == variableId) {
            setViewModel((MediationNativeAdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MediationNativeAdVM ViewModel) {
        // Moves observation in slot 0 from any earlier model to this one before storing it, so
        // later changes in the new model reach onFieldChange.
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
                return onChangeViewModel((MediationNativeAdVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MediationNativeAdVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; other ids return false and request no rebind.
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
            // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the
            // next pass, so it is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelCallToAction = null;
        java.lang.String viewModelSponso = null;
        MediationNativeAdVM viewModel = this.mViewModel;
        java.lang.String viewModelHeadline = null;

        // Example: after setViewModel(null) the flags are 0x1, and 0x1 & 0x3 is non-zero. The null
        // check skips the getters, so all four values stay null: the texts are cleared and
        // loadImage receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelPicture = viewModel.getPicture();
                    viewModelCallToAction = viewModel.getCallToAction();
                    viewModelSponso = viewModel.getSponso();
                    viewModelHeadline = viewModel.getHeadline();
                }
        }
        // There is no mask for each field, so any dirty bit rewrites all four views at once.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            TextViewBindingAdapter.setText(this.date, viewModelSponso);
            BindingAdaptersKt.loadImage(this.image, viewModelPicture);
            TextViewBindingAdapter.setText(this.title, viewModelHeadline);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
