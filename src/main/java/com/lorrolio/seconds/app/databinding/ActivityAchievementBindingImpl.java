/*
 * Implements the achievement screen binding by looking up its views once at construction. It then
 * copies the theme title, title icon, progress value, progress text and progress visibility from
 * CollectionThemeVM onto two views. Setting the view model or calling invalidateAll raises a dirty
 * bit and asks for a rebind. executeBindings later takes and clears those bits under the object's
 * lock and refreshes the views. Both bits trigger the same full refresh.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.BR;
import com.lorrolio.seconds.app.R;

public class ActivityAchievementBindingImpl extends ActivityAchievementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go into fixed slots of the bindings array; slots 0, 1 and 2 (root,
        // theme name, progress bar) are absent here and have their binding tags cleared in the
        // constructor.
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.player_info, 4);
        sViewsWithIds.put(R.id.gem, 5);
        sViewsWithIds.put(R.id.coinsBt, 6);
        sViewsWithIds.put(R.id.achievement_theme_bg, 7);
        sViewsWithIds.put(R.id.achievementsRecyclerView, 8);
        sViewsWithIds.put(R.id.fragment_container, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityAchievementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAchievementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.lorrolio.seconds.app.shared.views.TextProgressBar) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.lorrolio.seconds.app.shared.views.RoundedBackButton) bindings[3]
            , (com.lorrolio.seconds.app.shared.views.LiveCoinsView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.lorrolio.seconds.app.shared.views.LiveGemView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[4]
            );
        // Clears the layout-time tags on the views that carry bound expressions once mapBindings
        // has placed them.
        this.achievementThemeName.setTag(null);
        this.achievementThemeProgress.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled without an
        // explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag; executeBindings tests the mask 0x3, so this
                // forces every view update even when no view model is set.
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
        // Any id other than BR.viewModel (42) returns false and leaves state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM ViewModel) {
        // The field is written before the dirty bit is raised, so a bind running after
        // requestRebind reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setViewModel arriving during
        // binding raises a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null: progress 0, visibility false, null texts
        // and drawable id 0.
        float viewModelProgress = 0;
        com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM viewModel = mViewModel;
        boolean viewModelProgressVisibility = false;
        java.lang.String viewModelThemeTitle = null;
        java.lang.String viewModelProgressText = null;
        int viewModelTitleDrawableLeft = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                    // read viewModel.themeTitle()
                    viewModelThemeTitle = viewModel.themeTitle();
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                    // read viewModel.titleDrawableLeft
                    viewModelTitleDrawableLeft = viewModel.getTitleDrawableLeft();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One drawable id feeds both the left and the start drawable adapters.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setDrawableLeft(this.achievementThemeName, viewModelTitleDrawableLeft);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.setDrawableStart(this.achievementThemeName, viewModelTitleDrawableLeft);
            this.achievementThemeName.setText(viewModelThemeTitle);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.achievementThemeProgress, viewModelProgressVisibility);
            this.achievementThemeProgress.setProgress(viewModelProgress);
            this.achievementThemeProgress.setText(viewModelProgressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
