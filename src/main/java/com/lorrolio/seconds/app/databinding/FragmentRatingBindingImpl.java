/*
 * Binds a RatingVM to the rating screen: it finds the views, tracks what needs refreshing in a bit
 * mask, and on each rebind copies the model's message, done-button visibility and top content into
 * the views. setViewModel and property-change notices set dirty bits and ask for a rebind;
 * executeBindings later takes and clears the mask under the object's lock and updates only what
 * the set bits select. Clicks on the done button, the later button and the image all go through
 * one callback method keyed by a source id, which forwards to the model only when one is bound.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class FragmentRatingBindingImpl extends FragmentRatingBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag are mapped here to their slots in the
        // nine-entry bindings array; slots 0 to 5 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.ratingBar, 7);
        sViewsWithIds.put(R.id.btContainer, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentRatingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the nine views, indexed as set by
        // sViewsWithIds and the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRatingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the view model; the casts pick
        // views by slot, e.g. bindings[5] is done and bindings[3] is subTitle.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.done.setTag(null);
        this.imageView.setTag(null);
        this.later.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones initial value; 0x2 alone
                // passes both the 0x3 and the 0x2 checks in executeBindings, so the first pass
                // reads the model and attaches the listeners.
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
        // 42: id of the viewModel variable
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.rating.RatingVM) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.rating.RatingVM ViewModel) {
        // Registers this binding on the model in slot 0, so the model's change notices arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set here, so the rebind refreshes the model values but does not reattach
            // the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.rating.RatingVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.rating.RatingVM ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any single-property change returns false and sets no bit, so only a whole-model notice
        // refreshes the screen.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a bit set while the views update
            // below is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.rating.RatingVM viewModel = mViewModel;
        java.util.List<android.view.View> viewModelGetTopContentViewModel = null;
        boolean viewModelShowRatingDoneButton = false;
        int viewModelGetRatingMessage = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no model bound, the views receive the defaults declared above: false, 0 and
            // null.
            if (viewModel != null) {
                // read viewModel.ratingMessage
                viewModelGetRatingMessage = viewModel.getRatingMessage();
                // read viewModel.showRatingDoneButton
                viewModelShowRatingDoneButton = viewModel.getShowRatingDoneButton();
                // read viewModel.getTopContent(this.getRoot().getContext())
                viewModelGetTopContentViewModel = viewModel.getTopContent(this.getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.done, viewModelShowRatingDoneButton);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.content(this.imageView, viewModelGetTopContentViewModel);
            this.subTitle.setText(viewModelGetRatingMessage);
        }
        // Worked case: after setViewModel dirtyFlags is 0x1, so 0x1 & 0x2 is 0 and the listeners
        // attached in the first pass are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.done.setOnClickListener(mCallback7);
            this.later.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorrolio.seconds.app.rating.RatingVM viewModel = mViewModel;



        // The model is read at click time, so a click while no model is bound does nothing; an
        // unknown source id also does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.done();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.later();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
