/*
 * A view holder that only wraps its view and binds nothing.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.month_plus

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(
	view: View
) : RecyclerView.ViewHolder(view)
