/*
 * Binds the level layout to a LevelVM and drives three nested theme-row bindings from it. Each
 * change source sets a bit in mDirtyFlags: 0x1, 0x2 and 0x4 for the theme3, theme1 and theme2
 * rows, 0x8 for the whole view model, 0x10 for changeThemesVisibility, 0x20 for homeVisibility and
 * 0x40 for a full refresh. executeBindings reads and clears the bits, re-reads only the view model
 * values whose masks match, and pushes them to the views and theme rows. It then runs each row's
 * own bindings. Clicks on the change-themes text and on the continue button go to changeThemes or
 * home on the view model, when one is set.
 */
package com.lorrolio.seconds.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.result.LevelVM;

public class FragmentLevelBindingImpl extends FragmentLevelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots in total. The three theme rows are included inside the view at slot 2
        // (the themes LinearLayout) and land in slots 6, 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"view_level_up_theme", "view_level_up_theme", "view_level_up_theme"},
            new int[] {6, 7, 8},
            new int[] {R.layout.view_level_up_theme,
                R.layout.view_level_up_theme,
                R.layout.view_level_up_theme});
        // Views found by id fill slots 9 to 11. Slots 0 to 5 are the views bound directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_container, 9);
        sViewsWithIds.put(R.id.lottie_level_up, 10);
        sViewsWithIds.put(R.id.title, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback38;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four tracked slots match onFieldChange: slots 0 to 2 are the theme rows and slot 3
        // is the view model.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (Button) bindings[5]
            , (LottieAnimationView) bindings[10]
            , (View) bindings[9]
            , (TextView) bindings[1]
            , (ViewLevelUpThemeBinding) bindings[6]
            , (ViewLevelUpThemeBinding) bindings[7]
            , (ViewLevelUpThemeBinding) bindings[8]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[11]
            );
        this.btChangeThemes.setTag(null);
        this.btContinue.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scoreTitle.setTag(null);
        this.themes.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 1);
        mCallback38 = new OnClickListener(this, 2);
        // Bit 0x40 passes every mask used in executeBindings (0x78, 0x48, 0x58, 0x68 and 0x40), so
        // the first pass reads and sets everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment resets the flags to a full refresh. Each theme row is then
                // invalidated as well, so the rows rebind fully too.
                mDirtyFlags = 0x40L;
        }
        theme1.invalidateAll();
        theme2.invalidateAll();
        theme3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any theme row counts as pending work for this binding.
        if (theme1.hasPendingBindings()) {
            return true;
        }
        if (theme2.hasPendingBindings()) {
            return true;
        }
        if (theme3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 42 is routed to setViewModel and is the same id this binding passes to
        // notifyPropertyChanged. Any other id returns false.
        if (42 == variableId) {
            setViewModel((LevelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LevelVM ViewModel) {
        // Slot 3 is the slot that onFieldChange maps back to onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside the 0x48, 0x58 and 0x68 masks, so a new view model re-reads
            // every value it supplies.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so that the theme rows observe with the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        theme1.setLifecycleOwner(lifecycleOwner);
        theme2.setLifecycleOwner(lifecycleOwner);
        theme3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order is theme3, theme1, theme2, and then the view model. Each slot sets its
        // own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme3((ViewLevelUpThemeBinding) object, fieldId);
            case 1 :
                return onChangeTheme1((ViewLevelUpThemeBinding) object, fieldId);
            case 2 :
                return onChangeTheme2((ViewLevelUpThemeBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((LevelVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme3(ViewLevelUpThemeBinding Theme3, int fieldId) {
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
    private boolean onChangeTheme1(ViewLevelUpThemeBinding Theme1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTheme2(ViewLevelUpThemeBinding Theme2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(LevelVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole view model. The property ids 39 and 23 set only their own
            // bits, so a change to one of them re-reads just that flag. Any other property change
            // returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // changeThemesVisibility
            case 39: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // homeVisibility
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // The flags are read and cleared under the lock, so changes that arrive during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LevelVM viewModel = mViewModel;
        boolean viewModelChangeThemesVisibility = false;
        java.lang.String viewModelThemeTheme0 = null;
        boolean viewModelThemeAvailableTheme0 = false;
        boolean viewModelCheckMarkVisibleTheme0 = false;
        java.lang.String viewModelGetChoiceTheme0 = null;
        java.lang.String viewModelGetChoiceTheme1 = null;
        java.lang.String viewModelChangeThemePrice = null;
        java.lang.String viewModelThemeTheme1 = null;
        java.lang.String viewModelScoreTitle = null;
        boolean viewModelThemeAvailableTheme2 = false;
        boolean viewModelCheckMarkVisibleTheme1 = false;
        boolean viewModelHomeVisibility = false;
        java.lang.String viewModelGetChoiceTheme2 = null;
        boolean viewModelCheckMarkVisibleTheme2 = false;
        java.lang.String viewModelThemeTheme2 = null;
        boolean viewModelThemeAvailableTheme1 = false;

        // 0x78 combines bits 0x40, 0x20, 0x10 and 0x8. For example, dirty 0x2 (only a theme1
        // change) gives 0x2 & 0x78 = 0, so no view model reads happen and only the row bindings at
        // the end run.
        if ((dirtyFlags & 0x78L) != 0) {


            // Only a full refresh or a whole view model change re-reads the theme, price and score
            // values. A homeVisibility-only change (0x20) gives 0x20 & 0x48 = 0 and skips them.
            if ((dirtyFlags & 0x48L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.theme(0)
                        viewModelThemeTheme0 = viewModel.theme(0);
                        // read viewModel.themeAvailable(0)
                        viewModelThemeAvailableTheme0 = viewModel.themeAvailable(0);
                        // read viewModel.checkMarkVisible(getRoot().getContext(),0)
                        viewModelCheckMarkVisibleTheme0 = viewModel.checkMarkVisible(getRoot().getContext(), 0);
                        // read viewModel.getChoice(getRoot().getContext(),0)
                        viewModelGetChoiceTheme0 = viewModel.getChoice(getRoot().getContext(), 0);
                        // read viewModel.getChoice(getRoot().getContext(),1)
                        viewModelGetChoiceTheme1 = viewModel.getChoice(getRoot().getContext(), 1);
                        // read viewModel.changeThemePrice()
                        viewModelChangeThemePrice = viewModel.changeThemePrice();
                        // read viewModel.theme(1)
                        viewModelThemeTheme1 = viewModel.theme(1);
                        // read viewModel.scoreTitle(getRoot().getContext())
                        viewModelScoreTitle = viewModel.scoreTitle(getRoot().getContext());
                        // read viewModel.themeAvailable(2)
                        viewModelThemeAvailableTheme2 = viewModel.themeAvailable(2);
                        // read viewModel.checkMarkVisible(getRoot().getContext(),1)
                        viewModelCheckMarkVisibleTheme1 = viewModel.checkMarkVisible(getRoot().getContext(), 1);
                        // read viewModel.getChoice(getRoot().getContext(),2)
                        viewModelGetChoiceTheme2 = viewModel.getChoice(getRoot().getContext(), 2);
                        // read viewModel.checkMarkVisible(getRoot().getContext(),2)
                        viewModelCheckMarkVisibleTheme2 = viewModel.checkMarkVisible(getRoot().getContext(), 2);
                        // read viewModel.theme(2)
                        viewModelThemeTheme2 = viewModel.theme(2);
                        // read viewModel.themeAvailable(1)
                        viewModelThemeAvailableTheme1 = viewModel.themeAvailable(1);
                    }
            }
            // For example, dirty 0x10 gives 0x10 & 0x58 = 0x10, so only changeThemesVisibility is
            // read.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeThemesVisibility
                        viewModelChangeThemesVisibility = viewModel.getChangeThemesVisibility();
                    }
            }
            // A homeVisibility change (0x20) or a wider refresh reaches this read.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.homeVisibility
                        viewModelHomeVisibility = viewModel.getHomeVisibility();
                    }
            }
        }
        // The change-themes text and the price text are enabled together from one flag. Both are
        // disabled while the view model is null, because the flag defaults to false.
        if ((dirtyFlags & 0x58L) != 0) {

            this.btChangeThemes.setEnabled(viewModelChangeThemesVisibility);
            this.mboundView4.setEnabled(viewModelChangeThemesVisibility);
        }
        // Listeners are attached only on a full refresh, since the same listener objects are kept.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btChangeThemes.setOnClickListener(mCallback37);
            this.btContinue.setOnClickListener(mCallback38);
        }
        // With a null view model, btContinue is disabled.
        if ((dirtyFlags & 0x68L) != 0) {

            this.btContinue.setEnabled(viewModelHomeVisibility);
        }
        // Row theme1 gets index 0, theme2 gets index 1 and theme3 gets index 2. Each row also
        // receives the view model itself.
        if ((dirtyFlags & 0x48L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelChangeThemePrice);
            TextViewBindingAdapter.setText(this.scoreTitle, viewModelScoreTitle);
            this.theme1.setCheckMarkVisible(viewModelCheckMarkVisibleTheme0);
            this.theme1.setChoice(viewModelGetChoiceTheme0);
            this.theme1.setTheme(viewModelThemeTheme0);
            this.theme1.setThemeVisible(viewModelThemeAvailableTheme0);
            this.theme1.setViewModel(viewModel);
            this.theme2.setCheckMarkVisible(viewModelCheckMarkVisibleTheme1);
            this.theme2.setChoice(viewModelGetChoiceTheme1);
            this.theme2.setTheme(viewModelThemeTheme1);
            this.theme2.setThemeVisible(viewModelThemeAvailableTheme1);
            this.theme2.setViewModel(viewModel);
            this.theme3.setCheckMarkVisible(viewModelCheckMarkVisibleTheme2);
            this.theme3.setChoice(viewModelGetChoiceTheme2);
            this.theme3.setTheme(viewModelThemeTheme2);
            this.theme3.setThemeVisible(viewModelThemeAvailableTheme2);
            this.theme3.setViewModel(viewModel);
        }
        // The rows' bindings run in this same pass, after the new values above have been set on
        // them.
        executeBindingsOn(theme1);
        executeBindingsOn(theme2);
        executeBindingsOn(theme3);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LevelVM viewModel = mViewModel;



        switch(sourceId) {
            // Case 1 comes from mCallback37 on btChangeThemes and passes the root's context. Case
            // 2 comes from mCallback38 on btContinue and passes the clicked view.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeThemes(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.home(callbackArg_0);
                }
                break;
            }
        }
    }
}
