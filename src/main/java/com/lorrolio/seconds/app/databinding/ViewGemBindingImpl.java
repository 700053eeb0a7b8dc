/*
 * Binds a LiveGemVM's displayed value to the level TextView in both directions. In the forward
 * direction, setViewModel, a change notice from the view model or invalidateAll sets a bit in
 * mDirtyFlags, and executeBindings writes getDisplayedValue into the text. In the backward
 * direction, a text watcher installed during a full rebind calls levelTextAttrChanged, which reads
 * the text and passes it to setDisplayedValue. The watcher is installed only when bit 0x4 from
 * invalidateAll is set, so a view model change rewrites the text without reinstalling the watcher.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class ViewGemBindingImpl extends ViewGemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The gem image has an id but no expression, so it is mapped to slot 2 after the root and
        // level.
        sViewsWithIds.put(R.id.gem, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener levelTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the current text of level and hands it to the view model. mViewModel is copied to
        // a local so the null check and the call see the same object. If no view model is set, the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.displayedValue
            //         is viewModel.setDisplayedValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(level);
            // localize variables for thread safety
            // viewModel
            com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setDisplayedValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ViewGemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewGemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is used to observe the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.level.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is 0x4 here, because the view model and its displayedValue
                // take bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM ViewModel) {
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
                return onChangeViewModel((com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM ViewModel, int fieldId) {
        // Field ids 0 and 28 both cause displayedValue to be read again, but they set different
        // bits, 0x1 and 0x2, which the flag mapping labels as the whole view model and
        // displayedValue; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        com.lorrolio.seconds.app.shared.viewmodel.LiveGemVM viewModel = mViewModel;
        java.lang.String viewModelDisplayedValue = null;

        // Mask 0x7 rereads the text for any of the three bits. For example, a field 28 notice sets
        // 0x2: 0x2 & 0x7 is nonzero, so the text is rewritten, while 0x2 & 0x4 is zero, so the
        // watcher is left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.displayedValue
                    viewModelDisplayedValue = viewModel.getDisplayedValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.level, viewModelDisplayedValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is supplied; the before, on and after callbacks are passed
            // as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.level, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, levelTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.displayedValue
        flag 2 (0x4L): null
    flag mapping end*/
}
