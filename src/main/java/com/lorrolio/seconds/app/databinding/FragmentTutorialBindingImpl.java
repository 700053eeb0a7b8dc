/*
 * Binds a TutorialVM to the tutorial screen for click handling only: the root frame and an image
 * both forward clicks to the view model's dismiss. No view reads a view-model property, so the
 * view model is stored and observed, but its changes never alter the views. executeBindings
 * attaches the two listeners, and only on a full rebind.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.tutorial.TutorialVM;
import com.gardenor.core.carousel.EasyPagerStrip;

public class FragmentTutorialBindingImpl extends FragmentTutorialBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are located by id; slots 0 and 1 are the tagged frame and image that
        // receive the listeners.
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.strip, 3);
    }
    /**
     * The bits are 0x1 for view model replaced or changed and 0x2 for a full rebind. The starting
     * -1 lasts until invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback24;

    public FragmentTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which setViewModel registers for the view model.
        super(bindingComponent, root, 1
            , (EasyPagerStrip) bindings[3]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this assignment is what attaches
                // the two listeners.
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
        // 42 is the id of the viewModel variable
        if (42 == variableId) {
            setViewModel((TutorialVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TutorialVM ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set and a rebind requested, but executeBindings ignores that bit, so no
            // view changes. Clicks still reach the new view model because they read mViewModel
            // when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TutorialVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TutorialVM ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    // Example: after setViewModel the snapshot is 0x1, and 0x1&0x2 is zero, so this pass only
    // clears the flags.
    if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
            this.mboundView1.setOnClickListener(mCallback25);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TutorialVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, taps on either view are ignored.
        if (viewModelJavaLangObjectNull) {


            // Both source ids call dismiss, so tapping the background and tapping the image behave
            // the same.
            switch(sourceId) {
                case 2: {
                    // viewModel.dismiss()
                    viewModel.dismiss();
                    break;
                }
                case 1: {
                    // viewModel.dismiss()
                    viewModel.dismiss();
                    break;
                }
            }
        }
    }

}
