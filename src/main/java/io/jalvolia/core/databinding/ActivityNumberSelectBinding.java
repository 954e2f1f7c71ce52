/*
 * Gives typed access to the activity_number_select layout under a LinearLayoutCompat root,
 * including a seek bar, text inputs, a save button and an included top bar. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves the views one after another and stops at
 * the first missing id with a NullPointerException naming it. The root also serves as
 * toolbarTopbar, and the included top bar is wrapped in its own TopbarHomeProfileBinding.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.jalvolia.core.R;

public final class ActivityNumberSelectBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final MaterialButton btnSave;

	@NonNull
	public final LinearLayout inputNumberLayout;

	@NonNull
	public final MaterialCardView linearLayout4;

	@NonNull
	public final AppCompatSeekBar seekBar;

	/**
	 * This is the same object as rootView (see bind), not a separate child view.
	 */
	@NonNull
	public final LinearLayoutCompat toolbarTopbar;

	@NonNull
	public final TopbarHomeProfileBinding topbar;

	@NonNull
	public final TextInputEditText tvSeekBar;

	@NonNull
	public final TextInputEditText tvUnit;

	private ActivityNumberSelectBinding(@NonNull LinearLayoutCompat rootView,
	    @NonNull MaterialButton btnSave, @NonNull LinearLayout inputNumberLayout,
	    @NonNull MaterialCardView linearLayout4, @NonNull AppCompatSeekBar seekBar,
	    @NonNull LinearLayoutCompat toolbarTopbar, @NonNull TopbarHomeProfileBinding topbar,
	    @NonNull TextInputEditText tvSeekBar, @NonNull TextInputEditText tvUnit) {
		this.rootView = rootView;
		this.btnSave = btnSave;
		this.inputNumberLayout = inputNumberLayout;
		this.linearLayout4 = linearLayout4;
		this.seekBar = seekBar;
		this.toolbarTopbar = toolbarTopbar;
		this.topbar = topbar;
		this.tvSeekBar = tvSeekBar;
		this.tvUnit = tvUnit;
	}

	@Override
	@NonNull
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityNumberSelectBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut that inflates with no parent and no attaching.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityNumberSelectBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches here, so the layout's own root is returned. addView attaches
		// it when asked and needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_number_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityNumberSelectBinding bind(@NonNull View rootView) {
		// The body of this method is generated.
		int id;
		// For example, when seekBar is missing, id holds R.id.seekBar at the break and the thrown
		// message names that id. The views after it are never looked up.
		missingId:
		{
			id = si.geni.mojgenisolar.R.id.btnSave;
			MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
			if (btnSave == null) {
				break missingId;
			}
			id = R.id.inputNumberLayout;
			LinearLayout inputNumberLayout = ViewBindings.findChildViewById(rootView, id);
			if (inputNumberLayout == null) {
				break missingId;
			}
			id = R.id.linearLayout4;
			MaterialCardView linearLayout4 = ViewBindings.findChildViewById(rootView, id);
			if (linearLayout4 == null) {
				break missingId;
			}
			id = R.id.seekBar;
			AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
			if (seekBar == null) {
				break missingId;
			}
			// The root itself becomes toolbarTopbar. No child lookup happens, so this step fails
			// only by ClassCastException on a root of a different type.
			LinearLayoutCompat toolbarTopbar2 = (LinearLayoutCompat)rootView;
			id = si.geni.mojgenisolar.R.id.topbar;
			View topbar = ViewBindings.findChildViewById(rootView, id);
			if (topbar == null) {
				break missingId;
			}
			// The nested binding is built before tvSeekBar and tvUnit are checked, so a missing
			// later view discards it along with everything else when the exception is thrown.
			TopbarHomeProfileBinding header02Id = TopbarHomeProfileBinding.bind(topbar);
			id = R.id.tvSeekBar;
			TextInputEditText tvSeekBar = ViewBindings.findChildViewById(rootView, id);
			if (tvSeekBar == null) {
				break missingId;
			}
			id = R.id.tvUnit;
			TextInputEditText tvUnit = ViewBindings.findChildViewById(rootView, id);
			if (tvUnit == null) {
				break missingId;
			}
			return new ActivityNumberSelectBinding((LinearLayoutCompat) rootView, btnSave,
					inputNumberLayout, linearLayout4, seekBar, toolbarTopbar2, header02Id, tvSeekBar,
					tvUnit);
		}
		// Reached only through a break, because the return inside the block skips it.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
