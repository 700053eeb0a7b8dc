/*
 * Binds the settings screen's views to a SettingsVM and keeps them in step using a bit mask of
 * pending changes. Property-change events from the view model set bits in mDirtyFlags through
 * onFieldChange and onChangeViewModel, and each change requests a rebind. executeBindings then
 * takes and clears the mask, reads only the properties whose bits are set, and pushes them into
 * the views. Clicks and the switch toggle reach numbered listener objects, which call back into
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged; these forward to the view model
 * when one is set. Edits to the two text views flow back into the view model through the inverse
 * text listeners.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnCheckedChangeListener;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.settings.SettingsVM;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression go in slots 12 to 15 of the bindings
        // array, after slots 0 to 11 used by bound views; the constructor reads them at those
        // indexes, for example bindings[13] as the notifications FrameLayout.
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.btNotifications, 13);
        sViewsWithIds.put(R.id.debug_uid, 14);
        sViewsWithIds.put(R.id.btCredit, 15);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener facebookTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in facebookText once executeBindings attaches it under the
        // 0x10 bit, and copies the current text into the view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFacebookConnexion()
            //         is viewModel.setFacebookConnexion((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(facebookText);
            // viewModel
            SettingsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is null before setViewModel is called, or after setViewModel(null); an
            // edit made then is simply not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setFacebookConnexion(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener textLanguageandroidTextAttrChanged = new InverseBindingListener() {
        // Same two-way path as above, for textLanguage and the view model's language name.
        @Override
        public void onChange() {
            // Inverse of viewModel.getLanguageName()
            //         is viewModel.setLanguageName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textLanguage);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SettingsVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setLanguageName(((java.lang.String) callbackArg_0));
            }
        }
    };

    // OnClickListeners for single method
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener is built once in the constructor with a source id, and only that id selects
     * the action in _internalCallbackOnClick; the field's suffix is not the id, for example
     * mCallback15 carries 8, which leads to showConsent.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    /**
     * The only checked-change listener, with source id 1, attached to the switch mboundView1.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback8;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bits: 0x1 view model replaced or wholly changed, 0x2 facebookConnexion, 0x4 languageName,
     * 0x8 pseudoVisibility, 0x10 full rebind including listeners. The starting value of -1 is
     * replaced with 0x10 by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a 16-slot array: slot 0 is the root
     * ConstraintLayout, slot 1 the switch, and slots 2 to 11 the other bound views.
     */
    public ActivitySettingsBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; only the view model is watched, as local field
        // 0. The casts must stay in the order of the superclass constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.btConsent.setTag(null);
        this.btContact.setTag(null);
        this.btFacebook.setTag(null);
        this.btIdPolicy.setTag(null);
        this.btLanguage.setTag(null);
        this.btPrivacy.setTag(null);
        this.btPseudo.setTag(null);
        this.btTutorial.setTag(null);
        this.facebookText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.textLanguage.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 8);
        mCallback13 = new OnClickListener(this, 6);
        mCallback11 = new OnClickListener(this, 4);
        mCallback8 = new OnCheckedChangeListener(this, 1);
        mCallback16 = new OnClickListener(this, 9);
        mCallback14 = new OnClickListener(this, 7);
        mCallback12 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 2);
        // Called last so that the first rebind sees every field and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough, because every read mask (0x11, 0x13, 0x15, 0x19)
                // contains 0x10, so a full pass rereads every property and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the id of the viewModel variable, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id returns false to tell the caller it was not handled here.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.settings.SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.lorrolio.seconds.app.settings.SettingsVM ViewModel) {
        // Moves the change listener in slot 0 to the new object, so its property events arrive in
        // onFieldChange with localFieldId 0. The 0x1 bit set below is part of every read mask, so
        // all properties are read again.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers that viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.settings.SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.settings.SettingsVM ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed. Each other known id sets one bit, tied to a
        // property by the masks in executeBindings: 38 to 0x2 and facebookConnexion, 14 to 0x4 and
        // languageName, 33 to 0x8 and pseudoVisibility. isNotificationEnabled has no bit of its
        // own, so the switch refreshes only on 0x1 or 0x10. Returning true asks for a rebind;
        // unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives during the pass
        // then sets new bits and triggers another pass, and is not wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.lorrolio.seconds.app.settings.SettingsVM ViewModel = mViewModel;
        // viewModel.languageName
        java.lang.String viewModelLanguageName = null;
        boolean viewModelPseudoVisibility = false;
        boolean viewModelNotificationEnabled = false;
        // viewModel.facebookConnexion
        java.lang.String viewModelFacebookConnexion1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // 0x1f covers every bit; when none is set, no property is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: event 14 sets 0x4, so dirtyFlags is 0x4. That gives 0x4 & 0x11 = 0 but 0x4
            // & 0x15 = 0x4, so only the language name is read and only textLanguage is updated.
            // With a null view model the locals keep null or false, and those values are pushed to
            // the views.
            if ((dirtyFlags & 0x11L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.isNotificationEnabled()
                    viewModelNotificationEnabled = ViewModel.isNotificationEnabled();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getLanguageName()
                    viewModelLanguageName = ViewModel.getLanguageName();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getFacebookConnexion()
                    viewModelFacebookConnexion1 = ViewModel.getFacebookConnexion();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.getPseudoVisibility()
                    viewModelPseudoVisibility = ViewModel.getPseudoVisibility();
                }
            }
            }
        // Listeners are attached only on a full rebind, meaning the first pass or invalidateAll,
        // not on each property change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btConsent.setOnClickListener(mCallback15);
            this.btContact.setOnClickListener(mCallback16);
            this.btFacebook.setOnClickListener(mCallback9);
            this.btIdPolicy.setOnClickListener(mCallback14);
            this.btLanguage.setOnClickListener(mCallback10);
            this.btPrivacy.setOnClickListener(mCallback13);
            this.btPseudo.setOnClickListener(mCallback11);
            this.btTutorial.setOnClickListener(mCallback12);
            // Only the after-change inverse listener is supplied, so each edit is written back to
            // the view model.
            TextViewBindingAdapter.setTextWatcher(this.facebookText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, facebookTextandroidTextAttrChanged);
            // The switch gets the checked-change callback but no inverse listener, so its new
            // state reaches the view model only through onChangeNotification.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback8, (android.databinding.InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.textLanguage, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textLanguageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask as the pseudoVisibility read above, so the value passed is always
            // the one read in this pass.
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.btPseudo, viewModelPseudoVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which stops a text value bouncing between here and the inverse watcher.
            TextViewBindingAdapter.setText(this.facebookText, viewModelFacebookConnexion1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelNotificationEnabled);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.textLanguage, viewModelLanguageName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorrolio.seconds.app.settings.SettingsVM ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Source ids follow the setOnClickListener calls in executeBindings: 2 Facebook, 3
        // language, 4 pseudo, 5 tutorial, 6 privacy, 7 id policy, 8 consent, 9 contact. An unknown
        // id or a null view model does nothing.
        switch(sourceId) {
            // The consent (8) and Facebook (2) actions take no argument; all other cases pass the
            // clicked view on.
            case 8: {
                // viewModel.showConsent()
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    ViewModel.showConsent();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.showPrivacyPolicy(callbackArg_0)
                if (viewModelJavaLangObjectNull) {


                    ViewModel.showPrivacyPolicy(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.updatePseudo(callbackArg_0)
                if (viewModelJavaLangObjectNull) {


                    ViewModel.updatePseudo(callbackArg_0);
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.launchContact(callbackArg_0)
                if (viewModelJavaLangObjectNull) {


                    ViewModel.launchContact(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.changeLanguage(callbackArg_0)
                if (viewModelJavaLangObjectNull) {


                    ViewModel.changeLanguage(callbackArg_0);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.showAdsIdPolicy(callbackArg_0)
                if (viewModelJavaLangObjectNull) {


                    ViewModel.showAdsIdPolicy(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.showTutorial(callbackArg_0)
                if (viewModelJavaLangObjectNull) {


                    ViewModel.showTutorial(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // viewModel.connectToFacebook()
                if (viewModelJavaLangObjectNull) {


                    ViewModel.connectToFacebook();
                }
                break;
            }
        }
    }
    /**
     * Only one checked-change source, id 1, exists, so sourceId is not examined.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.lorrolio.seconds.app.settings.SettingsVM ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            // Passes the switch's new checked state; the CompoundButton itself is not used.
            ViewModel.onChangeNotification(callbackArg_1);
        }
    }
}
