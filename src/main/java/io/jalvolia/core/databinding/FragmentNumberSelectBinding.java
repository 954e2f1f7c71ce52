/*
 * Wraps fragment_number_select: inflate builds the layout, and bind finds its seek bar, seek bar
 * label and unit text by id, returning a binding whose final fields hold them behind a
 * LinearLayout root. If any of the three is missing, bind stops and throws NullPointerException
 * naming it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * View binding for the number step of the home profile.
 */
public final class FragmentNumberSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvSeekBar;

  @NonNull
  public final MaterialTextView tvUnit;

  private FragmentNumberSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvSeekBar, @NonNull MaterialTextView tvUnit) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvSeekBar = tvSeekBar;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done just below, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_number_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is seekBar, tvSeekBar, tvUnit, and only the first missing id is reported,
    // because each break leaves id at the view that failed.
    missingId: {
      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSeekBar;
      TextView tvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNumberSelectBinding((LinearLayout) rootView, seekBar, tvSeekBar, tvUnit);
    }
    // Converts the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
