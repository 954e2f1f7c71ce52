/*
 * Gives every row holder one typed bind call that fills its views from an item.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
