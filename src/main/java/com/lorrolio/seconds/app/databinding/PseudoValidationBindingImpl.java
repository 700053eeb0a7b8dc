/*
 * Keeps the pseudo_validation views in step with one view model: the model's text goes into the
 * nickname field, and clicks on the validate view are passed back to the model. Setting the model,
 * or a field id 0 change reported by it, sets bit 0x1, while invalidateAll sets bit 0x2, which
 * stands for a full rebind. executeBindings takes and clears the flags under a lock, then updates
 * only the views whose masks match. One click callback forwards each click to the model's
 * onValidateClick together with the nickname field.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.shared.viewmodel.PseudoValidationViewModel;

public class PseudoValidationBindingImpl extends PseudoValidationBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at all ones but is replaced by invalidateAll in the constructor, and every read and
   * write happens under synchronized(this).
   */
  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback26;

  public PseudoValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private PseudoValidationBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 1
        , (TextView) bindings[4]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[0]
        , (TextView) bindings[3]
        );
    this.invalidPseudo.setTag(null);
    this.nicknameInput.setTag(null);
    this.pseudoContainer.setTag(null);
    this.pseudoTitle.setTag(null);
    this.validate.setTag(null);

    setRootTag(roots);
    // listeners
    mCallback26 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, so the first pass both sets the text and attaches the
        // click listener.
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
      if (42 == variableId) {
        setViewModel((PseudoValidationViewModel) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PseudoValidationViewModel ViewModel) {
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
        return onChangeViewModel((PseudoValidationViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(PseudoValidationViewModel ViewModel, int fieldId) {
    // Only field id 0 sets the model bit; returning true asks the base class to schedule a rebind,
    // and any other id is dropped.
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
      // Swapping the flags out in one locked step means a change that arrives during this pass
      // sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelUserInputTextNicknameInputValidateInvalidPseudo = null;
    PseudoValidationViewModel viewModel = mViewModel;

    // Worked case: after setViewModel alone the flags are 0x1, which meets this 0x3 mask but not
    // the 0x2 mask below, so the text refreshes and the listener is not attached again.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.userInputText(nicknameInput, validate, invalidPseudo)
          viewModelUserInputTextNicknameInputValidateInvalidPseudo = viewModel.userInputText(nicknameInput, validate, invalidPseudo);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.nicknameInput, viewModelUserInputTextNicknameInputValidateInvalidPseudo);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Attached only on full rebinds; the listener reads mViewModel at click time, so swapping
      // the model needs no reattach.
      this.validate.setOnClickListener(mCallback26);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    PseudoValidationViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A click while no model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.onValidateClick(callbackArg_0, nicknameInput);
    }
  }
}
