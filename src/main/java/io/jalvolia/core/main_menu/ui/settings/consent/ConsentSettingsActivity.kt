/*
 * Shows the consent settings screen, with its layout data-bound to a HighResDataConsentViewModel.
 * The view model is built lazily from two consent use cases, each on a repository from
 * RepositoryFactory, and from the translations. Text and link views show only when their
 * translation text is non-empty. Going back saves the changes before the normal back handling
 * runs.
 */
package io.jalvolia.core.main_menu.ui.settings.consent

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consent.domain.usecase.UpdateConsentUseCaseImpl
import io.jalvolia.core.consent.domain.usecase.UserApprovedHigResDataUseCaseImpl
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import io.jalvolia.core.consent.ui.ConsentViewModelFactory
import io.jalvolia.core.consent.ui.HighResDataConsentViewModel
import io.jalvolia.core.databinding.ActivityConsentSettingsBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Translation
import kotlinx.android.synthetic.main.activity_consent_settings.*

class ConsentSettingsActivity : BaseActivity() {

    override val screen: Screen = Screen.CONSENT_SETTINGS

    // Created on first access, which happens inside onCreate, so the view model is resolved only
    // after the activity has a context for RepositoryFactory.
    val viewModel: HighResDataConsentViewModel by lazy { initViewModel() }
    // Read once and handed to the view model factory, so a translation change later on is not seen
    // by this view model.
    private val translations: Translation by lazy {
        RepositoryFactory.getTranslationRepository(this).getTranslation()
    }

    private fun navigateToLearnMore() {
        val intent = Intent(this, ConsentLearnMoreActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityConsentSettingsBinding = DataBindingUtil
            .setContentView(this, R.layout.activity_consent_settings)
        // A lifecycle owner is set so that LiveData bound in the layout updates the views while
        // this activity is active.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The description and the learn-more link with its divider line are hidden when their
        // translation text is null or empty.
        textDescription.visibleIf(viewModel.translation.description.isNotNullOrEmpty())
        buttonLink.visibleIf(viewModel.translation.learn_more.isNotNullOrEmpty())
        btnLine.visibleIf(viewModel.translation.learn_more.isNotNullOrEmpty())
        buttonLink.setOnClickListener { navigateToLearnMore() }

        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.consents)
    }

    // The changes are saved before super is called, because super may finish the activity.
    override fun onBackPressed() {
        viewModel.saveChanges()
        super.onBackPressed()
    }

    private fun initViewModel(): HighResDataConsentViewModel {
        // Each use case gets its own call to RepositoryFactory.getConsentRepository.
        val viewModelFactory = ConsentViewModelFactory(
            UserApprovedHigResDataUseCaseImpl(
                RepositoryFactory.getConsentRepository(
                    this
                )
            ),
            UpdateConsentUseCaseImpl(
                RepositoryFactory.getConsentRepository(
                    this
                )
            ),
            translations
        )
        // ViewModelProvider returns the stored instance for this owner if one exists, so after a
        // configuration change the factory is not used again.
        return ViewModelProvider(
            this,
            viewModelFactory
        )[HighResDataConsentViewModel::class.java]
    }
}
