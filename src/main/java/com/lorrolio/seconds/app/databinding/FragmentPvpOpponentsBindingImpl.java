/*
 * Binds the opponents screen to a PvpOpponentsFragmentVM. The view model's loading LiveData shows
 * the Lottie loader and hides the games list, or the reverse, and a click on the new-game text
 * view is forwarded to the view model. Three dirty bits record what changed: 0x1 for the loading
 * LiveData, 0x2 for the view model and 0x4 for a full invalidation. executeBindings applies only
 * the updates those bits call for.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPvpOpponentsBindingImpl extends FragmentPvpOpponentsBinding implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone. Each mapped view is
        // located through the layout itself.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPvpOpponentsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 rvGames, 2 lottieLoader and 3 buttonNewGame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPvpOpponentsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the loading LiveData and 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.buttonNewGame.setTag(null);
        this.lottieLoader.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvGames.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x4, and the listener is attached only under that bit,
                // so a view model change alone leaves the listener untouched.
                mDirtyFlags = 0x4L;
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
        // 42 is the viewModel variable id. Any other id leaves state unchanged and returns false.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM ViewModel) {
        // Slot 1 moves observation from any earlier view model to this one, routing its changes to
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == com.lorrolio.seconds.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM ViewModel, int fieldId) {
        if (fieldId == com.lorrolio.seconds.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        boolean safeUnboxViewModelLoadingGetValue = false;
        boolean safeUnboxNotViewModelLoadingGetValue = false;
        com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;

        // 0x7 matches any of the three bits, so every change re-reads the loading state.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Observation moves to the current LiveData, or is dropped when the view model
                    // is null.
                    updateLiveDataRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // read safeUnbox(viewModel.loading.getValue())
                    safeUnboxViewModelLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // read !safeUnbox(viewModel.loading.getValue())
                    safeUnboxNotViewModelLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!safeUnboxViewModelLoadingGetValue));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonNewGame.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.lottieLoader, safeUnboxViewModelLoadingGetValue);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.rvGames, safeUnboxNotViewModelLoadingGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read when the click happens. With no view model set, the click is ignored.
        com.lorrolio.seconds.app.pvpopponents.PvpOpponentsFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickActionButton(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
