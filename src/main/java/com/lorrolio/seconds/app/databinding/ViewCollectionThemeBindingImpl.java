/*
 * Fills a collection theme row from a CollectionThemeVM and forwards taps on the whole row to it.
 * It registers no observer on the model. setViewModel sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears those bits, re-reads every model
 * property when either bit is set, and writes them into the root, chevron, gift label, progress
 * bar and title. Changes inside a model that is already set therefore show only after setViewModel
 * or invalidateAll runs again.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the root's click wrapper can call
 * _internalCallbackOnClick.
 */
public class ViewCollectionThemeBindingImpl extends ViewCollectionThemeBinding implements OnClickListener.Listener {

    // sparse int arrays
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // on click listener
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    // member variables
    private long mDirtyFlags = -1L;

    // ui
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings collects five tagged views: slot 0 is the root, then 1 the title, 2 the chevron,
     * 3 the progress bar and 4 the gift label.
     */
    public ViewCollectionThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private ViewCollectionThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means there are no observable slots, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.lorrolio.seconds.app.shared.views.TextProgressBar) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // The mapping tags are cleared from each view, and setRootTag then stores this binding on
        // the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.themeChevron.setTag(null);
        this.themeGiftLabel.setTag(null);
        this.themeProgress.setTag(null);
        this.themeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new OnClickListener(this, 1);
        // Starts with the full-refresh bit, so the first pass binds data and installs the root
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Both masks in executeBindings include 0x2, so every block runs.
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
        // 42 is the viewModel id; any other id is reported as not set.
        boolean variableSet = true;
        // 42: viewModel variable id
        if (42 == variableId) {
            setViewModel((CollectionThemeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CollectionThemeVM ViewModel) {
        // Setting 0x1 makes the next pass re-read the full model through the 0x3 block, while the
        // listener block, which needs 0x2, is skipped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the viewModel variable changed, then schedules
        // the rebind.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered slots there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel during the pass schedules a
            // fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when no model is set: null texts, false visibility flags,
        // and zero color, drawable and background ids.
        float viewModelProgress = 0f;
        CollectionThemeVM viewModel = mViewModel;
        boolean viewModelProgressVisibility = false;
        int viewModelTitleTextColor = 0;
        java.lang.String viewModelGiftAvailableText = null;
        boolean viewModelChevronVisibility = false;
        java.lang.String viewModelThemeTitle = null;
        java.lang.String viewModelProgressText = null;
        int viewModelTitleDrawableLeft = 0;
        boolean viewModelGiftVisibility = false;
        int viewModelBackground = 0;

        // Example: after setViewModel, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so every property
        // is read, while 0x1 & 0x2 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                    // read viewModel.titleTextColor
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                    // read viewModel.giftAvailableText
                    viewModelGiftAvailableText = viewModel.getGiftAvailableText();
                    // read viewModel.chevronVisibility
                    viewModelChevronVisibility = viewModel.getChevronVisibility();
                    // read viewModel.themeTitle()
                    viewModelThemeTitle = viewModel.themeTitle();
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                    // read viewModel.titleDrawableLeft
                    viewModelTitleDrawableLeft = viewModel.getTitleDrawableLeft();
                    // read viewModel.giftVisibility
                    viewModelGiftVisibility = viewModel.getGiftVisibility();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written in one block, since no bit selects a single property.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundResource(this.mboundView0, viewModelBackground);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.themeChevron, viewModelChevronVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.themeGiftLabel, viewModelGiftAvailableText);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.themeGiftLabel, viewModelGiftVisibility);
            this.themeProgress.setProgress(viewModelProgress);
            this.themeProgress.setText(viewModelProgressText);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.themeProgress, viewModelProgressVisibility);
            this.themeTitle.setText(viewModelThemeTitle);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.textColor(this.themeTitle, viewModelTitleTextColor);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setDrawableLeft(this.themeTitle, viewModelTitleDrawableLeft);
            // The title gets one resource id for both its left and start drawables.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setDrawableStart(this.themeTitle, viewModelTitleDrawableLeft);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The whole row, not a child view, receives the click; it is set only on a full
            // refresh because the listener never changes.
            this.mboundView0.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CollectionThemeVM viewModel = mViewModel;
        // If no model is set when the row is tapped, the click is dropped.
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the root view's context to onThemeClick.
            viewModel.onThemeClick(getRoot().getContext());
        }
    }
}
