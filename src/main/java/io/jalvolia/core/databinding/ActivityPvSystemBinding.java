/*
 * Gives typed access to the activity_pv_system layout: a LinearLayoutCompat root, a data container
 * llData and an included top bar exposed through its own TopbarBinding. bind checks llData first
 * and then the top bar. It throws a NullPointerException naming whichever of the two ids it fails
 * to find first.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.jalvolia.core.R;

public final class ActivityPvSystemBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final LinearLayoutCompat llData;

	@NonNull
	public final TopbarBinding topbar;

	private ActivityPvSystemBinding(@NonNull LinearLayoutCompat rootView,
	    @NonNull LinearLayoutCompat llData, @NonNull TopbarBinding topbar) {
		this.rootView = rootView;
		this.llData = llData;
		this.topbar = topbar;
	}

	@Override
	@NonNull
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPvSystemBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and leaves the view unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPvSystemBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches here, so the returned root is the layout's own view. addView
		// attaches it and needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_pv_system, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPvSystemBinding bind(@NonNull View rootView) {
		// The body of this method is generated.
		int id;
		// Example: if llData exists but topbar does not, id ends as the topbar id and the
		// exception message names it.
		missingId:
		{
			id = si.geni.mojgenisolar.R.id.llData;
			LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
			if (llData == null) {
				break missingId;
			}
			id = si.geni.mojgenisolar.R.id.topbar;
			View topbar = ViewBindings.findChildViewById(rootView, id);
			if (topbar == null) {
				break missingId;
			}
			// Only the included view reaches TopbarBinding.bind, and the resulting binding object,
			// not the raw view, is stored in topbar.
			TopbarBinding header02Id = TopbarBinding.bind(topbar);
			return new ActivityPvSystemBinding((LinearLayoutCompat) rootView, llData, header02Id);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
