/*
 * Binds the countdown screen's views to a CountdownVM. It locates the views in the inflated
 * layout, keeps the current view model, and copies four of the model's values into the logo, the
 * description and the player header on each rebind. setViewModel and whole-object change
 * notifications only set dirty bits under the object's lock and then request a rebind.
 * executeBindings later takes and clears those bits and writes the views. Bit 0x1 marks a
 * view-model change and bit 0x2 a full invalidation, and either bit causes the same full refresh.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;

public class ActivityCountdownBindingImpl extends ActivityCountdownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. These three views are found
        // by id and land in slots 4 to 6, after the views in slots 0 to 3 that mapBindings finds
        // through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361942, 4);
        sViewsWithIds.put(R.id.tips_container, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout containerLayout;
    @NonNull
    private final TextView descView;

    public ActivityCountdownBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 7 because the constructor below reads slots 0 through 6, one for each
        // view it needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCountdownBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observable slot, slot 0, which setViewModel
        // fills with the view model. The views cast here from slots 1, 2, 4, 5 and 6 become the
        // superclass's public fields.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.lorrolio.seconds.app.shared.views.PvpVsPlayersView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views. setRootTag then ties the
        // root view to this binding.
        this.logo.setTag(null);
        this.containerLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.descView = (android.widget.TextView) bindings[3];
        this.descView.setTag(null);
        this.pvpVsPlayers.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first pass runs even before a model is
        // supplied. In that case it pushes the zero defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced by 0x2. That
                // loses nothing, because the 0x3 mask treats both bits the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the only variable id this binding accepts, and it stands for the view model. Any
        // other id returns false, which tells the caller that the variable is not part of this
        // layout.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.countdown.CountdownVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.countdown.CountdownVM ViewModel) {
        // Observes the new model in slot 0, so that its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces that the viewModel variable itself changed, then schedules a pass that reads
        // the new model.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.countdown.CountdownVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.countdown.CountdownVM ViewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the model dirty. A notification for
        // a single property returns false and triggers no rebind, so these views refresh only when
        // the model raises a whole-object change or is replaced.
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
        // Snapshots and clears the flags under the lock. A change that arrives while this pass
        // runs therefore sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLogoBgColor = 0;
        int viewModelPvpHeaderVisible = 0;
        int viewModelLogo = 0;
        int viewModelDesc = 0;
        com.lorrolio.seconds.app.countdown.CountdownVM viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all four
        // getters are read. With a null model the locals stay 0, and those zeros are what get
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.logo
                    viewModelLogo = viewModel.logo();
                    // read viewModel.pvpHeaderVisible
                    viewModelPvpHeaderVisible = viewModel.pvpHeaderVisible();
                    // read viewModel.desc
                    viewModelDesc = viewModel.desc();
                    // read viewModel.logoBgColor
                    viewModelLogoBgColor = viewModel.logoBgColor();
                }
        }
        // The four writes always happen together, because both bits select the same set of views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.backgroundDrawableColorResource(this.logo, viewModelLogoBgColor);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.imageResource(this.logo, viewModelLogo);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.html(this.descView, viewModelDesc);
            this.pvpVsPlayers.setVisibility(viewModelPvpHeaderVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
