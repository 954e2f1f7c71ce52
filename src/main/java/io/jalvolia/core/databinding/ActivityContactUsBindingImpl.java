/*
 * Writes the contact us heading and social media title from a SettingsContact translation into two
 * text views. Those views have no ids and are reached only by their binding index. setTranslation
 * stores the translation, marks bit 0x1 and requests a rebind. executeBindings then sets or clears
 * both texts.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.eliqmodels.translation.SettingsContact;

/**
 * Data-binding implementation of the contact us screen. It writes the heading above the contact rows and the social media title.
 */
public class ActivityContactUsBindingImpl extends ActivityContactUsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map is needed. The only views this binding touches, the root and indices 1 and 2, are
    // found through their binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView1;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView2;

  /**
   * Bits: 0x1 means translation set and 0x2 means full rebind. The constructor's invalidateAll
   * replaces the initial all-ones value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityContactUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are used: the root at 0 and the two bound text views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityContactUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
    // The tag was needed only to locate the view, so it is cleared once the view is stored.
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (28 == variableId) {
      setTranslation((SettingsContact) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable SettingsContact Translation) {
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
      // Flags are read and cleared under the lock, so a setter called mid-pass queues another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingsContact translation = mTranslation;
    if ((dirtyFlags & 0x3L) != 0) {
      // Flags 0x1 or 0x2 both pass the 0x3 mask, so both texts are rewritten. A null translation
      // clears them.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translation == null ? null : translation.getContact_us());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translation == null ? null : translation.getSocial_media());
    }
  }
}
