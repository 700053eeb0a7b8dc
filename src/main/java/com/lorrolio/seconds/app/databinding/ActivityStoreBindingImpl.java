/*
 * Binds the store screen to a StoreVM in the same dirty-bit style: property events set bits, and
 * executeBindings reads only the changed properties, sets the title and message texts, and shows
 * or hides the done button and progress overlay. Two click sources, the done button and an image
 * view, both end in the view model's dismiss call with the root view's context. A full rebind, bit
 * 0x20, is the only pass that attaches the click listeners.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;

public class ActivityStoreBindingImpl extends ActivityStoreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression take slots 7 to 9 of the 10-slot bindings array.
        sViewsWithIds.put(R.id.userProfile, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.imageView, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    // OnClickListeners for single method
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Bits: 0x1 view model, 0x2 showOverlay (event 4), 0x4 title (event 12), 0x8 message (event
     * 37), 0x10 showBt (event 6), 0x20 full rebind. The starting value of -1 is replaced by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityStoreBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 an inner ConstraintLayout and slot 3 an ImageView kept here;
        // the remaining slots go to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btDone.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressView.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 2);
        // Id 1 is given to the image view mboundView3 and id 2 to btDone; the wiring happens in
        // executeBindings.
        mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every read mask (0x23, 0x25, 0x29, 0x31), so a full pass rereads
                // every property.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the viewModel variable id; any other id is reported as not handled.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.store.StoreVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.lorrolio.seconds.app.store.StoreVM ViewModel) {
        // Moves observation to the new object as local field 0; bit 0x1 makes the next pass read
        // every property.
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
                return onChangeViewModel((com.lorrolio.seconds.app.store.StoreVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.store.StoreVM ViewModel, int fieldId) {
        // Maps event ids to bits; fieldId 0 marks the whole object. An unknown id returns false
        // and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive mid-pass set new bits and
        // trigger a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.title
        java.lang.String viewModelTitle = null;
        // viewModel.showBt
        boolean viewModelShowBt = false;
        // viewModel
        com.lorrolio.seconds.app.store.StoreVM ViewModel = mViewModel;
        // viewModel.showOverlay
        boolean viewModelShowOverlay = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.message
        java.lang.String viewModelMessage = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: event 6 sets 0x10. Of the masks, only 0x31 matches (0x10 & 0x31 = 0x10), so
            // only getShowBt is read and only btDone's visibility changes. With a null view model
            // the texts are set to null and both flags to false.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getMessage()
                    viewModelMessage = ViewModel.getMessage();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getTitle()
                    viewModelTitle = ViewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getShowBt()
                    viewModelShowBt = ViewModel.getShowBt();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getShowOverlay()
                    viewModelShowOverlay = ViewModel.getShowOverlay();
                }
            }
            }
        // Click listeners are attached only on a full rebind, not on property changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btDone.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.btDone, viewModelShowBt);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Uses the same mask as the getShowOverlay read, so the value passed comes from this
            // pass.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.progressView, viewModelShowOverlay);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelMessage);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorrolio.seconds.app.store.StoreVM ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Both ids call dismiss with the root view's context, not the clicked view's; a null view
        // model makes either click do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.dismiss(getRoot().getContext())
                if (viewModelJavaLangObjectNull) {




                    ViewModel.dismiss(getRoot().getContext());
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.dismiss(getRoot().getContext())
                if (viewModelJavaLangObjectNull) {




                    ViewModel.dismiss(getRoot().getContext());
                }
                break;
            }
        }
    }
}
