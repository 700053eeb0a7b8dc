/*
 * Binds a PopupVM to the popup layout. On each rebind it reads the title and button text
 * resources, colour, reward text, reward flag and three context-based values (top content,
 * subtitle, reward image) from the model and pushes them into the views. Two click listeners send
 * clicks on the done button and on another image view back through _internalCallbackOnClick to the
 * model's done() and dismiss(). Bit 0x1 of mDirtyFlags marks the model as changed, from
 * setViewModel or its change notice. Bit 0x2 marks a full rebind, set only by invalidateAll, and
 * it alone attaches the listeners.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPopupBindingImpl extends FragmentPopupBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all ten views are found through their binding tags at indexes 0
        // to 9.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentPopupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPopupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, since the only observed object is the view model in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btDone.setTag(null);
        this.gemText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rewardImage.setTag(null);
        this.roundedGem.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 2);
        // The number given to each listener comes back as sourceId: 2 is attached to btDone and
        // calls done(), 1 is attached to mboundView2 and calls dismiss(). Both are created before
        // invalidateAll so the first pass can attach them.
        mCallback22 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 alone; the masks 0x3 and 0x2 both include it, so a full invalidate
                // rewrites every view and re-attaches both listeners.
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
            setViewModel((com.lorrolio.seconds.app.incentives.PopupVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.incentives.PopupVM ViewModel) {
        // Moves observation in slot 0 to the new model, so its change notices reach
        // onChangeViewModel.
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
                return onChangeViewModel((com.lorrolio.seconds.app.incentives.PopupVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.incentives.PopupVM ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and no rebind is requested.
        if (fieldId == 0) {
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
            // Taken and cleared under the lock, so changes during this pass set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<android.view.View> viewModelGetTopContentRootContext = null;
        int viewModelTitle = 0;
        boolean viewModelHasReward = false;
        java.lang.String viewModelRewardValue = null;
        android.graphics.drawable.Drawable viewModelGetRewardImageRootContext = null;
        int viewModelColor = 0;
        java.lang.String viewModelGetSubTitleRootContext = null;
        com.lorrolio.seconds.app.incentives.PopupVM viewModel = mViewModel;
        int viewModelButtonTitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all locals keep their defaults (0, false, null), and those are
                // what the views receive.
                if (viewModel != null) {
                    // read viewModel.getColor()
                    viewModelColor = viewModel.getColor();
                    // read viewModel.rewardValue
                    viewModelRewardValue = viewModel.getRewardValue();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.buttonTitle
                    viewModelButtonTitle = viewModel.getButtonTitle();
                    // read viewModel.hasReward()
                    viewModelHasReward = viewModel.hasReward();
                    // read viewModel.getTopContent(getRoot().getContext())
                    viewModelGetTopContentRootContext = viewModel.getTopContent(getRoot().getContext());
                    // read viewModel.getSubTitle(getRoot().getContext())
                    viewModelGetSubTitleRootContext = viewModel.getSubTitle(getRoot().getContext());
                    // read viewModel.getRewardImage(getRoot().getContext())
                    viewModelGetRewardImageRootContext = viewModel.getRewardImage(getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only on a full rebind, not on a model change, because they
            // read mViewModel at click time and need no update when it is replaced.
            this.btDone.setOnClickListener(mCallback23);
            this.mboundView2.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Title and button title are ints passed to setText(int), which uses them as string
            // resource ids.
            this.btDone.setText(viewModelButtonTitle);
            this.btDone.setTextColor(viewModelColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gemText, viewModelRewardValue);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.content(this.imageView, viewModelGetTopContentRootContext);
            // The same colour value goes to the button's text colour and to the inner layout's
            // background adapter.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundDrawableColorResource(this.mboundView1, viewModelColor);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rewardImage, viewModelGetRewardImageRootContext);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.roundedGem, viewModelHasReward);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelGetSubTitleRootContext);
            this.title.setText(viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lorrolio.seconds.app.incentives.PopupVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local before the switch, so a concurrent setViewModel
        // cannot swap it between the null check and the call. With no model a click does nothing,
        // and any other sourceId is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.done()
                if (viewModelJavaLangObjectNull) {


                    viewModel.done();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.dismiss()
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
