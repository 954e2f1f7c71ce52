/*
 * Asks the user to accept or decline high-resolution data consent. onCreate obtains
 * HighResDataConsentViewModel through ConsentViewModelFactory, fills the header, description,
 * link, buttons and footer from its translation texts, and then wires the clicks. The link opens
 * ConsentLearnMoreActivity. The yes and no buttons each launch a coroutine that stores the
 * matching consent state through the view model and then closes the screen.
 */
package io.jalvolia.core.consent.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consent.domain.usecase.UpdateConsentUseCaseImpl
import io.jalvolia.core.consent.domain.usecase.UserApprovedHigResDataUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Translation
import kotlin.lazy
import kotlinx.coroutines.launch

class HighResConsentActivity : BaseActivity() {

    override val screen: Screen = Screen.CONSENT_ACTIVITY

    /**
     * This is loaded on first access, when onCreate builds the factory.
     */
    private val translations: Translation by lazy {
        RepositoryFactory.getTranslationRepository(this).getTranslation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent)

        val viewModel = getViewModel()
        val translation = viewModel.translation

        findViewById<AppCompatTextView>(R.id.textHeader).text = translation.title
        findViewById<AppCompatTextView>(R.id.textDescription).text = translation.description
        findViewById<AppCompatTextView>(R.id.buttonLink).text = translation.learn_more
        findViewById<MaterialButton>(R.id.buttonYes).text = translation.accept
        findViewById<MaterialButton>(R.id.buttonNo).text = translation.decline
        findViewById<AppCompatTextView>(R.id.textBottomInfo).text = translation.additional_info

        // Opens the learn-more screen on top of this one without changing any consent.
        findViewById<AppCompatTextView>(R.id.buttonLink).setOnClickListener {
            navigateToLearnMore()
        }

        findViewById<MaterialButton>(R.id.buttonYes).setOnClickListener {
            // The coroutine is tied to the activity lifecycle. finish only runs after the suspend
            // call returns, and if the activity is destroyed first the coroutine is cancelled.
            lifecycleScope.launch {
                viewModel.accept()
                finish()
            }
        }

        findViewById<MaterialButton>(R.id.buttonNo).setOnClickListener {
            // Same sequence as the yes button, but it records a declined state.
            lifecycleScope.launch {
                viewModel.decline()
                finish()
            }
        }

        hideNotificationIcon()
        // Clears the toolbar title; the header text set above carries the heading instead.
        title = ""
    }

    private fun navigateToLearnMore() {
        val intent = Intent(this, ConsentLearnMoreActivity::class.java)
        startActivity(intent)
    }

    private fun getViewModel() = ViewModelProvider(
        this,
        getViewModelFactory()
    ).get(HighResDataConsentViewModel::class.java)

    private fun getViewModelFactory() = ConsentViewModelFactory(
        UserApprovedHigResDataUseCaseImpl(RepositoryFactory.getConsentRepository(this)),
        UpdateConsentUseCaseImpl(RepositoryFactory.getConsentRepository(this)),
        translations = translations
    )
}
