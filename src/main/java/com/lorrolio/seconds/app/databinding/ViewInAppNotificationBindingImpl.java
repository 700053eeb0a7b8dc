/*
 * Binds a ViewInAppNotificationVM to a notification card: title and body text, a rounded photo
 * loaded from the player photo value, and clicks on the card forwarded to the view model. The view
 * model is observed as local field 0, so both its change notices and setViewModel set bit 0x1, and
 * executeBindings then reads all three values again. The click listener is created once in the
 * constructor and attached only when the full-rebind bit 0x2 is set. Each click goes through
 * _internalCallbackOnClick to whichever view model is current at click time.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class ViewInAppNotificationBindingImpl extends ViewInAppNotificationBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cta has an id but no expression, so it sits in slot 4, its tag is not cleared and it
        // gets no click handler here.
        sViewsWithIds.put(R.id.cta, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ViewInAppNotificationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewInAppNotificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[0]
            );
        this.body.setTag(null);
        this.ivPhoto.setTag(null);
        this.title.setTag(null);
        this.userProfileContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        // The click wrapper above is built before this with source id 1 and reports back through
        // the Listener interface this class implements, so the first full rebind has a listener to
        // attach to the card.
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
            setViewModel((com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM ViewModel) {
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
                return onChangeViewModel((com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the view model bit, so title, body and photo are all read again; any other
     * id returns false.
     */
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM ViewModel, int fieldId) {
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
        java.lang.String viewModelBody = null;
        com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM viewModel = mViewModel;
        java.lang.String viewModelPlayerPhoto = null;
        java.lang.String viewModelTitle = null;

        // If no view model is set, the two texts are cleared and loadRoundedImage receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.playerPhoto
                    viewModelPlayerPhoto = viewModel.getPlayerPhoto();
                    // read viewModel.body
                    viewModelBody = viewModel.getBody();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelBody);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.loadRoundedImage(this.ivPhoto, viewModelPlayerPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // Only a full rebind attaches the listener; replacing the view model does not need to,
        // because the click handler reads mViewModel when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.userProfileContainer.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorrolio.seconds.app.shared.viewmodel.ViewInAppNotificationVM viewModel = mViewModel;



        // sourceId is not checked, since mCallback1 is the only click source. A click with no view
        // model set does nothing; otherwise the clicked view is passed on to onClick.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
