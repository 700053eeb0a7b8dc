/*
 * Implements the collection screen binding, which only looks up views. It has no variables and no
 * expressions. Its dirty flag is raised on invalidation and cleared when executeBindings runs,
 * with no view updates in between.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to bindings slots 1 through 6; slot 0 holds the root ConstraintLayout.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.player_info, 2);
        sViewsWithIds.put(R.id.gem, 3);
        sViewsWithIds.put(R.id.coinsBt, 4);
        sViewsWithIds.put(R.id.collection_overall_info, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityCollectionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover index 0 for the root plus the six looked-up views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorrolio.seconds.app.shared.views.RoundedBackButton) bindings[1]
            , (com.lorrolio.seconds.app.shared.views.LiveCoinsView) bindings[4]
            , (com.lorrolio.seconds.app.collection.views.CollectionView) bindings[5]
            , (com.lorrolio.seconds.app.shared.views.LiveGemView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings stays true until executeBindings clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock; nothing is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
