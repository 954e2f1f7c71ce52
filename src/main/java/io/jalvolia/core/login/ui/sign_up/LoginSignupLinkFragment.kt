/*
 * Shows the welcome screen that lets the user either log in or sign up. Log in opens
 * LoginMagicLinkActivity. Sign up shows a loading dialog, asks the view model to fetch a sign-up
 * link and records an analytics event. Two collectors on the view model's error and success flows
 * dismiss that dialog, and on success the link is opened with an ACTION_VIEW intent. The binding
 * exists only between onCreateView and onDestroyView.
 */
package io.jalvolia.core.login.ui.sign_up

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.jalvolia.analytics.events.SignUpLinkOutClicked
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.LoginSignupLinkFragmentBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginSignupLinkFragment : BaseFragment() {
    override val screen: Screen = Screen.WELCOME_SIGNUP_LOGIN

    private var _binding: LoginSignupLinkFragmentBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * requireContext throws when the fragment is not attached; the first access happens in
     * onViewCreated's listeners or collectors.
     */
    private val viewModel: LoginSignupLinkViewModel by lazy {
        getViewModel(requireContext())
    }

    companion object {
        fun newInstance() = LoginSignupLinkFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginSignupLinkFragmentBinding.inflate(inflater, container, false)
        // Texts come from the translation supplied by BaseFragment.
        binding.setTranslation(translation.sign_in_start)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.login.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    LoginMagicLinkActivity::class.java
                )
            )
        }
        binding.signUp.setOnClickListener {
            // The dialog is shown before the fetch starts; it is dismissed only when errorFlow or
            // successFlow emits.
            showLoadingDialog()
            viewModel.fetchSignUpLink()
            analyticsRepository.track(
                SignUpLinkOutClicked()
            )
        }
        // Collectors run in the view's lifecycle scope and are cancelled when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The error value is ignored; only the loading dialog is dismissed.
            viewModel.errorFlow.collectLatest {
                dismissLoadingDialog()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Opens the fetched sign-up link outside the app
            viewModel.successFlow.collectLatest { link ->
                dismissLoadingDialog()
                // The URL is handed to whatever app handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
            }
        }
    }

    private fun getViewModel(context: Context): LoginSignupLinkViewModel {
        // The login repository is the view model's only dependency.
        val factory = LoginSignupLinkViewModelFactory(RepositoryFactory.getLoginRepository(context))
        return ViewModelProvider(this, factory).get(LoginSignupLinkViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
