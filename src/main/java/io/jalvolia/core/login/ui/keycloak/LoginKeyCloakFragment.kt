/*
 * Shows the login start screen. It binds the sign-in translation, sends login button clicks to the
 * view model, mirrors the view model's loading flag on a spinner and hands the host activity to
 * the view model's credential verifier. The view model is built lazily through
 * LoginViewModelFactory from repositories obtained from RepositoryFactory. Because it is scoped to
 * this fragment, it is kept across configuration changes.
 */
package io.jalvolia.core.login.ui.keycloak

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.LoginKeyCloakFragmentBinding
import io.jalvolia.core.login.ui.LoginViewModelFactory
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen

class LoginKeyCloakFragment : BaseFragment() {
    override val screen: Screen = Screen.LOGIN
    /**
     * Lazy, so requireContext is first called in onViewCreated, once the fragment is attached.
     */
    private val loginViewModel: LoginKeyCloakViewModel by lazy { getViewModel(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginKeyCloakFragmentBinding.inflate(inflater, container, false)
        binding.translation = translation.sign_in_start
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up by id because the binding exists only as a local in onCreateView.
        val loginButton: MaterialButton = requireView().findViewById(R.id.login)
        loginButton.setOnClickListener { loginViewModel.login() }

        loginViewModel.loadingVisibility.observe(viewLifecycleOwner) { visibilityFlag ->
            visibilityFlag ?: return@observe
            requireView().findViewById<View>(R.id.loadingSpinner).visibleIf(visibilityFlag)
        }

        // The host must be an AppCompatActivity, otherwise this cast throws.
        loginViewModel.credentialVerifier.observeVerification(requireActivity() as AppCompatActivity)
    }

    private fun getViewModel(context: Context): LoginKeyCloakViewModel {
        // If this fragment already has a view model, ViewModelProvider returns it, so the factory
        // arguments only matter the first time.
        return ViewModelProvider(
            this,
            LoginViewModelFactory(
                RepositoryFactory.getLoginRepository(context),
                RepositoryFactory.getTokenRepository(context),
                analyticsRepository,
                RepositoryFactory.getNotificationsRepository(context),
                RepositoryFactory.getHomeProfileRepository(context),
                RepositoryFactory.getTranslationRepository(context),
                GetShowPrivacyPolicyUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                context.packageName
            )
        ).get(LoginKeyCloakViewModel::class.java)
    }

    companion object {
        /**
         * Takes no arguments; the fragment needs no bundle.
         */
        fun newInstance() = LoginKeyCloakFragment()
    }
}
