/*
 * Shows the user's marketing consents as a list of switches, one per preference. onCreate builds
 * the view model, starts the fetch and observes its state. Loading shows progress, Data rebuilds
 * the switches, and Error swaps the description for an error message and hides the list. Flipping
 * a switch passes the consent key and new value to the view model.
 */
package io.jalvolia.core.user.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.analytics.TrackEventUseCaseImpl
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityMarketingPreferencesBinding
import io.jalvolia.core.databinding.LayoutMarketingPrefSettingBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.user.domain.model.UserMarketingPref
import io.jalvolia.core.user.domain.usecase.GetUserMarketingPrefsUseCaseImpl
import io.jalvolia.core.user.domain.usecase.PatchMarketingPrefsUseCaseImpl
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.MarketingPreferences

class MarketingPrefsActivity : BaseActivity() {

    /**
     * Created lazily on first access in onCreate, when the activity can already serve as the
     * repository's context. ViewModelProvider hands back the same instance after a rotation.
     */
    private val viewModel: MarketingPrefsViewModel by lazy {
        val userRepository = RepositoryFactory.getUserRepository(context = this)
        val factory = MarketingPrefsViewModelFactory(
                getUserMarketingPrefsUseCase = GetUserMarketingPrefsUseCaseImpl(userRepository),
                patchUserMarketingPrefsUseCase = PatchMarketingPrefsUseCaseImpl(userRepository),
                trackEventUseCase = TrackEventUseCaseImpl(analyticsRepository = analyticsRepository)
        )
        ViewModelProvider(this, factory).get(MarketingPrefsViewModel::class.java)
    }

    private lateinit var binding: ActivityMarketingPreferencesBinding
    override val screen: Screen = Screen.MARKETING_PREFS_SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMarketingPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.marketing_preferences.header)
        binding.tvDescription.text = translation.marketing_preferences.description

        // The fetch starts before the observer attaches, but LiveData gives a new observer its
        // latest state, so no result is missed.
        viewModel.fetchMarketingPrefs()
        observeState()
    }

    private fun observeState() =
            viewModel.state.observe(this) { state ->
                when (state) {
                    is MarketingPrefsViewState.Data -> showData(state.prefs)
                    is MarketingPrefsViewState.Error -> showError()
                    is MarketingPrefsViewState.Loading -> showProgress()
                }
            }

    private fun showData(prefs: List<UserMarketingPref>) {
        hideProgress()
        // Restores the description in case an earlier Error replaced it with the error text.
        binding.tvDescription.text = translation.marketing_preferences.description
        with(binding.llData) {
            // Clearing first keeps the switches from piling up when Data arrives again, for
            // example after a rotation re-fetches.
            removeAllViews()
            prefs
                    .map { pref -> toSwitch(pref, translation.marketing_preferences) }
                    .forEach { sw -> addView(sw) }
            visibility = View.VISIBLE
        }
    }

    private fun showError() {
        hideProgress()
        binding.tvDescription.text = translation.marketing_preferences.error
        // INVISIBLE rather than GONE keeps the list's space in the layout.
        binding.llData.visibility = View.INVISIBLE
    }

    private fun toSwitch(pref: UserMarketingPref, prefsTranslations: MarketingPreferences): LinearLayoutCompat {
        val binding = LayoutMarketingPrefSettingBinding.inflate(layoutInflater)
        // Falls back to the raw consent key when no translation exists for it
        binding.sw.text = (prefsTranslations as Map<*, *>)[pref.consentKey] as CharSequence? ?: pref.consentKey
        binding.sw.isChecked = pref.userOptedIn
        // The listener is set after isChecked, so the initial value does not fire a change event
        // or send a patch.
        binding.sw.setOnCheckedChangeListener { _, checked ->
            viewModel.updateSetting(pref.consentKey, checked)
        }
        return binding.root
    }

}
