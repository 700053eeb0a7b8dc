/*
 * Connects an achievement view model to the row's views by tracking pending work as bits in
 * mDirtyFlags. setViewModel and property notifications from the observed model set bits and
 * request a rebind. executeBindings then takes and clears the bits under the object lock, re-reads
 * only the model properties whose bits are set, and writes them into the matching views. The gift
 * button has one click listener, which calls back into _internalCallbackOnClick; that method asks
 * the current model to open the gift.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrolio.seconds.app.collection.viewmodels.AchievementVM;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the click wrapper created with source id 1 can call back
 * into _internalCallbackOnClick.
 */
public class ViewCollectionThemeAchievementBindingImpl extends ViewCollectionThemeAchievementBinding implements OnClickListener.Listener {

    // sparse int arrays
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id alone, so mapBindings collects only the tagged views.
        sViewsWithIds = null;
    }

    // on click listener
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    // member variables
    private long mDirtyFlags = -1L;

    // ui
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings fills a six-slot array from the view tree: slot 0 is the root ConstraintLayout,
     * and slots 1 to 5 hold the title, gem count, coin count, progress bar and gift button.
     */
    public ViewCollectionThemeAchievementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Passing 1 as localFieldCount gives a single observable slot, slot 0, where setViewModel
     * registers the model.
     */
    private ViewCollectionThemeAchievementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[5]
                , (com.lorrolio.seconds.app.shared.views.TextProgressBar) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags that mapping used to locate each view; setRootTag then stores this
        // binding on the root.
        this.achievementCoinCount.setTag(null);
        this.achievementGemCount.setTag(null);
        this.achievementGiftBtn.setTag(null);
        this.achievementProgress.setTag(null);
        this.achievementTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings writes every view and installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 whole model, 0x2 titleDrawableLeft, 0x4 giftRewardVisibility, 0x8
            // giftBtnVisibility, 0x10 full refresh. Every mask in executeBindings contains 0x10,
            // so assigning it forces all blocks to run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 42 is the only variable id handled here; any other id returns false, so the caller
        // can tell it was ignored.
        boolean variableSet = true;
        // 42: viewModel variable id
        if (42 == variableId) {
            setViewModel((AchievementVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AchievementVM ViewModel) {
        // Moves the observer in slot 0 from the previous model to this one, so the old model's
        // notifications stop reaching this binding; a null model only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in every mask, so the next pass re-reads the whole model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that its viewModel variable changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot falls through to false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AchievementVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AchievementVM ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so 0x1 is set and everything is re-read;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // drives the title drawables
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // drives the gift reward visibility
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // drives the gift button visibility
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids are ignored; the values they back are refreshed only through bit 0x1
        // or 0x10.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a notification that arrives mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null these defaults reach the views: null texts, false visibility
        // flags, zero progress and zero resource ids.
        float viewModelProgress = 0f;
        // Reading mViewModel once keeps every value in this pass from the same model, even if
        // setViewModel runs meanwhile.
        AchievementVM viewModel = mViewModel;
        java.lang.String viewModelCoinsText = null;
        boolean viewModelProgressVisibility = false;
        int viewModelGiftRewardVisibility = 0;
        int viewModelBackground = 0;
        int viewModelTitleDrawableLeft = 0;
        java.lang.String viewModelAchievementTitle = null;
        java.lang.String viewModelProgressText = null;
        java.lang.String viewModelGemText = null;
        boolean viewModelGiftBtnVisibility = false;

        // 0x11 means the model was replaced or a full refresh is due, so every property without
        // its own bit is re-read together.
        if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    viewModelCoinsText = viewModel.getCoinsText();
                    // read viewModel.achievementTitle()
                    viewModelAchievementTitle = viewModel.achievementTitle();
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                    viewModelGemText = viewModel.getGemText();
                }
        }
        // Example: a change to field 30 alone leaves dirtyFlags at 0x4; 0x4 & 0x15 is nonzero
        // while 0x4 & 0x11, 0x19 and 0x13 are zero, so only the coin and gem visibility is
        // recomputed and applied.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.giftRewardVisibility
                    viewModelGiftRewardVisibility = viewModel.getGiftRewardVisibility();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.giftBtnVisibility
                    viewModelGiftBtnVisibility = viewModel.getGiftBtnVisibility();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleDrawableLeft
                    viewModelTitleDrawableLeft = viewModel.getTitleDrawableLeft();
                }
        }
        // Writes use the same masks as reads, so a view is only written in a pass where its value
        // was also read.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.achievementCoinCount, viewModelCoinsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.achievementGemCount, viewModelGemText);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.achievementProgress, viewModelProgressVisibility);
            this.achievementProgress.setProgress(viewModelProgress);
            this.achievementProgress.setText(viewModelProgressText);
            this.achievementTitle.setText(viewModelAchievementTitle);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundResource(this.mboundView0, viewModelBackground);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.achievementCoinCount.setVisibility(viewModelGiftRewardVisibility);
            this.achievementGemCount.setVisibility(viewModelGiftRewardVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.achievementGiftBtn, viewModelGiftBtnVisibility);
        }
        // Only a full refresh (0x10) sets the listener; the listener object never changes, so
        // setViewModel alone skips this block.
        if ((dirtyFlags & 0x10L) != 0) {

            this.achievementGiftBtn.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The same resource id goes to both adapters, one setting the left drawable and one
            // the start drawable.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setDrawableLeft(this.achievementTitle, viewModelTitleDrawableLeft);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setDrawableStart(this.achievementTitle, viewModelTitleDrawableLeft);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AchievementVM viewModel = mViewModel;
        // The click acts on whatever model is current when it happens; with no model set, the
        // click does nothing.
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the root view's context to openGift.
            viewModel.openGift(getRoot().getContext());
        }
    }
}
