/*
 * Shows a prompt card asking the user to complete their home profile. drawView sets the labels and
 * click handler, then attaches one observer to the home profile data with the fragment as
 * lifecycle owner. The observer keeps the spinner up until a profile arrives, then checks for
 * required properties without a value; when none are missing it asks the listener to remove the
 * card. Clicking the button opens HomeProfileActivity.
 */
package io.jalvolia.core.main_menu.ui.home.cards.home_profile

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.jalvolia.core.databinding.ActivityHomeProfileCardBinding
import io.jalvolia.core.listener.ItemRemoveListener
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.extensions.getOrKey
import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.eliqmodels.home_profile.Property

class HomeProfileCardViewHolder(
    private val context: Fragment,
    private val itemRemoveListener: ItemRemoveListener,
    private val binding: ActivityHomeProfileCardBinding,
) :
    BaseViewHolder(binding.root), View.OnClickListener {

    fun drawView() {
        // Shadows the inherited translation with its home profile prompt section for the lines
        // below.
        val translation = this.translation.home_profile_prompt
        binding.apply {
            tvDescription.text = translation.getOrKey("tell_us_about_your_home")
            tvHeading.text = translation.getOrKey("home_profile")
            btnAddProfile.text = translation.getOrKey("home_profile")
            btnAddProfile.setOnClickListener(this@HomeProfileCardViewHolder)
        }
        // The fragment is the lifecycle owner, so updates stop once its lifecycle is destroyed. A
        // new bind replaces the observer of the last one.
        RepositoryFactory.getHomeProfileRepository(binding.root.context).getHomeProfile().run {
            removeObserver(homeProfileObserver)
            observe(context, homeProfileObserver)
        }
    }

    private val homeProfileObserver = Observer<HomeProfile?> { hp ->
        if (hp == null) {
            // INVISIBLE keeps the data view's layout space while loading.
            binding.progressBar.root.visibility = View.VISIBLE
            binding.dataView.visibility = View.INVISIBLE
        } else {
            binding.progressBar.root.visibility = View.GONE
            binding.dataView.visibility = View.VISIBLE
            checkContent(hp)
        }
    }

    private fun checkContent(homeProfile: HomeProfile) {
        val properties = ArrayList<Property>()
        // Flattens every group's property list into one list.
        homeProfile.data.forEach { entry ->
            properties.addAll(entry.value)
        }
        // A property counts as missing when it is required and its value is null.
        val requiredProperties = properties.filter { it.is_required && it.value == null }

        // Every required property is filled in, so the card is no longer needed
        if (requiredProperties.isEmpty()) {
            itemRemoveListener.itemRemoved(5)
        }
    }

    override fun onClick(v: View?) {
        // requireContext throws if the fragment is not attached when the button is clicked.
        val hpIntent = Intent(context.requireContext(), HomeProfileActivity::class.java)
        context.startActivity(hpIntent)
    }
}
