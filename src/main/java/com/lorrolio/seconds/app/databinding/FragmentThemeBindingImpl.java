/*
 * Binds a ThemeVM to the theme screen by observing the view model and the two LiveData it exposes,
 * loading and title. Each observed source maps to a dirty bit, so a change refreshes only the
 * views that depend on it. On rebind, the loader animation's visibility follows loading, the title
 * text follows title, and the change-all button's visibility follows changeAllVisible, which is
 * read again only when the view model itself changes. Two click callbacks route the change-all
 * button to changeAllThemes and the play button to launchCountDown.
 */
package com.lorrolio.seconds.app.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt;
import com.lorrolio.seconds.app.theme.ThemeVM;

public class FragmentThemeBindingImpl extends FragmentThemeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are found by id and only handed to the base class; slots 1 to 4 are tagged
        // views that carry expressions or listeners.
        sViewsWithIds.put(R.id.pvp_vs_players, 5);
        sViewsWithIds.put(R.id.themes, 6);
    }
    /**
     * The bits are: 0x1 loading LiveData changed, 0x2 title LiveData changed, 0x4 view model
     * replaced or fully changed, 0x8 full rebind including listeners.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final View.OnClickListener mCallback51;

    public FragmentThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed slots: 0 is the loading LiveData, 1 the title LiveData and 2
        // the view model.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[3]
            , (Button) bindings[4]
            , (LottieAnimationView) bindings[1]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            );
        this.btChangeAll.setTag(null);
        this.btPlay.setTag(null);
        this.lottieLoader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 42 is the id of the viewModel variable
        if (42 == variableId) {
            setViewModel((ThemeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ThemeVM ViewModel) {
        // Uses slot 2, not 0, because slots 0 and 1 belong to the LiveData registered in
        // executeBindings.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in all three masks (0xd, 0xe, 0xc), so a new view model re-reads loading,
            // title and changeAllVisible and re-registers the LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((ThemeVM) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ThemeVM ViewModel, int fieldId) {
        // Only a whole-object change counts; other ThemeVM property ids are ignored, so
        // changeAllVisible updates only after setViewModel or this notification.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and reset in one step, so a LiveData emission during this pass marks
            // a fresh rebind.
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValueViewModelLoadingGetValueBooleanJavaLangObjectNullBooleanFalse = false;
        String viewModelTitleGetValue = null;
        boolean viewModelChangeAllVisible = false;
        MutableLiveData<String> viewModelTitle = null;
        Boolean viewModelLoadingGetValueViewModelLoadingGetValueBooleanJavaLangObjectNullBooleanFalseviewModelLoadingGetValueBoolean = null;
        ThemeVM viewModel = mViewModel;

        // Example: loading posts a value, which sets only 0x1. 0x1&0xd is nonzero while 0x1&0xe
        // and 0x1&0xc are zero, so only the loader's visibility is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registers slot 0 on every pass that reads loading, so observation follows
                    // the LiveData of the current view model.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValueViewModelLoadingGetValueBooleanJavaLangObjectNullBooleanFalseviewModelLoadingGetValueBoolean = (viewModelLoading != null) ? viewModelLoading.getValue() : null;
                    // read viewModel.loading.getValue().booleanValue()
                    viewModelLoadingGetValueViewModelLoadingGetValueBooleanJavaLangObjectNullBooleanFalse = ViewDataBinding.safeUnbox(viewModelLoadingGetValueViewModelLoadingGetValueBooleanJavaLangObjectNullBooleanFalseviewModelLoadingGetValueBoolean);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);

                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = (viewModelTitle != null) ? viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeAllVisible
                        viewModelChangeAllVisible = viewModel.changeAllVisible();
                    }
            }
        }

        // Listeners are attached only on a full rebind; bits 0x1, 0x2 and 0x4 never reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btChangeAll.setOnClickListener(mCallback50);
            this.btPlay.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdaptersKt.visible(this.btChangeAll, viewModelChangeAllVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdaptersKt.visible(this.lottieLoader, viewModelLoadingGetValueViewModelLoadingGetValueBooleanJavaLangObjectNullBooleanFalse);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.title.setText(viewModelTitleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ThemeVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set is dropped.
        if (viewModelJavaLangObjectNull) {


            // sourceId 2 comes from btPlay and 1 from btChangeAll; any other id does nothing.
            switch(sourceId) {
                case 2: {
                    // viewModel.launchCountDown(callbackArg_0)
                    viewModel.launchCountDown(callbackArg_0);
                    break;
                }
                case 1: {
                    // viewModel.changeAllThemes(callbackArg_0)
                    viewModel.changeAllThemes(callbackArg_0);
                    break;
                }
            }
        }
    }

}
