/*
 * Concrete binding for activity_notification_settings that maps the layout's views into an array
 * and keeps the root LinearLayout and an included top bar. It stores the translation and view
 * model passed through setVariable or the typed setters. The constructor calls invalidateAll,
 * which sets a dirty flag and requests a rebind, and executeBindings later clears that flag.
 * executeBindings writes nothing to any view and neither setter touches the flags, so the stored
 * variables are reachable only through the getters.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.main_menu.ui.settings.notifications.NotificationSettingsViewModel;
import io.jalvolia.eliqmodels.translation.SettingsNotifications;

import si.geni.mojgenisolar.R;

public class ActivityNotificationSettingsBindingImpl extends ActivityNotificationSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives the llData id slot 2 of the bindings array. The constructor reads slot 0 as the root
    // and slot 1 as the included top bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llData, 2);
  }

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @Nullable
  private final TopbarBinding mboundView01;

  public ActivityNotificationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills an array of 3 slots, indices 0 to 2, which matches the
    // reads in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ActivityNotificationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // When slot 1 is null, mboundView01 stays null and no top bar binding is created.
    this.mboundView01 = bindings[1] != null ? TopbarBinding.bind((View) bindings[1]) : null;
    // Tags the root with this binding so a later lookup on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Synchronized because executeBindings reads and clears the same field under the same lock.
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller that this binding has no such variable.
    if (28 == variableId) {
      setTranslation((SettingsNotifications) variable);
    }
    else if (31 == variableId) {
      setViewModel((NotificationSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable SettingsNotifications Translation) {
    // Only stores the value: it sets no dirty bit and requests no rebind.
    this.mTranslation = Translation;
  }
  @Override
  public void setViewModel(@Nullable NotificationSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views here; clearing the flags only ends the pending state that
      // hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed to the constructor
    // is 0, so there is never a change to handle.
    return false;
  }
}
