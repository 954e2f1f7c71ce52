/*
 * Keeps the SignInStart translation for the single sign-on page and writes only its signing_in
 * text, into tvDescription. The other four views are looked up and exposed but never written here.
 * setTranslation sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears both under
 * a lock and updates the description when either was set.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding implementation of the single sign-on web page. It stores the translation.
 */
public class ActivityLoginKeyCloakVerificationBindingImpl extends ActivityLoginKeyCloakVerificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Five ids take slots 1 to 5 after the root in slot 0, which is why the array size below is 6.
    sViewsWithIds.put(R.id.llWebView, 1);
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(R.id.progressBarWeb, 3);
    sViewsWithIds.put(R.id.tvDescription, 4);
    sViewsWithIds.put(R.id.webView, 5);
  }

  /**
   * Every bit is set until the first pass, so a fresh binding reports pending work.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginKeyCloakVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityLoginKeyCloakVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (android.webkit.WebView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding as the root's tag, so the binding can be found again from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with the refresh bit. That bit alone rewrites the description, so no
      // pending change is lost.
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
    // Accepts only id 28, the id setTranslation passes to notifyPropertyChanged. Anything else
    // returns false.
    if (28 == variableId) {
      setTranslation((SignInStart) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable SignInStart Translation) {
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
      // Read and reset in one locked step. A setter running afterwards re-marks its bit for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInStart translation = mTranslation;
    // Either bit passes mask 0x3. A null translation sets the description text to null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, translation == null ? null : translation.getSigning_in());
    }
  }
}
