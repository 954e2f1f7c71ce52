/*
 * Holds typed references to the p_v_fragment layout: an app bar with a collapsing toolbar, a
 * toolbar, a home image, a RecyclerView and a TemperatureView, all under a CoordinatorLayout root.
 * Inflating creates the tree and hands its root to bind. bind resolves all six children by id, in
 * a fixed order, and calls the private constructor only once every one is found. Otherwise it
 * throws with the resource name of the first one that could not be found.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.TemperatureView;

public final class PVFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TemperatureView txtTemperature;

  private PVFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout abl,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull AppCompatImageView ivHome,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TemperatureView txtTemperature) {
    this.rootView = rootView;
    this.abl = abl;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivHome = ivHome;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtTemperature = txtTemperature;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PVFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PVFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned View is the layout root that bind
    // expects. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.p_v_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PVFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups mix ids from io.jalvolia.core.R and si.geni.mojgenisolar.R. Each must equal the id on
      // the view in the layout, or bind throws at that step.
      id = R.id.abl;
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      // For example, if abl is found but the collapsing toolbar is not, id now holds
      // R.id.collapsing_toolbar_layout, and the message reports that name.
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_home;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      // recyclerView and txtTemperature are resolved through the other R class, while abl,
      // collapsing_toolbar_layout, iv_home and toolbar use this package's R.
      id = si.geni.mojgenisolar.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.txtTemperature;
      TemperatureView txtTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperature == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // here.
      return new PVFragmentBinding((CoordinatorLayout) rootView, abl, collapsingToolbarLayout,
          ivHome, recyclerView, toolbar, txtTemperature);
    }
    // The failing id becomes a "package:id/entry" name; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
