/*
 * Keeps the view_coins views in step with a UserVM. The coin count is shown in coinsText and is
 * sent back to the model when that text changes. The model also sets the container width and
 * whether the plus icon shows, and a click on the whole coins view is passed to the model. Bit 0x1
 * marks a new model or a field id 0 change, 0x2 a field id 27 change, and 0x4 a full rebind.
 * executeBindings applies only the groups whose masks share a bit with the flags it takes.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.generated.callback.OnClickListener;
import com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt;
import com.lorrolio.seconds.app.shared.viewmodel.UserVM;

public class ViewCoinsBindingImpl extends ViewCoinsBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The scan finds coins_user by its id and stores it at index 4; unlike the other views, its
    // tag is not cleared below.
    sViewsWithIds.put(R.id.coins_user, 4);
  }
  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback3;

  public ViewCoinsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewCoinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        );
    this.coinsText.setTag(null);
    this.container.setTag(null);
    this.liveCoinsView.setTag(null);
    this.plus.setTag(null);

    setRootTag(root);
    // listeners
    mCallback3 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, which falls in every mask in executeBindings, so the
        // first pass sets the text, width, plus visibility, text watcher and click listener.
        mDirtyFlags = 0x4L;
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
        setViewModel((UserVM) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserVM ViewModel) {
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
        return onChangeViewModel((UserVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(UserVM ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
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
    String viewModelCoins = null;
    boolean viewModelIsPlusVisibleLiveCoinsView = false;
    int viewModelContainerWidthLiveCoinsView = 0;
    UserVM viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        // With no model, coins stays null, plus visibility false and width 0, and these defaults
        // are still applied.
        if (viewModel != null) {
          // read viewModel.getCoins()
          viewModelCoins = viewModel.getCoins();
        }


        // Worked case: flags of 0x2 give 0x2 & 0x5 = 0, so these two reads are skipped, while
        // flags of 0x1 or 0x4 pass.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                  // read viewModel.isPlusVisible(liveCoinsView)
                  viewModelIsPlusVisibleLiveCoinsView = viewModel.isPlusVisible(liveCoinsView);
                  // read viewModel.containerWidth(liveCoinsView)
                  viewModelContainerWidthLiveCoinsView = viewModel.containerWidth(liveCoinsView);
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.coinsText, viewModelCoins);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Attached only on full rebinds; the watcher ends in coinsTextandroidTextAttrChanged, which
      // sends edits back to the model.
      TextViewBindingAdapter.setTextWatcher(this.coinsText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, coinsTextandroidTextAttrChanged);
      this.liveCoinsView.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Both values come from the model's methods given liveCoinsView and are applied through the
      // project's width and visibility adapters.
      BindingAdaptersKt.layoutWidth(this.container, viewModelContainerWidthLiveCoinsView);
      BindingAdaptersKt.visible(this.plus, viewModelIsPlusVisibleLiveCoinsView);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    UserVM viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.onClick(callbackArg_0);
    }
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener coinsTextandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Push the edited text back through viewModel.setCoins
          String callbackArg_0 = TextViewBindingAdapter.getTextString(coinsText);
          // viewModel
          UserVM viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModel.setCoins(((String) (callbackArg_0)));
          }
      }
  };
}
