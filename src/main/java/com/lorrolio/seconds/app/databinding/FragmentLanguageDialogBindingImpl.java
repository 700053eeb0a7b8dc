/*
 * Binds the language dialog layout to a LanguageVM. The constructor resolves the views, creates
 * two click listeners and marks everything dirty. setViewModel and change notifications from the
 * view model then set bits in mDirtyFlags, and executeBindings later reads and clears those bits
 * and loads the view model's languages and current language into the spinner. Bit 0x1 means the
 * view model changed; bit 0x2 means a full refresh that also attaches the listeners. Clicks on the
 * image and on the done button go through _internalCallbackOnClick to dismiss or done on the view
 * model, and are ignored while no view model is set.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.settings.LanguageVM;

public class FragmentLanguageDialogBindingImpl extends FragmentLanguageDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into slots 4 to 8 of the bindings array. Slots 0 to 3 hold the
        // root, the image, the spinner and the button, which is why the array is sized 9 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
        sViewsWithIds.put(R.id.spinnerContainer, 7);
        sViewsWithIds.put(R.id.rewardImage, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback19;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLanguageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, slot 0, which setViewModel fills with
        // the view model.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (Spinner) bindings[2]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Tags on the bound views are cleared once the views have been mapped into fields.
        this.btDone.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 2);
        // This leaves only bit 0x2 set, so the first executeBindings passes both of its checks: it
        // wires the listeners and reads the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x2 alone already passes the
                // 0x3 and 0x2 masks in executeBindings.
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
        // Id 42 is routed to setViewModel and is the same id passed to notifyPropertyChanged. Any
        // other id returns false, meaning this binding has no such variable.
        if (42 == variableId) {
            setViewModel((LanguageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanguageVM ViewModel) {
        // Slot 0 moves the change listener from the old view model to the new one, so its
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed so that a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LanguageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LanguageVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change reported for the whole object, marks the binding dirty.
            // Changes to other properties return false and cause no work.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while
            // binding is in progress sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageVM viewModel = mViewModel;
        java.lang.String viewModelCurrentLanguage = null;
        java.lang.String[] viewModelLanguages = null;

        // Mask 0x3 matches either a view model change or a full refresh. With a null view model,
        // both values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentLanguage
                    viewModelCurrentLanguage = viewModel.getCurrentLanguage();
                    // read viewModel.languages
                    viewModelLanguages = viewModel.getLanguages();
                }
        }
        // Listeners are attached only on a full refresh, because they never change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btDone.setOnClickListener(mCallback19);
            this.mboundView1.setOnClickListener(mCallback18);
        }
        // For example, dirty 0x1 gives 0x1 & 0x3 = 1, so the spinner is refilled, but 0x1 & 0x2 =
        // 0, so the listeners are left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            AbsSpinnerBindingAdapter.setEntries(this.spinner, viewModelLanguages);
            this.spinner.setPrompt(viewModelCurrentLanguage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LanguageVM viewModel = mViewModel;



        switch(sourceId) {
            // Case 1 comes from mCallback18 on mboundView1; case 2 comes from mCallback19 on
            // btDone. Both pass the clicked view on to the view model.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dismiss(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.done(callbackArg_0);
                }
                break;
            }
        }
    }
}
