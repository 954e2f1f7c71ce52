/*
 * drawView sets the card heading from the inherited translation and makes the card start
 * ClaimRequestActivity from the view's own context.
 */
package io.jalvolia.core.main_menu.ui.home.cards.claim_request

import android.content.Intent
import android.widget.TextView
import io.jalvolia.core.R
import io.jalvolia.core.databinding.ClaimRequestCardBinding
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui.ClaimRequestActivity
import io.jalvolia.core.ui_components.BaseViewHolder

/**
 * Home card that opens the claim and request form.
 */
class ClaimRequestViewHolder(private val binding: ClaimRequestCardBinding) : BaseViewHolder(binding.root) {

    fun drawView() {
        binding.root.findViewById<TextView>(R.id.tvHeading).text =
            translation.settings_menu_options.claim_and_request
        // The listener sits on the root view, so a tap anywhere on the card opens the form, and
        // each tap starts a new activity.
        binding.root.setOnClickListener {
            it.context.startActivity(Intent(it.context, ClaimRequestActivity::class.java))
        }
    }
}
