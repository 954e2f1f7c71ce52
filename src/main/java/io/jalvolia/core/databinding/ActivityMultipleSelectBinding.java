/*
 * Holds typed references to the views of the activity_multiple_select layout, so callers reach the
 * save button, the card, the radio-button container and the included top bar without repeated
 * lookups. Both inflate overloads end in bind, which finds each required view by id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find. The root view is
 * exposed twice, through getRoot and as toolbarTopbar, and the included top bar gets its own
 * binding object built from the included view.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.jalvolia.core.R;

public final class ActivityMultipleSelectBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final MaterialButton btnSave;

	@NonNull
	public final MaterialCardView linearLayout4;

	@NonNull
	public final LinearLayout llRadioButton;

	@NonNull
	public final LinearLayoutCompat toolbarTopbar;

	@NonNull
	public final TopbarHomeProfileBinding topbar;

	private ActivityMultipleSelectBinding(@NonNull LinearLayoutCompat rootView,
	    @NonNull MaterialButton btnSave, @NonNull MaterialCardView linearLayout4,
	    @NonNull LinearLayout llRadioButton, @NonNull LinearLayoutCompat toolbarTopbar,
	    @NonNull TopbarHomeProfileBinding topbar) {
		this.rootView = rootView;
		this.btnSave = btnSave;
		this.linearLayout4 = linearLayout4;
		this.llRadioButton = llRadioButton;
		this.toolbarTopbar = toolbarTopbar;
		this.topbar = topbar;
	}

	@Override
	@NonNull
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and does not attach, so the root's layout params are not
		// resolved against any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false even when attaching, so the inflater returns the layout's own root
		// rather than parent. The addView below does the attaching, and when attachToParent is
		// true parent must be non-null.
		View root = inflater.inflate(R.layout.activity_multiple_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMultipleSelectBinding bind(@NonNull View rootView) {
		// The body of this method is generated.
		int id;
		// Each failed lookup breaks out of this block with id still holding the missing view's id.
		// The code after the block turns that id into a resource name for the error message.
		missingId:
		{
			id = si.geni.mojgenisolar.R.id.btnSave;
			MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
			if (btnSave == null) {
				break missingId;
			}
			id = R.id.linearLayout4;
			MaterialCardView linearLayout4 = ViewBindings.findChildViewById(rootView, id);
			if (linearLayout4 == null) {
				break missingId;
			}
			id = R.id.llRadioButton;
			LinearLayout llRadioButton = ViewBindings.findChildViewById(rootView, id);
			if (llRadioButton == null) {
				break missingId;
			}
			// This is not a child lookup: the root itself is cast, so toolbarTopbar and getRoot
			// return the same view. A root of another type throws ClassCastException here.
			LinearLayoutCompat toolbarTopbar2 = (LinearLayoutCompat)rootView;
			id = si.geni.mojgenisolar.R.id.topbar;
			View topbar = ViewBindings.findChildViewById(rootView, id);
			if (topbar == null) {
				break missingId;
			}
			// Only the included view is handed to TopbarHomeProfileBinding.bind, and the resulting
			// binding, not the raw view, is what the topbar field holds.
			TopbarHomeProfileBinding header02Id = TopbarHomeProfileBinding.bind(topbar);
			return new ActivityMultipleSelectBinding((LinearLayoutCompat) rootView, btnSave,
					linearLayout4, llRadioButton, toolbarTopbar2, header02Id);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
