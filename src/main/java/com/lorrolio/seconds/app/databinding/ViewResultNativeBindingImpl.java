/*
 * Binds a MediationNativeAdVM to a single-root native result layout: headline, body,
 * call-to-action text and a picture. setViewModel and change notifications from the model set bit
 * 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the mask under a lock, reads
 * all four strings when either bit is set, and writes them in one step. The root ConstraintLayout
 * and the body TextView are kept as private fields here rather than in the base class.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewResultNativeBindingImpl extends ViewResultNativeBinding {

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
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView bodyText;

    public ViewResultNativeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // This form takes one root view; mapBindings collects its five tagged views, with index 0
        // being the root itself.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private ViewResultNativeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, slot 0, is reserved for the model; array slots 4, 2 and 1 become
        // callToAction, headLine and image.
        super(bindingComponent, view, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.callToAction.setTag(null);
        this.headLine.setTag(null);
        this.image.setTag(null);
        // Index 0 is the layout root, so the binding also holds the view it was created from.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText = (android.widget.TextView) bindings[3];
        this.bodyText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(view);
        // Schedules a first pass so the views are written even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x2 passes the 0x3 test in executeBindings on its
                // own.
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
            // Only id 42 is taken; any other id returns false and sets nothing.
            if (42 == variableId) {
                setViewModel((com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM ViewModel) {
        // The slot-0 listener moves to the new model, or is removed for null, so later changes
        // reach onFieldChange with localFieldId 0.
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
                return onChangeViewModel((com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM ViewModel, int fieldId) {
        // Only field id 0 sets the dirty bit; notifications for a single property id return false
        // and do not redraw.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelCallToAction = null;
        java.lang.String viewModelHeadline = null;
        com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM viewModel = mViewModel;

        // E.g. after setViewModel the mask is 0x1, and 0x1 & 0x3 = 1, so all four strings are
        // read; with a null model they stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read viewModel.body
                    viewModelBody = viewModel.getBody();
                    // read viewModel.callToAction
                    viewModelCallToAction = viewModel.getCallToAction();
                    // read viewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // callToAction is a Button, which extends TextView, so the text adapter applies to it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.callToAction, viewModelCallToAction);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headLine, viewModelHeadline);
            // The picture string goes to the loadImage adapter; null is passed through when there
            // is no model.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.loadImage(this.image, viewModelPicture);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
