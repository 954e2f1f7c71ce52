/*
 * Shows the account settings list and turns each tapped row into an action: opening a screen,
 * opening a web page, a tracked top-up link or a logout dialog. The lazily built SettingsViewModel
 * supplies the title text, the rows and the debug flag. The rows go into
 * MySettingsRecyclerViewAdapter, which gets this fragment as its listener and so calls back into
 * onListFragmentInteraction. The view binding exists only between onCreateView and onDestroyView.
 * The view model must not be touched before the fragment is attached, because building it needs a
 * Context, and logout runs in a coroutine tied to the fragment lifecycle.
 */
package io.jalvolia.core.main_menu.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import io.jalvolia.analytics.events.TopUpClicked
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.base.FragmentActivity
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.databinding.FragmentSettingsListBinding
import io.jalvolia.core.debug_settings.DebugSettingsActivity
import io.jalvolia.core.login.usecase.LogoutUseCaseImpl
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui.ClaimRequestActivity
import io.jalvolia.core.main_menu.ui.settings.billing_detail.BillingDetailActivity
import io.jalvolia.core.main_menu.ui.settings.consent.ConsentSettingsActivity
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactFormActivity
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactUsActivity
import io.jalvolia.core.main_menu.ui.settings.customer_info.CustomerInfoActivity
import io.jalvolia.core.main_menu.ui.settings.emergency_phone.EmergencyPhoneActivity
import io.jalvolia.core.main_menu.ui.settings.home_details.HomeDetailsActivity
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.main_menu.ui.settings.notifications.NotificationSettingsActivity
import io.jalvolia.core.main_menu.ui.settings.personal_details.PersonalDetailActivity
import io.jalvolia.core.main_menu.ui.settings.pv_system.PVSystemActivity
import io.jalvolia.core.main_menu.ui.settings.tariff.SettingsTariffActivity
import io.jalvolia.core.main_menu.ui.settings.usecase.UserNameUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.user.ui.MarketingPrefsActivity
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.screens.Screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment(), OnListFragmentInteractionListener {

    /**
     * Built on first use, which is in onViewCreated. getViewModel calls requireContext, so reading
     * this before the fragment is attached throws IllegalStateException.
     */
    private val settingsViewModel by lazy { getViewModel() }

    /**
     * Non-null only from onCreateView until onDestroyView. The binding getter unwraps it with !!,
     * so reading it outside that window, for example from a callback that fires after the view is
     * gone, throws NullPointerException.
     */
    private var _binding: FragmentSettingsListBinding? = null
    private val binding get() = _binding!!

    override val screen: Screen = Screen.ACCOUNT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root view to
        // container itself.
        _binding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(settingsViewModel.getHeaderText(translation.menu_options.account))

        // Set the adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Passing this as the listener is what routes row taps to onListFragmentInteraction. The
        // rows are fetched from the view model each time the view is created.
        binding.list.adapter = MySettingsRecyclerViewAdapter(
            settingsViewModel.getSettingsScreenItems(view.context), this
        )
        setScrollShadow(binding.list)

        // The debug screen entry is wired only when the view model allows it; otherwise llTop gets
        // no click listener at all.
        if (settingsViewModel.isDebugScreenEnabled()) {
            binding.llTop.setOnClickListener {
                startActivity(Intent(requireContext(), DebugSettingsActivity::class.java))
            }
        }
    }

    /**
     * Each case starts an Activity or opens a web page using the fragment's Context. Any
     * SettingsType not listed falls into the empty else, so tapping that row does nothing.
     */
    override fun onListFragmentInteraction(item: SettingsItemWrapper) {
        when (item.settingsType) {
            SettingsType.BILLS_AND_PAYMENTS -> {
                startActivity(FragmentActivity.newBillsIntent(requireContext()))
            }
            SettingsType.HOME_PROFILE -> {
                startActivity(Intent(requireContext(), HomeProfileActivity::class.java))
            }
            SettingsType.PERSONAL_DETAILS -> {
                startActivity(Intent(requireContext(), PersonalDetailActivity::class.java))
            }
            SettingsType.ADDRESS -> {
                startActivity(Intent(requireContext(), HomeDetailsActivity::class.java))
            }
            SettingsType.NOTIFICATIONS -> {
                startActivity(Intent(requireContext(), NotificationSettingsActivity::class.java))
            }
            SettingsType.HALF_HOUR_CONSENT -> {
                startActivity(Intent(requireContext(), ConsentSettingsActivity::class.java))
            }
            SettingsType.MY_TARIFF -> {
                startActivity(Intent(requireContext(), SettingsTariffActivity::class.java))
            }
            SettingsType.CONTACT -> {
                startActivity(Intent(requireContext(), ContactUsActivity::class.java))
            }
            SettingsType.CLAIM_REQUEST -> {
                startActivity(Intent(requireContext(), ClaimRequestActivity::class.java))
            }
            // FAQ, TOP_UP and PRIVACY_POLICY open a URL taken from string resources, and pass a
            // translated title along with it.
            SettingsType.FAQ -> {
                Utilities.openWeb(
                    requireContext(), getString(R.string.faq_link),
                    translation.settings_menu_options.faq
                )
            }
            SettingsType.TOP_UP -> {
                Utilities.openWeb(
                    requireContext(), getString(R.string.top_up_link),
                    translation.settings_menu_options.top_up
                )
                // Tracked after openWeb returns and tagged with the ACCOUNT screen name, the same
                // screen this fragment reports.
                trackEvent(TopUpClicked(Screen.ACCOUNT.screenName))
            }
            SettingsType.PRIVACY_POLICY -> {
                Utilities.openWeb(
                    requireContext(), getString(R.string.privacy_policy_link),
                    translation.settings_menu_options.privacy_policy
                )
            }
            SettingsType.PV_SYSTEM -> {
                startActivity(Intent(requireContext(), PVSystemActivity::class.java))
            }
            SettingsType.EMERGENCY_PHONE_NUMBER -> {
                startActivity(Intent(requireContext(), EmergencyPhoneActivity::class.java))
            }
            SettingsType.BILLING_DETAILS -> {
                startActivity(Intent(requireContext(), BillingDetailActivity::class.java))
            }
            SettingsType.MARKETING_PREFERENCES -> {
                startActivity(Intent(requireContext(), MarketingPrefsActivity::class.java))
            }
            SettingsType.CUSTOMER_INFORMATION -> {
                startActivity(Intent(requireContext(), CustomerInfoActivity::class.java))
            }
            SettingsType.CONTACT_FORM -> {
                startActivity(Intent(requireContext(), ContactFormActivity::class.java))
            }
            SettingsType.LOGOUT -> {
                // Logout is not started here; logoutClicked runs only when the dialog invokes the
                // lambda passed to it.
                DialogFactory.buildLogoutDialog(
                    requireContext(),
                    { logoutClicked() }
                ).show()
            }
            else -> {
            }
        }
    }

    private fun logoutClicked() {
        // lifecycleScope cancels this coroutine when the fragment is destroyed. showProgress runs
        // before logOut in the same coroutine, and nothing here hides the progress again.
        lifecycleScope.launch(Dispatchers.Main) {
            showProgress()
            settingsViewModel.logOut()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment instance
        // outlives its view, for example on the back stack.
        _binding = null
    }


    /**
     * A ViewModelProvider scoped to this fragment returns the existing SettingsViewModel after a
     * configuration change and uses the factory only when none exists. The factory and its use
     * cases are still constructed on every call.
     */
    private fun getViewModel(): SettingsViewModel {
        // One database instance is shared by the logout use case and by UserNameUseCaseImpl, which
        // gets it through userDao.
        val db = EliqDatabase.getInstance(requireContext())
        return ViewModelProvider(
            this, SettingsViewModelFactory(
                GetSettingsItemsUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                translation,
                LogoutUseCaseImpl(
                    RepositoryFactory.getNotificationsRepository(requireContext()),
                    RepositoryFactory.getBudgetRepository(requireContext()),
                    RepositoryFactory.getLoginRepository(requireContext()),
                    RepositoryFactory.getTokenRepository(requireContext()),
                    RepositoryFactory.getAnalyticsRepository(),
                    RepositoryFactory.getLocationRepository(requireContext()),
                    RepositoryFactory.getPVSavingRepository(requireContext()),
                    RepositoryFactory.getTemperatureRepository(requireContext()),
                    RepositoryFactory.getBillingRepository(requireContext()),
                    RepositoryFactory.getHomeProfileRepository(requireContext()),
                    db, RepositoryFactory.getPreferenceManager(requireContext())
                ),
                UserNameUseCaseImpl(db.userDao())
            )
        ).get(SettingsViewModel::class.java)
    }
}
