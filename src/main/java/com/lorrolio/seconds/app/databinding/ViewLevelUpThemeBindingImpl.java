/*
 * Keeps the level-up theme row in step with five variables by recording which ones changed in a
 * bit set and applying only the matching view updates on the next rebind. Each setter stores its
 * value, ORs its bit into mDirtyFlags under the object lock, notifies listeners and requests a
 * rebind. executeBindings later swaps the flags to zero and updates each view whose mask overlaps
 * them. Bit 0x20 is a full-refresh bit included in every mask, so invalidateAll redraws everything
 * and attaches the click listener. Clicks on select come back through _internalCallbackOnClick to
 * the current view model.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.result.LevelVM;
import com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt;

public class ViewLevelUpThemeBindingImpl extends ViewLevelUpThemeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so pending bindings are reported even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ViewLevelUpThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds four views under root: index 0 is the container, 1 themeTV, 2 select and 3
        // selectImg, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewLevelUpThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-object slot, which setViewModel uses for the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.select.setTag(null);
        this.selectImg.setTag(null);
        this.themeTV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Makes the first executeBindings apply every value, including the click listener guarded
        // by 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x20 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows the variable is not part of this layout.
        // A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (20 == variableId) {
            setTheme((String) variable);
        }
        else if (10 == variableId) {
            setCheckMarkVisible((Boolean) variable);
        }
        else if (11 == variableId) {
            setThemeVisible((Boolean) variable);
        }
        else if (45 == variableId) {
            setChoice((String) variable);
        }
        else if (42 == variableId) {
            setViewModel((LevelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable String Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x2 matches only the 0x22 mask, so a theme change rewrites themeTV and nothing
            // else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCheckMarkVisible(@Nullable Boolean CheckMarkVisible) {
        this.mCheckMarkVisible = CheckMarkVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setThemeVisible(@Nullable Boolean ThemeVisible) {
        this.mThemeVisible = ThemeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setChoice(@Nullable String Choice) {
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LevelVM ViewModel) {
        // Moves observation in slot 0 to the new view model, so its change events reach
        // onFieldChange with localFieldId 0.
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
                return onChangeViewModel((LevelVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LevelVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the view model dirty; any other id returns false and requests
            // no rebind.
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
            // Reading and clearing under the lock means a concurrent setter's bit either lands in
            // this pass or stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String theme = this.mTheme;
        java.lang.Boolean checkMarkVisible = this.mCheckMarkVisible;
        java.lang.Boolean themeVisible = this.mThemeVisible;
        boolean viewModelThemeVisible = false;
        boolean CheckMarkVisibleSafeUnbox = false;
        java.lang.String choice = this.mChoice;

        // A null Boolean is left as false. Example: setCheckMarkVisible(null) sets 0x4, and 0x4 &
        // 0x24 is non-zero, so selectImg is passed false.
        if ((dirtyFlags & 0x24L) != 0) {

			if (checkMarkVisible != null) {
				CheckMarkVisibleSafeUnbox = checkMarkVisible.booleanValue();
			}
        }
        if ((dirtyFlags & 0x28L) != 0) {

			if (themeVisible != null) {
				viewModelThemeVisible = themeVisible.booleanValue();
			}
        }
        // themeVisible drives the visibility of the whole container, not of a single child.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdaptersKt.visible(this.mboundView0, viewModelThemeVisible);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.select.setOnClickListener(mCallback1);
        }
        // Example: after setChoice("A") the flags are 0x10. 0x10 & 0x30 is non-zero, so select
        // shows "A", while 0x10 & 0x24 and 0x10 & 0x22 are zero, so selectImg and themeTV are left
        // as they are.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.select, choice);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdaptersKt.visible(this.selectImg, CheckMarkVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.themeTV, theme);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        java.lang.String theme = this.mTheme;
        // With no view model the click does nothing. Otherwise the stored theme and the root
        // view's context are passed to onThemeSelected.
        LevelVM viewModel = this.mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onThemeSelected(getRoot().getContext(), theme);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): theme
        flag 2 (0x4L): checkMarkVisible
        flag 3 (0x8L): themeVisible
        flag 4 (0x10L): choice
        flag 5 (0x20L): null
    flag mapping end*/
}
