/*
 * Binds one breakdown row by tracking which of its five values changed and writing only those into
 * the views. Each setter stores its value, sets one bit in mDirtyFlags, notifies listeners of its
 * id and requests a rebind. executeBindings later takes and clears the flags under the lock, then
 * writes each view whose own bit, or the full-refresh bit 0x20, is set. setVariable routes generic
 * ids to the same setters, so both paths share one flag state.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

/**
 * Data-binding implementation of a breakdown row: category text, icon, percent text and a bar of progress out of max.
 */
public class ItemBreakdownBindingImpl extends ItemBreakdownBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. The slot numbers match
    // the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.pbBreakdown, 2);
    sViewsWithIds.put(R.id.tvCategory, 3);
    sViewsWithIds.put(R.id.tvPercent, 4);
  }

  /**
   * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x20, so the
   * first pass writes every view.
   */
  private long mDirtyFlags = -1L;

  public ItemBreakdownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the four mapped views, plus slot 0, which the private constructor casts to View
    // and untags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemBreakdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // Tags root with this binding once slot 0's tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is set in every mask that executeBindings tests, so one call refreshes all five
      // views. It also overwrites any single-value bits already pending.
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
    // An unknown id changes nothing and returns false. The Integer casts for the int setters mean
    // a null value or a non-Integer throws before any state changes.
    if (5 == variableId) {
      setCategory((String) variable);
    }
    else if (11 == variableId) {
      setIcon((Integer) variable);
    }
    else if (14 == variableId) {
      setMax((Integer) variable);
    }
    else if (21 == variableId) {
      setPercent((String) variable);
    }
    else if (24 == variableId) {
      setProgress((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(@Nullable String Category) {
    this.mCategory = Category;
    synchronized(this) {
      // Bit 0x1 marks category. The lock stops this update from being lost while executeBindings
      // reads and clears the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setIcon(int Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setMax(int Max) {
    this.mMax = Max;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setPercent(@Nullable String Percent) {
    this.mPercent = Percent;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setProgress(int Progress) {
    this.mProgress = Progress;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
      // its bit for the next pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String category = mCategory;
    // Example: after only setMax, dirtyFlags is 0x4. Since 0x4 & 0x21 is 0, category is skipped;
    // since 0x4 & 0x24 is 0x4, only the bar's max is written.
    if ((dirtyFlags & 0x21L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, category);
    }
    int icon = mIcon;
    if ((dirtyFlags & 0x22L) != 0) {
      this.ivIcon.setImageResource(icon);
    }
    int max = mMax;
    if ((dirtyFlags & 0x24L) != 0) {
      this.pbBreakdown.setMax(max);
    }
    String percent = mPercent;
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPercent, percent);
    }
    int progress = mProgress;
    // Max is applied before progress in the same pass, so when both change, the progress is set
    // against the new maximum.
    if ((dirtyFlags & 0x30L) != 0) {
      this.pbBreakdown.setProgress(progress);
    }
  }
}
