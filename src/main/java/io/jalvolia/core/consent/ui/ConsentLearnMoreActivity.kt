/*
 * Shows a static explanation of the high-resolution data consent. It builds
 * HighResDataConsentViewModel through ConsentViewModelFactory, then sets the screen title and a
 * description the view model has already parsed from HTML. The translations go into the factory,
 * so this screen and the consent screen that opens it read the same texts.
 */
package io.jalvolia.core.consent.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consent.domain.usecase.UpdateConsentUseCaseImpl
import io.jalvolia.core.consent.domain.usecase.UserApprovedHigResDataUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Translation
import kotlin.lazy

class ConsentLearnMoreActivity : BaseActivity() {

    override val screen: Screen = Screen.CONSENT_ACTIVITY_LEARN_MORE

    /**
     * This is read on first access, which happens when onCreate builds the factory, after the
     * activity context is usable.
     */
    private val translations: Translation by lazy {
        RepositoryFactory.getTranslationRepository(this).getTranslation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent_learn_more)

        val viewModel = getViewModel()
        setTitle(viewModel.translation.learn_more_title)
        findViewById<AppCompatTextView>(R.id.textLearnMoreDescription).text =
            viewModel.learnMoreDescription
        hideNotificationIcon()
        setBackArrow()
    }

    /**
     * ViewModelProvider reuses the instance stored for this activity, and the factory only builds
     * a new one when none exists yet.
     */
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
