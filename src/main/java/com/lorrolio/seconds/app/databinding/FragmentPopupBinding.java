/*
 * Declares the popup layout's binding base: public final references to the layout's views, the
 * bindable PopupVM, and static factories that all build or attach bindings for
 * R.layout.fragment_popup. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones that do the work. A subclass supplies setViewModel,
 * which stores mViewModel and schedules the rebind that getViewModel's value drives.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.incentives.PopupVM;

public abstract class FragmentPopupBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected PopupVM mViewModel;
    @NonNull
    public final Button btDone;
    @NonNull
    public final TextView gemText;
    @NonNull
    public final FrameLayout imageView;
    @NonNull
    public final ImageView rewardImage;
    @NonNull
    public final LinearLayout roundedGem;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    protected FragmentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btDone
        , TextView gemText
        , FrameLayout imageView
        , ImageView rewardImage
        , LinearLayout roundedGem
        , TextView subTitle
        , TextView title
        ) {
        // _localFieldCount sizes the superclass's observer slots; each implementation passes the
        // number of objects it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.btDone = btDone;
        this.gemText = gemText;
        this.imageView = imageView;
        this.rewardImage = rewardImage;
        this.roundedGem = roundedGem;
        this.subTitle = subTitle;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable PopupVM viewModel);

    @Nullable
    public PopupVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPopupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so callers normally never pass one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPopupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return (FragmentPopupBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPopupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPopupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the returned root view to
        // a container.
        return (FragmentPopupBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popup, null, false, bindingComponent);
    }
    public static FragmentPopupBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPopupBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the cast only holds when that view came from
        // fragment_popup.
        return (FragmentPopupBinding)bind(bindingComponent, view, R.layout.fragment_popup);
    }
}
