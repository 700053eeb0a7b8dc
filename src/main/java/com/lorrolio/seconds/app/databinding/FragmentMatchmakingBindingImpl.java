/*
 * Binds a matchmaking view model to the matchmaking screen: each player photo view gets one of the
 * model's photo view models, and each name text view gets the pseudo of the user or opponent
 * LiveData value. Pending work is kept as bits in mDirtyFlags. Observer slots 0 to 4 (opponent,
 * user, player 1 photo model, player 2 photo model, the view model itself) each own bit 1<<slot,
 * and 0x20 means rebind everything. setViewModel, onFieldChange and invalidateAll set bits and
 * request a rebind. executeBindings then takes the bits, re-reads and re-registers only the
 * sources whose bit is set, and writes only the views that depend on them.
 */
package com.lorrolio.seconds.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class FragmentMatchmakingBindingImpl extends FragmentMatchmakingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions are placed at binding indexes 5 to 9 and
        // reach the superclass constructor directly; sIncludes is null because the layout includes
        // nothing.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lottie_versus, 5);
        sViewsWithIds.put(R.id.lottie_user_spiral, 6);
        sViewsWithIds.put(R.id.lottie_opponent_spiral, 7);
        sViewsWithIds.put(R.id.looking_for_opponent, 8);
        sViewsWithIds.put(R.id.lottie_loader, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentMatchmakingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in total: indexes 0 to 4 hold the root and the four bound views, found by
        // their tags, and indexes 5 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMatchmakingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per observer slot 0 to 4 used by updateRegistration
        // and updateLiveDataRegistration below.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view, so the views carry no
        // leftover binding tags.
        this.mboundView0.setTag(null);
        this.opponentPicture.setTag(null);
        this.opponentUserName.setTag(null);
        this.profileUserPicture.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass sees every bit set and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because 0x20 is part of every mask in executeBindings
                // (0x31, 0x32, 0x34, 0x38), one full invalidate refreshes all four views. The
                // field's all-ones start value also makes hasPendingBindings true before this
                // runs.
                mDirtyFlags = 0x20L;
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
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM ViewModel) {
        // Moves observation in slot 4 from the previous model to this one, or drops it when null.
        // Bit 0x10 is then set because every value this binding shows is read through the model,
        // so every mask includes it.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Uses the same variable id 42 that setVariable accepts for the view model.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under, and each handler sets that
        // slot's bit; an unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpponent((android.arch.lifecycle.MutableLiveData<com.lorrolio.sdk.data.db.user.model.User>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((android.arch.lifecycle.MutableLiveData<com.lorrolio.sdk.data.db.user.model.User>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayer1PhotoViewModel((com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPlayer2PhotoViewModel((com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel) object, fieldId);
            case 4 :
                return onChangeViewModel((com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOpponent(android.arch.lifecycle.MutableLiveData<com.lorrolio.sdk.data.db.user.model.User> ViewModelOpponent, int fieldId) {
        // Only field id 0 marks the slot dirty and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(android.arch.lifecycle.MutableLiveData<com.lorrolio.sdk.data.db.user.model.User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayer1PhotoViewModel(com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel ViewModelPlayer1PhotoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayer2PhotoViewModel(com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel ViewModelPlayer2PhotoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOpponentPseudo = null;
        java.lang.String viewModelUserPseudo = null;
        com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel viewModelPlayer2PhotoViewModel = null;
        android.arch.lifecycle.MutableLiveData<com.lorrolio.sdk.data.db.user.model.User> viewModelOpponent = null;
        com.lorrolio.seconds.app.pvpmatchmaking.MatchMakingVM viewModel = mViewModel;
        com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel viewModelPlayer1PhotoViewModel = null;
        com.lorrolio.sdk.data.db.user.model.User viewModelOpponentGetValue = null;
        android.arch.lifecycle.MutableLiveData<com.lorrolio.sdk.data.db.user.model.User> viewModelUser = null;
        com.lorrolio.sdk.data.db.user.model.User viewModelUserGetValue = null;

        // 0x3f is the five slot bits plus the full-rebind bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is opponent (0x1), model (0x10) and full (0x20). Example: if only the user
            // LiveData fires, the flags are 0x2; 0x2 & 0x31 is 0, so this block is skipped, and
            // 0x2 & 0x32 is 0x2, so the user block runs.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.opponent
                    viewModelOpponent = null;
                    // read viewModel.opponent.value
                    viewModelOpponentGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.opponent
                        viewModelOpponent = viewModel.getOpponent();
                    }

                    // Re-registering on each pass points slot 0 at whatever LiveData the current
                    // model returns, so replacing the model or its LiveData keeps the observer
                    // current.
                    updateLiveDataRegistration(0, viewModelOpponent);


                    if (viewModelOpponent != null) {
                        // read viewModel.opponent.value
                        viewModelOpponentGetValue = viewModelOpponent.getValue();
                    }


                    // A null model, a null LiveData or a null value leaves the pseudo null, and
                    // the name view is then given null text.
                    if (viewModelOpponentGetValue != null) {
                        // read viewModel.opponent.value.pseudo
                        viewModelOpponentPseudo = viewModelOpponentGetValue.getPseudo();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.user
                    viewModelUser = null;
                    // read viewModel.user.value
                    viewModelUserGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }

                    updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.value
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.value.pseudo
                        viewModelUserPseudo = viewModelUserGetValue.getPseudo();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.player1PhotoViewModel
                    viewModelPlayer1PhotoViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.player1PhotoViewModel
                        viewModelPlayer1PhotoViewModel = viewModel.getPlayer1PhotoViewModel();
                    }

                    // Only the reference is passed on, so a change notice from this photo model
                    // rebinds by handing the same object to PvpPlayerPhoto.setViewModel again.
                    updateRegistration(2, viewModelPlayer1PhotoViewModel);


            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.player2PhotoViewModel
                    viewModelPlayer2PhotoViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.player2PhotoViewModel
                        viewModelPlayer2PhotoViewModel = viewModel.getPlayer2PhotoViewModel();
                    }

                    updateRegistration(3, viewModelPlayer2PhotoViewModel);


            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // Each view write reuses its read block's mask, so a view is touched only when its
            // value was just recomputed. The opponent picture takes the player 2 photo model, and
            // the profile picture takes the player 1 photo model.
            com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto.setViewModel(this.opponentPicture, viewModelPlayer2PhotoViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.opponentUserName, viewModelOpponentPseudo);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.lorrolio.seconds.app.shared.views.PvpPlayerPhoto.setViewModel(this.profileUserPicture, viewModelPlayer1PhotoViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserPseudo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
