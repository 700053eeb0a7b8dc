/*
 * Binds the PvP results list layout to a PvpResultFragmentVM. The value held in the view model's
 * score LiveData is fed into scoreSummary, and clicks on btContinue go to the view model's
 * onClickContinue. Setters and change callbacks only set bits in mDirtyFlags under the object's
 * lock and then ask for a rebind. executeBindings later takes and clears those bits and refreshes
 * only what they cover. Observer slot 0 watches the current PvpScoreViewModel, slot 1 the LiveData
 * holding it, and slot 2 the view model itself.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;

public class FragmentPvpResultsListBindingImpl extends FragmentPvpResultsListBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 7 of the bindings array for views without binding expressions;
     * slots 1 and 2 are found through their binding tags, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_pvp_results, 3);
        sViewsWithIds.put(R.id.tv_vs, 4);
        sViewsWithIds.put(R.id.pvp_vs_players, 5);
        sViewsWithIds.put(R.id.rewardButton, 6);
        sViewsWithIds.put(R.id.native_ad, 7);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Created once with callback id 1 and reused on every pass that attaches listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public FragmentPvpResultsListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an eight-slot array, indexes 0 to 7, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPvpResultsListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots used by updateRegistration and
        // updateLiveDataRegistration; each array index here must match sViewsWithIds and the
        // layout's binding tags.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (com.lorrolio.seconds.app.shared.views.PvpVsPlayersView) bindings[5]
            , (com.lorrolio.seconds.app.result.PvpResultAdVideoView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.lorrolio.seconds.app.pvpresult.PvpScoreView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate these views.
        this.btContinue.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreSummary.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        mCallback48 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x8 also lies inside the 0xf mask, so a full pass
                // both re-reads the score chain and reattaches the click listener.
                mDirtyFlags = 0x8L;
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
        // Only variable id 42 is accepted, cast to PvpResultFragmentVM; any other id returns false
        // and changes nothing.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM viewModel) {
        // Moves slot 2 to the new model before storing it, so change events from a replaced model
        // stop arriving; null just drops the old registration.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration; true makes the binding schedule a
        // rebind, false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScoreViewModelGetValue((com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelScoreViewModel((android.arch.lifecycle.MutableLiveData<com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScoreViewModelGetValue(com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel ViewModelScoreViewModelGetValue, int fieldId) {
        // Only field id 0 marks the score object dirty; other field ids are ignored and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScoreViewModel(android.arch.lifecycle.MutableLiveData<com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel> ViewModelScoreViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM viewModel = mViewModel;
        com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel viewModelScoreViewModelGetValue = null;
        android.arch.lifecycle.MutableLiveData<com.lorrolio.seconds.app.pvpresult.PvpScoreViewModel> viewModelScoreViewModel = null;

        // 0xf covers every flag, so any change re-reads the whole chain from the model; e.g. a new
        // LiveData value sets 0x2, the value is read again and slot 0 moves to it.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.scoreViewModel
                    viewModelScoreViewModel = viewModel.getScoreViewModel();
                }
                // A null LiveData, from a null model, unregisters slot 1.
                updateLiveDataRegistration(1, viewModelScoreViewModel);


                if (viewModelScoreViewModel != null) {
                    // read viewModel.scoreViewModel.getValue()
                    viewModelScoreViewModelGetValue = viewModelScoreViewModel.getValue();
                }
                // A null value (no model, no LiveData or no value yet) clears slot 0 and reaches
                // PvpScoreView.setViewModel as null.
                updateRegistration(0, viewModelScoreViewModelGetValue);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and on later
        // full invalidates, not on partial updates.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btContinue.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.lorrolio.seconds.app.pvpresult.PvpScoreView.setViewModel(this.scoreSummary, viewModelScoreViewModelGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Reads mViewModel at click time and drops the click if none is set; sourceId is not
        // checked since only callback id 1 exists.
        com.lorrolio.seconds.app.pvpresult.PvpResultFragmentVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickContinue(callbackArg_0);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scoreViewModel.getValue()
        flag 1 (0x2L): viewModel.scoreViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
      flag mapping end*/
}
