/*
 * Holds the image, list and description views of the home profile layout. It has no bindable
 * variables, so anything shown in these views must be set directly on the fields. The static
 * inflate methods create the layout with no parent, so the caller must attach the root.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * Data-binding base for the home profile screen.
 */
public abstract class ActivityHomeProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final RecyclerView rvHomeProfile;

  @NonNull
  public final MaterialTextView tvDescription;

  protected ActivityHomeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHome,
      RecyclerView rvHomeProfile,
      MaterialTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.rvHomeProfile = rvHomeProfile;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static ActivityHomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, because no parent is given and attaching is off.
    return ViewDataBinding.<ActivityHomeProfileBinding>inflateInternal(inflater, R.layout.activity_home_profile, null, false, component);
  }
}
