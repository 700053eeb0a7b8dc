/*
 * Shows one PvpOpponentVM in a row of seven views and forwards taps on the action background to
 * that model. The view model is watched as a whole in slot 0 and its values come from plain
 * getters, so setViewModel or a whole-object notice sets bit 0x1 and the next executeBindings
 * rereads and rewrites every view. Bit 0x2 is set only by invalidateAll and marks the single pass
 * that also attaches the click listener. The click callback reads mViewModel at the moment of the
 * tap, so it calls the model that is set then.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;

public class ViewPvpOpponentBindingImpl extends ViewPvpOpponentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewPvpOpponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 entries map by tag to the named views: 0 root, 1 avatar, 2 Facebook icon, 3 name,
        // 4 action background, 5 action text, 6 timer icon, 7 timer text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPvpOpponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field slot is enough because only the view model itself is observed.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.btActionBackground.setTag(null);
        this.btActionText.setTag(null);
        this.ivFacebookIcon.setTag(null);
        this.ivOpponentAvatar.setTag(null);
        this.ivTimer.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOpponentName.setTag(null);
        this.tvTimerInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The click listener is created before this call so the first executeBindings, which
        // carries bit 0x2, can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 runs both view blocks: 0x2 & 0x3 fills the views and 0x2 on its own
                // attaches the listener; later view model changes set only 0x1 and leave the
                // listener in place.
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
            setViewModel((com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM ViewModel) {
        // Slot 0 pairs with case 0 in onFieldChange, where the view model's notices are turned
        // into bit 0x1.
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
                return onChangeViewModel((com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole object changed
    private boolean onChangeViewModel(com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM ViewModel, int fieldId) {
        // Only a whole-object notice with id 0 marks the views dirty; a notice for a single
        // property returns false and triggers no rebind.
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
        // With no view model these defaults apply: the action text is disabled, strings are null,
        // the Facebook icon is hidden, and the timer visibility 0 equals View.VISIBLE, so the
        // timer icon and text stay visible.
        boolean viewModelIsRevived = false;
        java.lang.String viewModelGetTimerText = null;
        android.graphics.drawable.Drawable viewModelGetActionButtonBackground = null;
        int viewModelGetTimerInfoVisibility = 0;
        java.lang.String viewModelGetButtonText = null;
        com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM viewModel = mViewModel;
        java.lang.String viewModelOpponentNickname = null;
        boolean viewModelFacebookIconVisibility = false;
        com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent viewModelOpponent = null;
        java.lang.String viewModelOpponentAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both getters that build a background or text take the root view's Context, so
                // they read resources from the context the layout was inflated in.
                if (viewModel != null) {
                    // read viewModel.opponent
                    viewModelOpponent = viewModel.getOpponent();
                    // read viewModel.facebookIconVisibility()
                    viewModelFacebookIconVisibility = viewModel.facebookIconVisibility();
                    // read viewModel.getActionButtonBackground(getRoot().getContext())
                    viewModelGetActionButtonBackground = viewModel.getActionButtonBackground(getRoot().getContext());
                    // read viewModel.isRevived()
                    viewModelIsRevived = viewModel.isRevived();
                    // read viewModel.timerText
                    viewModelGetTimerText = viewModel.getTimerText();
                    // read viewModel.getButtonText(getRoot().getContext())
                    viewModelGetButtonText = viewModel.getButtonText(getRoot().getContext());
                    // read viewModel.timerInfoVisibility
                    viewModelGetTimerInfoVisibility = viewModel.getTimerInfoVisibility();
                }


                // Avatar and nickname are read only when there is an opponent; otherwise the name
                // text is set to null and the image loader receives null.
                if (viewModelOpponent != null) {
                    // read viewModel.opponent.avatar
                    viewModelOpponentAvatar = viewModelOpponent.getAvatar();
                    // read viewModel.opponent.nickname
                    viewModelOpponentNickname = viewModelOpponent.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.btActionBackground, viewModelGetActionButtonBackground);
            // The action text is enabled only while isRevived returns true.
            this.btActionText.setEnabled(viewModelIsRevived);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btActionText, viewModelGetButtonText);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.ivFacebookIcon, viewModelFacebookIconVisibility);
            // The avatar is loaded with the rounded corner size given by the big_radius dimension.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.loadRoundedImage(this.ivOpponentAvatar, viewModelOpponentAvatar, R.dimen.big_radius);
            this.ivTimer.setVisibility(viewModelGetTimerInfoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentName, viewModelOpponentNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimerInfo, viewModelGetTimerText);
            // The timer text and timer icon share one visibility value, so they always show or
            // hide together.
            this.tvTimerInfo.setVisibility(viewModelGetTimerInfoVisibility);
        }
        // Only the initial pass sets 0x2, so the listener is attached once and not again on later
        // view model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btActionBackground.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorrolio.seconds.app.pvpopponents.PvpOpponentVM viewModel = mViewModel;



        // mViewModel is copied to a local first, so a concurrent setViewModel cannot change it
        // between the null check and the call; a tap with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickActionButton(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
