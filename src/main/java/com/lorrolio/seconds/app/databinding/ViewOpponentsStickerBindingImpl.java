/*
 * Keeps five views of an opponent sticker in step with an OpponentsStickerVM whose values live in
 * seven MutableLiveData fields. setViewModel and each LiveData change only set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes the bits, rereads just the
 * LiveData whose bit is set, re-registers their observers and pushes the values into the views.
 * The view model bit and the initial-pass bit are part of every mask, so a new view model or
 * invalidateAll refreshes everything, while one LiveData change touches only its own views. Local
 * field ids 0 to 7 tie each observed object to its bit.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the root layout, the background view and the "more" text as private fields, while the two
 * image views opponent1 and opponent2 live in the base class.
 */
public class ViewOpponentsStickerBindingImpl extends ViewOpponentsStickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings fills the view array from the layout's bound views alone,
        // with no included layouts to attach.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout opponentHistoryLayout;
    @NonNull
    private final View opponentHistoryBackground;
    @NonNull
    private final TextView opponentHistoryMoreText;

    public ViewOpponentsStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 views indexed by their binding tags, which the private
        // constructor unpacks: index 0 is the root layout, 1 and 2 are the images, 3 is the
        // background and 4 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewOpponentsStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field slots, one per observed object, matching ids 0 to 7 in
        // onFieldChange; bindings[2] and bindings[1] become the base class's image views.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.opponentHistoryLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each captured view's tag is cleared once the view is held in a field.
        this.opponentHistoryLayout.setTag(null);
        this.opponentHistoryBackground = (android.view.View) bindings[3];
        this.opponentHistoryBackground.setTag(null);
        this.opponentHistoryMoreText = (android.widget.TextView) bindings[4];
        this.opponentHistoryMoreText.setTag(null);
        this.opponent1.setTag(null);
        this.opponent2.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, because it sets the initial-pass bit
        // 0x100 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask in executeBindings
                // includes 0x100; for example 0x100 & 0x1c0 is nonzero, so all seven blocks run
                // again.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; with no included child bindings, the dirty
        // bits are the only pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's leaves variableSet false, so a caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 42 is the id of the viewModel variable
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.shared.views.OpponentsStickerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.shared.views.OpponentsStickerVM ViewModel) {
        // Slot 7 observes the view model as a whole; its notices come back through onFieldChange
        // case 7 and set bit 0x80.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits that are already pending; since 0x80 is in every mask, all seven
            // LiveData are read again from the new model and their observers are moved to it.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding's own viewModel property hear about the swap.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // slots 0 to 6 are the LiveData fields in the order executeBindings registers them, and
        // each cast relies on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpponentHistory1((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOpponentHistory2((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOpponentHistory1MarginRight((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOpponentHistory2Visible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOpponentHistoryMoreVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOpponentHistory1Visible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelOpponentHistoryMore((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.lorrolio.seconds.app.shared.views.OpponentsStickerVM) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    // a field id of 0 means the whole object changed
    private boolean onChangeViewModelOpponentHistory1(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelOpponentHistory1, int fieldId) {
        // Only a notice with field id 0 marks bit 0x1; returning true lets the base class schedule
        // a rebind, while any other id returns false and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentHistory2(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelOpponentHistory2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentHistory1MarginRight(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOpponentHistory1MarginRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentHistory2Visible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOpponentHistory2Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentHistoryMoreVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOpponentHistoryMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentHistory1Visible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOpponentHistory1Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentHistoryMore(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelOpponentHistoryMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.shared.views.OpponentsStickerVM ViewModel, int fieldId) {
        // A notice about one property of the view model, with a nonzero id, is ignored here; only
        // fieldId 0 sets 0x80 and so refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData is null: strings stay null, and
        // after safeUnbox the padding becomes 0 and every visibility false.
        String viewModelOpponentHistory1GetValue = null;
        java.lang.String viewModelOpponentHistory2GetValue = null;
        java.lang.Integer viewModelOpponentHistory1MarginRightValue = null;
        int viewModelOpponentHistory1MarginRightGetValue = 0;
        java.lang.Boolean viewModelOpponentHistory2VisibleValue = null;
        boolean viewModelOpponentHistory2VisibleGetValue = false;
        java.lang.Boolean viewModelOpponentHistoryMoreVisibleValue = null;
        boolean viewModelOpponentHistoryMoreVisibleGetValue = false;
        java.lang.Boolean viewModelOpponentHistory1VisibleValue = null;
        boolean viewModelOpponentHistory1VisibleGetValue = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOpponentHistory2Visible = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelOpponentHistory1MarginRight = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelOpponentHistoryMore = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelOpponentHistory1 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOpponentHistoryMoreVisible = null;
        com.lorrolio.seconds.app.shared.views.OpponentsStickerVM viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOpponentHistory1Visible = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelOpponentHistory2 = null;
        java.lang.String viewModelOpponentHistoryMoreGetValue = null;

        // 0x1ff covers all nine bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is this LiveData's bit 0x1 plus the view model bit 0x80 and the initial bit
            // 0x100; each later block follows the same pattern with its own bit, from 0x182 up to
            // 0x1c0.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistory1
                        viewModelOpponentHistory1 = viewModel.getOpponentHistory1();
                    }
                    // Registering on every read moves the slot 0 observer to whichever LiveData
                    // instance the view model now returns; with no view model, null is passed and
                    // nothing is watched in slot 0.
                    updateLiveDataRegistration(0, viewModelOpponentHistory1);


                    if (viewModelOpponentHistory1 != null) {
                        // read viewModel.opponentHistory1.getValue()
                        viewModelOpponentHistory1GetValue = viewModelOpponentHistory1.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistory2
                        viewModelOpponentHistory2 = viewModel.getOpponentHistory2();
                    }
                    updateLiveDataRegistration(1, viewModelOpponentHistory2);


                    if (viewModelOpponentHistory2 != null) {
                        // read viewModel.opponentHistory2.getValue()
                        viewModelOpponentHistory2GetValue = viewModelOpponentHistory2.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistory1MarginRight
                        viewModelOpponentHistory1MarginRight = viewModel.getOpponentHistory1MarginRight();
                    }
                    updateLiveDataRegistration(2, viewModelOpponentHistory1MarginRight);


                    // A missing LiveData or a null value unboxes to 0 below, so the padding falls
                    // back to 0.
                    if (viewModelOpponentHistory1MarginRight != null) {
                        // read viewModel.opponentHistory1MarginRight.getValue()
                        viewModelOpponentHistory1MarginRightValue = viewModelOpponentHistory1MarginRight.getValue();
                    }


                    // read safeUnbox(viewModel.opponentHistory1MarginRight.getValue())
                    viewModelOpponentHistory1MarginRightGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelOpponentHistory1MarginRightValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistory2Visible
                        viewModelOpponentHistory2Visible = viewModel.getOpponentHistory2Visible();
                    }
                    updateLiveDataRegistration(3, viewModelOpponentHistory2Visible);


                    // A null Boolean unboxes to false, which hides opponent2 through alphaVisible.
                    if (viewModelOpponentHistory2Visible != null) {
                        // read viewModel.opponentHistory2Visible.getValue()
                        viewModelOpponentHistory2VisibleValue = viewModelOpponentHistory2Visible.getValue();
                    }


                    // read safeUnbox(viewModel.opponentHistory2Visible.getValue())
                    viewModelOpponentHistory2VisibleGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelOpponentHistory2VisibleValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistoryMoreVisible
                        viewModelOpponentHistoryMoreVisible = viewModel.getOpponentHistoryMoreVisible();
                    }
                    updateLiveDataRegistration(4, viewModelOpponentHistoryMoreVisible);


                    if (viewModelOpponentHistoryMoreVisible != null) {
                        // read viewModel.opponentHistoryMoreVisible.getValue()
                        viewModelOpponentHistoryMoreVisibleValue = viewModelOpponentHistoryMoreVisible.getValue();
                    }


                    // read safeUnbox(viewModel.opponentHistoryMoreVisible.getValue())
                    viewModelOpponentHistoryMoreVisibleGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelOpponentHistoryMoreVisibleValue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistory1Visible
                        viewModelOpponentHistory1Visible = viewModel.getOpponentHistory1Visible();
                    }
                    updateLiveDataRegistration(5, viewModelOpponentHistory1Visible);


                    if (viewModelOpponentHistory1Visible != null) {
                        // read viewModel.opponentHistory1Visible.getValue()
                        viewModelOpponentHistory1VisibleValue = viewModelOpponentHistory1Visible.getValue();
                    }


                    // read safeUnbox(viewModel.opponentHistory1Visible.getValue())
                    viewModelOpponentHistory1VisibleGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelOpponentHistory1VisibleValue);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opponentHistoryMore
                        viewModelOpponentHistoryMore = viewModel.getOpponentHistoryMore();
                    }
                    updateLiveDataRegistration(6, viewModelOpponentHistoryMore);


                    if (viewModelOpponentHistoryMore != null) {
                        // read viewModel.opponentHistoryMore.getValue()
                        viewModelOpponentHistoryMoreGetValue = viewModelOpponentHistoryMore.getValue();
                    }
            }
        }
        // The view phase repeats the read masks, so every local it uses was filled during this
        // same pass.
        if ((dirtyFlags & 0x184L) != 0) {

            // The opponentHistory1MarginRight value is applied as the layout's left padding.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setPaddingLeft(this.opponentHistoryLayout, viewModelOpponentHistory1MarginRightGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The background and the first image both follow opponentHistory1Visible, so they show
            // and hide together.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.alphaVisible(this.opponentHistoryBackground, viewModelOpponentHistory1VisibleGetValue);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.alphaVisible(this.opponent1, viewModelOpponentHistory1VisibleGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The "more" text takes its visibility from bit 0x10 and its text from bit 0x40
            // separately; a new value posted to opponentHistoryMore sets only 0x40, so only
            // setText below runs.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.alphaVisible(this.opponentHistoryMoreText, viewModelOpponentHistoryMoreVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.opponentHistoryMoreText, viewModelOpponentHistoryMoreGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Receives opponentHistory1's string, or null when the view model or its value is
            // absent.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.loadRoundedImage(this.opponent1, viewModelOpponentHistory1GetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // opponent2's visibility (bit 0x8) and image (bit 0x2) update independently, so a
            // visibility change never reloads the image.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.alphaVisible(this.opponent2, viewModelOpponentHistory2VisibleGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.loadRoundedImage(this.opponent2, viewModelOpponentHistory2GetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.opponentHistory1
        flag 1 (0x2L): viewModel.opponentHistory2
        flag 2 (0x4L): viewModel.opponentHistory1MarginRight
        flag 3 (0x8L): viewModel.opponentHistory2Visible
        flag 4 (0x10L): viewModel.opponentHistoryMoreVisible
        flag 5 (0x20L): viewModel.opponentHistory1Visible
        flag 6 (0x40L): viewModel.opponentHistoryMore
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
