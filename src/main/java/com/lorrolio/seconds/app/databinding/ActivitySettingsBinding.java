/*
 * Gives typed access to fourteen views of the settings layout and to a SettingsVM. Ten of the
 * views are named with bt (eight FrameLayouts and two Buttons) and four are text views. inflate
 * and bind pass the activity_settings layout id to the data binding runtime and cast the result.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.settings.SettingsVM;

/**
 * Base for the activity_settings layout binding. The view fields are fixed at construction, and
 * the view model is set through the abstract setViewModel.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btConsent;
    @NonNull
    public final Button btContact;
    @NonNull
    public final Button btCredit;
    @NonNull
    public final FrameLayout btFacebook;
    @NonNull
    public final FrameLayout btIdPolicy;
    @NonNull
    public final FrameLayout btLanguage;
    @NonNull
    public final FrameLayout btNotifications;
    @NonNull
    public final FrameLayout btPrivacy;
    @NonNull
    public final FrameLayout btPseudo;
    @NonNull
    public final FrameLayout btTutorial;
    @NonNull
    public final TextView debugUid;
    /**
     * Unlike the other text fields, facebookText is typed AppCompatTextView, so AppCompat-only
     * methods on it need no cast.
     */
    @NonNull
    public final AppCompatTextView facebookText;
    @NonNull
    public final TextView textLanguage;
    @NonNull
    public final TextView title;
    /**
     * Returned by getViewModel; it stays null until setViewModel is called.
     */
    @Bindable
    protected SettingsVM mViewModel;

    /**
     * The fourteen view arguments arrive in a fixed order, and each goes to the field of the same
     * name. Because eight of them share the FrameLayout type, swapping two of those still compiles
     * and silently wires the wrong view.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout btConsent, Button btContact, Button btCredit, FrameLayout btFacebook,
            FrameLayout btIdPolicy, FrameLayout btLanguage, FrameLayout btNotifications,
            FrameLayout btPrivacy, FrameLayout btPseudo, FrameLayout btTutorial, TextView debugUid,
            AppCompatTextView facebookText, TextView textLanguage, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btConsent = btConsent;
        this.btContact = btContact;
        this.btCredit = btCredit;
        this.btFacebook = btFacebook;
        this.btIdPolicy = btIdPolicy;
        this.btLanguage = btLanguage;
        this.btNotifications = btNotifications;
        this.btPrivacy = btPrivacy;
        this.btPseudo = btPseudo;
        this.btTutorial = btTutorial;
        this.debugUid = debugUid;
        this.facebookText = facebookText;
        this.textLanguage = textLanguage;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable SettingsVM viewModel);

    @Nullable
    public SettingsVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast expects the runtime to return the binding for activity_settings, the layout id
        // passed here.
        return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the root is neither attached nor given layout params from
        // a container.
        return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }
    public static ActivitySettingsBinding bind(@NonNull View view) {
        // For a view already inflated from activity_settings; the default component is filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view from activity_settings.
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
