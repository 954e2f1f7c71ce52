/*
 * Binds the four texts of the home profile invitation to one HomeProfilePrompt held in
 * mTranslation. setTranslation stores the prompt, sets bit 0x1 in mDirtyFlags and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under
 * the same lock and, if either bit is set, writes all four texts from the prompt. A null prompt
 * writes null to every one of them.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.HomeProfilePrompt;

/**
 * Data-binding implementation of the home profile invitation. Its four texts come from HomeProfilePrompt.
 */
public class ActivityHomeProfileConfirmationBindingImpl extends ActivityHomeProfileConfirmationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these four views
   * fill slots 1 to 4 and the array size passed to mapBindings is 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnGetStarted, 1);
    sViewsWithIds.put(R.id.btnSkip, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  public ActivityHomeProfileConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityHomeProfileConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means "refresh everything". It replaces any pending bits instead of adding to
      // them, and nothing is lost, because 0x2 alone makes executeBindings rewrite every text.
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
    // Only id 28, the same id setTranslation reports through notifyPropertyChanged, is accepted.
    // Any other id returns false and changes nothing. An object that is not a HomeProfilePrompt,
    // passed with id 28, fails the cast.
    if (28 == variableId) {
      setTranslation((HomeProfilePrompt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable HomeProfilePrompt Translation) {
    this.mTranslation = Translation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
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
      // The copy and the clear happen in one locked step. A setter that runs after this point sets
      // its bit again and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeProfilePrompt translation = mTranslation;
    // Mask 0x3 covers both the setter bit and the refresh bit. After setTranslation alone the
    // flags are 0x1, and 0x1 & 0x3 = 0x1, so all four texts are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGetStarted, translation == null ? null : translation.getLetsGetStarted());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSkip, translation == null ? null : translation.getSkipForNow());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, translation == null ? null : translation.getTellUsAboutYourHome());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, translation == null ? null : translation.getSetUpHomeProfile());
    }
  }
}
