/*
 * Inflates layout_progress_bar and binds its FrameLayout root and the SpinKitView spinner under
 * it. inflate creates the view without attaching it, adds it to the parent only when asked, and
 * then calls bind. Bindings of layouts that include this one also call bind directly, as
 * ViewholderSavingsCardBindingImpl does.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import io.jalvolia.core.R;

/**
 * View binding for layout_progress_bar, the loading spinner that cards include.
 */
public final class LayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView loading;

  private LayoutProgressBarBinding(@NonNull FrameLayout rootView, @NonNull SpinKitView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the spinner is not found, control leaves the labeled block and a NullPointerException
      // naming R.id.loading is thrown. A root that is not a FrameLayout fails instead with a
      // ClassCastException at the cast below.
      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new LayoutProgressBarBinding((FrameLayout) rootView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
