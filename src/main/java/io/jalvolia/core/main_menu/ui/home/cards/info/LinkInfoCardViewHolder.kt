/*
 * Fills one link card from a LinkInfoViewModel: title, description and link text appear only when
 * non-empty, and optional colours override the text colours. The icon appears only for a non-zero
 * resource, and a tap on the card background hands the model's url to the caller's listener.
 */
package io.jalvolia.core.main_menu.ui.home.cards.info

import io.jalvolia.core.databinding.CardLinkInfoBinding
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.extensions.visibleIf

class LinkInfoCardViewHolder(private val binding: CardLinkInfoBinding) :
    BaseViewHolder(binding.root) {

    fun bindData(linkInfo: LinkInfoViewModel, openUrlListener : (String) -> (Unit)) {
        with(binding) {

            binding.tvTitle.visibleIf(linkInfo.title.isNotEmpty())
            binding.tvTitle.text = linkInfo.title

            binding.tvDescription.visibleIf(linkInfo.description.isNotEmpty())
            binding.tvDescription.text = linkInfo.description

            // A null infoText sets no colour, so the title and description keep whatever colour
            // the views already have.
            linkInfo.infoText?.let {
                binding.tvTitle.setTextColor(it)
                binding.tvDescription.setTextColor(it)
            }

            binding.tvLink.visibleIf(linkInfo.linkText.isNotEmpty())
            binding.tvLink.text = linkInfo.linkText

            linkInfo.linkColor?.let {
                binding.tvLink.setTextColor(it)
            }

            binding.cardBackground.setOnClickListener {
                openUrlListener(linkInfo.url)
            }

            // imageRes 0 both hides the icon and skips setImageResource, so 0 serves as "no
            // image".
            binding.icIcon.visibleIf(linkInfo.imageRes != 0)
            if (linkInfo.imageRes != 0) {
                binding.icIcon.setImageResource(linkInfo.imageRes)
            }

            binding.cardBackground.background = linkInfo.backgroundDrawable

        }
    }


}
