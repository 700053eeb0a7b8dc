/*
 * Binds a RewardVM to the reward screen layout and records which view-model properties changed as
 * bits in mDirtyFlags. setViewModel, or a property notification from the view model, sets bits and
 * calls requestRebind. executeBindings then takes and clears those bits under the lock and
 * refreshes only the views whose masks match: reward value, combo, reward image, points and the
 * continue button's enabled state. Clicks on the continue button go through one callback that
 * forwards to the view model's levelOrHome.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.result.RewardAdVideoView;
import com.lorrolio.seconds.app.result.RewardVM;

public class FragmentRewardBindingImpl extends FragmentRewardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 11 of the bindings array are views found by id rather than by binding tag; no
        // expression reads or writes them, they are only handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_container, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.roundedGem, 9);
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.rewardButton, 11);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x8.
     * The bits are: 0x1 view model replaced or all of its properties changed, 0x2 property id 7
     * changed, 0x4 property id 43 changed, 0x8 full rebind including listener setup.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback21;

    public FragmentRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root hierarchy into a 12-slot array, with tagged views in slots 0 to 5 and
        // id-listed views in 6 to 11; the private constructor casts these by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and only slot 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LottieAnimationView) bindings[7]
            , (View) bindings[6]
            , (RewardAdVideoView) bindings[11]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[1]
            , (View) bindings[10]
            , (TextView) bindings[8]
            );
        // Clears the tag on each tagged view once that view is held in a field.
        this.btContinue.setTag(null);
        this.combo.setTag(null);
        this.gemText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rewardImage.setTag(null);
        this.scoreTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Must run after the fields are set, so that the first executeBindings sees bit 0x8 and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is in every mask tested in executeBindings, so this
                // bit alone refreshes every view and the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the executeBindings pass that consumes the bits.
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
            setViewModel((RewardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RewardVM ViewModel) {
        // Registers the new view model as observed slot 0 so that its property notifications
        // arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every value mask, so swapping the view model, even to null, refreshes
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RewardVM) object, fieldId);
        }
        // Any other slot is reported as no change.
        return false;
    }
    private boolean onChangeViewModel(RewardVM ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Property ids other than 0, 7 and 43 return false and leave the views untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change arriving while the
            // views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRewardValue = null;
        Drawable viewModelRewardImage = null;
        RewardVM viewModel = mViewModel;
        String viewModelPoints = null;
        boolean viewModelEnableContinue = false;
        String viewModelCombo = null;
        boolean viewModelComboIsEmpty = false;

        // Example: a property-7 notification leaves only 0x2 set. 0x2&0xb is nonzero, but 0x2&0xd
        // and 0x2&0x9 are zero, so only gemText is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null view model every value keeps its default: texts and image become
                    // null and the button is disabled.
                    if (viewModel != null) {
                        // read viewModel.rewardValue
                        viewModelRewardValue = viewModel.getRewardValue();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableContinue
                        viewModelEnableContinue = viewModel.getEnableContinue();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rewardImage
                        viewModelRewardImage = viewModel.getRewardImage();
                        // read viewModel.getPoints(getRoot().getContext())
                        viewModelPoints = viewModel.getPoints(getRoot().getContext());
                        // read viewModel.combo
                        viewModelCombo = viewModel.getCombo();
                    }


                    // A null combo leaves viewModelComboIsEmpty false, so the combo view stays
                    // VISIBLE with null text; only an empty string hides it.
                    if (viewModelCombo != null) {
                        // read viewModel.combo.isEmpty()
                        viewModelComboIsEmpty = viewModelCombo.isEmpty();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelComboIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.combo, viewModelCombo);
            this.combo.setVisibility(((viewModelComboIsEmpty) ? (View.GONE) : (View.VISIBLE)));
            ImageViewBindingAdapter.setImageDrawable(this.rewardImage, viewModelRewardImage);
            TextViewBindingAdapter.setText(this.scoreTitle, viewModelPoints);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btContinue.setEnabled(viewModelEnableContinue);
        }
        // Only a full-rebind pass attaches the listener; the same callback object serves for the
        // life of the binding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btContinue.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.gemText, viewModelRewardValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RewardVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set does nothing, and sourceId is not checked because
        // btContinue is the only view wired to this listener.
        if (viewModelJavaLangObjectNull) {




            viewModel.levelOrHome(callbackArg_0);
        }
    }

}
