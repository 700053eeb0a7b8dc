/*
 * Shows a CollectionVM in the view_collection layout: a badge button gets its visibility and
 * count, and a progress bar gets a text and a progress value. Each watched property has its own
 * dirty bit, so a change refreshes only the attribute that depends on it. Bit 0x1 marks a new
 * model or a field id 0 change, and 0x20 a full rebind. executeBindings takes and clears the flags
 * under a lock, reads from the model only the values whose masks match, then writes them to the
 * views.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.collection.viewmodels.CollectionVM;
import com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt;
import com.lorrolio.seconds.app.shared.views.TextProgressBar;

public class ViewCollectionBindingImpl extends ViewCollectionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.medal, 3);
    // medal and collection_title are found by id at indices 3 and 4, and nothing is bound to them
    // here.
    sViewsWithIds.put(R.id.collection_title, 4);
  }
  // views
  @NonNull
  private final TextProgressBar mboundView1;
  private long mDirtyFlags = -1L;

  public ViewCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        );
    this.collectionBadge.setTag(null);
    this.collectionMainLayout.setTag(null);
    this.mboundView1 = (TextProgressBar) bindings[1];
    this.mboundView1.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 falls within every mask below, so a full rebind reads and sets all four values.
        mDirtyFlags = 0x20L;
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
        setViewModel((CollectionVM) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CollectionVM ViewModel) {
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
        return onChangeViewModel((CollectionVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(CollectionVM ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 36) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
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
      // Taking and zeroing the flags in one locked step lets a change that lands mid-pass queue
      // another pass instead of being cleared unseen.
      mDirtyFlags = 0;
    }
    boolean viewModelNotificationVisibility = false;
    String viewModelCollectionNotificationCount = null;
    String viewModelCollectionText = null;
    float viewModelCollectionProgression = 0f;
    CollectionVM viewModel = mViewModel;

    // 0x3f is the union of all six bits, so this guard skips only when nothing is pending.
    if ((dirtyFlags & 0x3fL) != 0) {


        // Mask 0x29 is 0x20, 0x8 and 0x1; for example, a field id 40 change sets 0x8 alone, so
        // only the badge visibility is re-read and reapplied.
        if ((dirtyFlags & 0x29L) != 0) {

                // With no model, visibility stays false, count and text null and progress 0, and
                // these values are still written.
                if (viewModel != null) {
                  // read viewModel.getNotificationVisibility()
                  viewModelNotificationVisibility = viewModel.getNotificationVisibility();
                }
        }


        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                  // read viewModel.getCollectionNotificationCount()
                  viewModelCollectionNotificationCount = viewModel.getCollectionNotificationCount();
                }
        }


        if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                  // read viewModel.getCollectionText()
                  viewModelCollectionText = viewModel.getCollectionText();
                }
        }


        if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                  // read viewModel.getCollectionProgression()
                  viewModelCollectionProgression = viewModel.getCollectionProgression();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x29L) != 0) {

      BindingAdaptersKt.visible(this.collectionBadge, viewModelNotificationVisibility);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.collectionBadge, viewModelCollectionNotificationCount);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      // Text and progress are set on the progress bar directly, with no adapter in between.
      this.mboundView1.setText(viewModelCollectionText);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      this.mboundView1.setProgress(viewModelCollectionProgression);
    }
  }
}
