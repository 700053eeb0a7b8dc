/*
 * Keeps a serie result row in step with a PvpResultSerieVM: the theme, the letter, both players'
 * answers, their combo boxes, strikes and colours, and three overlay views. Four observable slots
 * are watched: the model, its two ResultSerieVM children and the player2Text LiveData, and each
 * change handler sets its own dirty bit. executeBindings takes a snapshot of the bits, re-reads
 * only the groups whose mask matches, re-points the child slots at the values just read, then
 * pushes the results to the views. A change on the model or an invalidate reaches every mask,
 * while a change on a child or on the LiveData refreshes only the views that depend on it.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.pvpresult.PvpResultSerieVM;

public class ViewPvpResultSerieBindingImpl extends ViewPvpResultSerieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_top_line, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.background_bottom_left, 12);
        sViewsWithIds.put(R.id.background_bottom_right, 13);
    }

    /**
     * These views are bound here but not exposed on the base class: the root layout, and three
     * views whose visibility follows the overlay flags.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.view.View mboundView9;

    public ViewPvpResultSerieBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewPvpResultSerieBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are used: 0 for seriePlayer2, 1 for seriePlayer1, 2 for
        // player2Text and 3 for the model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[10]
                , (com.lorrolio.seconds.app.shared.views.base.SerieComboBoxView) bindings[4]
                , (com.lorrolio.seconds.app.shared.views.base.SerieComboBoxView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.cbPlayer1.setTag(null);
        this.cbPlayer2.setTag(null);
        this.letter.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.theme.setTag(null);
        this.tvAnswerPlayer1.setTag(null);
        this.tvAnswerPlayer2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by 0x10. Because every mask in executeBindings
            // includes 0x10, nothing is lost by the overwrite, and all views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 42 is recognised; any other id stores nothing and returns false.
        if (42 == variableId) {
            setViewModel((PvpResultSerieVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PvpResultSerieVM ViewModel) {
        // The model takes slot 3. The child slots 0 to 2 are re-pointed later in executeBindings,
        // because their objects are read from the model.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the cast, so each updateRegistration index must match its case
        // here; otherwise the object would be cast to the wrong type.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSeriePlayer2((com.lorrolio.seconds.app.result.ResultSerieVM) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSeriePlayer1((com.lorrolio.seconds.app.result.ResultSerieVM) object, fieldId);
            }
            case 2: {
                return onChangeViewModelPlayer2Text((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModel((PvpResultSerieVM) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Each handler marks only its own bit, and only on field id 0. For example, a seriePlayer2
     * change sets 0x1, which matches only the 0x19 masks, so cbPlayer2 alone is rebound.
     */
    private boolean onChangeViewModelSeriePlayer2(com.lorrolio.seconds.app.result.ResultSerieVM ViewModelSeriePlayer2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSeriePlayer1(com.lorrolio.seconds.app.result.ResultSerieVM ViewModelSeriePlayer1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new player2Text value sets 0x4. In executeBindings, 0x4 & 0x1c is nonzero while 0x4 &
     * 0x19, 0x1a and 0x18 are all zero, so only tvAnswerPlayer2's text is refreshed.
     */
    private boolean onChangeViewModelPlayer2Text(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayer2Text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PvpResultSerieVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set while this pass runs survive
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pvpResultSerieVmTheme = null;
        java.lang.String pvpResultSerieVmLetter = null;
        com.lorrolio.seconds.app.result.ResultSerieVM pvpResultSerieVmSeriePlayer2 = null;
        com.lorrolio.seconds.app.result.ResultSerieVM pvpResultSerieVmSeriePlayer1 = null;
        java.lang.String pvpResultSerieVmSeriePlayer1Response = null;
        boolean pvpResultSerieVmStrikePlayer1 = false;
        boolean pvpResultSerieVmStrikePlayer2 = false;
        int pvpResultSerieVmWordColorResourcePlayer2 = 0;
        int pvpResultSerieVmPlayer2ComboBoxVisibility = 0;
        java.lang.String ViewModelPlayer2TextValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> pvpResultSerieVmPlayer2Text = null;
        PvpResultSerieVM pvpResultSerieVm = mViewModel;
        int pvpResultSerieVmSeriePlayer1WordColorResource = 0;
        boolean pvpResultSerieVmSerieOverlayVisibility = false;
        boolean pvpResultSerieVmPlayer1OverlayVisibility = false;
        boolean pvpResultSerieVmPlayer2OverlayVisibility = false;

        // 0x1f is the union of all five bits; when no bit is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the invalidate bit, the model bit and the seriePlayer2 bit.
            if ((dirtyFlags & 0x19L) != 0) {

                if (pvpResultSerieVm != null) {
                    // read viewModel.seriePlayer2
                    pvpResultSerieVmSeriePlayer2 = pvpResultSerieVm.getSeriePlayer2();
                }
                // Slot 0 is re-pointed at the child just read, so that child's later changes come
                // back through onFieldChange case 0.
                updateRegistration(0, pvpResultSerieVmSeriePlayer2);
            }
            // 0x1a combines the invalidate, model and seriePlayer1 bits. The child's colour and
            // response are read only when the child is not null; otherwise 0 and null are bound.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (pvpResultSerieVm != null) {
                    // read viewModel.seriePlayer1
                    pvpResultSerieVmSeriePlayer1 = pvpResultSerieVm.getSeriePlayer1();
                }
                updateRegistration(1, pvpResultSerieVmSeriePlayer1);


                if (pvpResultSerieVmSeriePlayer1 != null) {
                    // read viewModel.seriePlayer1.wordColorResource
                    pvpResultSerieVmSeriePlayer1WordColorResource = pvpResultSerieVmSeriePlayer1.getWordColorResource();
                    // read viewModel.seriePlayer1.response
                    pvpResultSerieVmSeriePlayer1Response = pvpResultSerieVmSeriePlayer1.getResponse();
                }
            }
            // 0x18 is just the invalidate and model bits, because these values come straight from
            // the model, so a child change does not re-read them.
            if ((dirtyFlags & 0x18L) != 0) {

                if (pvpResultSerieVm != null) {
                    // read viewModel.theme
                    pvpResultSerieVmTheme = pvpResultSerieVm.getTheme();
                    // read viewModel.letter()
                    pvpResultSerieVmLetter = pvpResultSerieVm.letter();
                    // read viewModel.strikePlayer1
                    pvpResultSerieVmStrikePlayer1 = pvpResultSerieVm.getStrikePlayer1();
                    // read viewModel.strikePlayer2
                    pvpResultSerieVmStrikePlayer2 = pvpResultSerieVm.getStrikePlayer2();
                    // read viewModel.wordColorResourcePlayer2
                    pvpResultSerieVmWordColorResourcePlayer2 = pvpResultSerieVm.getWordColorResourcePlayer2();
                    // read viewModel.serieOverlayVisibility
                    pvpResultSerieVmSerieOverlayVisibility = pvpResultSerieVm.getSerieOverlayVisibility();
                    // read viewModel.player2ComboBoxVisibility
                    pvpResultSerieVmPlayer2ComboBoxVisibility = pvpResultSerieVm.getPlayer2ComboBoxVisibility();
                    // read viewModel.player2OverlayVisibility
                    pvpResultSerieVmPlayer2OverlayVisibility = pvpResultSerieVm.getPlayer2OverlayVisibility();
                    // read viewModel.player1OverlayVisibility
                    pvpResultSerieVmPlayer1OverlayVisibility = pvpResultSerieVm.getPlayer1OverlayVisibility();
                }
            }
            // 0x1c combines the invalidate, model and player2Text bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (pvpResultSerieVm != null) {
                    // read viewModel.player2Text
                    pvpResultSerieVmPlayer2Text = pvpResultSerieVm.getPlayer2Text();
                }
                // Slot 2 observes the LiveData object itself. Its value is read on each pass and
                // stays null when the model or the LiveData is missing.
                updateLiveDataRegistration(2, pvpResultSerieVmPlayer2Text);


                if (pvpResultSerieVmPlayer2Text != null) {
                    // read viewModel.player2Text.value
                    ViewModelPlayer2TextValue = pvpResultSerieVmPlayer2Text.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.lorrolio.seconds.app.shared.views.base.SerieComboBoxView.setViewModel(this.cbPlayer1, pvpResultSerieVmSeriePlayer1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswerPlayer1, pvpResultSerieVmSeriePlayer1Response);


            // Player 1's colour comes from its ResultSerieVM, while player 2's colour below comes
            // from the model, so the two refresh under different masks.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.textColor(this.tvAnswerPlayer1, pvpResultSerieVmSeriePlayer1WordColorResource);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // cbPlayer2 receives the child object itself; none of its properties are read here.
            com.lorrolio.seconds.app.shared.views.base.SerieComboBoxView.setViewModel(this.cbPlayer2, pvpResultSerieVmSeriePlayer2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The int is passed straight to setVisibility, so the model must supply a View
            // visibility constant. With no model it stays 0, which is View.VISIBLE.
            this.cbPlayer2.setVisibility(pvpResultSerieVmPlayer2ComboBoxVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.letter, pvpResultSerieVmLetter);
            // mboundView7 to mboundView9 are shown or hidden from the three overlay booleans,
            // which are false when the model is null.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.mboundView7, pvpResultSerieVmSerieOverlayVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.mboundView8, pvpResultSerieVmPlayer1OverlayVisibility);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.mboundView9, pvpResultSerieVmPlayer2OverlayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.theme, pvpResultSerieVmTheme);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.showStrike(this.tvAnswerPlayer1, pvpResultSerieVmStrikePlayer1);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.showStrike(this.tvAnswerPlayer2, pvpResultSerieVmStrikePlayer2);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.textColor(this.tvAnswerPlayer2, pvpResultSerieVmWordColorResourcePlayer2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswerPlayer2, ViewModelPlayer2TextValue);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.seriePlayer2
        flag 1 (0x2L): viewModel.seriePlayer1
        flag 2 (0x4L): viewModel.player2Text
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
