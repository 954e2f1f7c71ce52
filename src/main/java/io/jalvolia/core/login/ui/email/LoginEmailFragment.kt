/*
 * Shows the email login form inside a fragment and sends the typed address to a LoginViewModel
 * with the EMAIL login type. onCreateView inflates the binding and first touches the lazily built
 * view model to fill in translated texts. onViewCreated then uses that binding to show errors, the
 * loading spinner and the help text. It also has the EMAIL credential verifier observe
 * verification and logged-in status on the host activity. A link on the form opens
 * LoginAccountActivity for login by account number instead.
 */
package io.jalvolia.core.login.ui.email

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentEmailLoginBinding
import io.jalvolia.core.login.model.InputFormState
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.ui.LoginViewModel
import io.jalvolia.core.login.ui.LoginViewModelFactory
import io.jalvolia.core.login.ui.OpenTicketsObserver
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen

class LoginEmailFragment : BaseFragment() {
    override val screen = Screen.LOGIN

    /**
     * Assigned in onCreateView. onViewCreated and setHelpText read it, so they depend on that call
     * having run first.
     */
    private lateinit var binding: FragmentEmailLoginBinding

    /**
     * Built on first access, which is in onCreateView when the translation is bound.
     * requireContext throws if the fragment is not attached by then.
     */
    private val loginViewModel: LoginViewModel by lazy {
        getViewModel(requireContext())
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and never
        // reach a binding from an older view.
        loginViewModel.inputFormState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is InputFormState.Error -> {
                    binding.userNameLayout.error = it.errorMessage
                }
                else -> {
                    // Any state other than Error clears both the message and the error display, so
                    // a later state removes an earlier Error.
                    binding.userNameLayout.isErrorEnabled = false
                    binding.userNameLayout.error = null
                }
            }
        })

        binding.login.setOnClickListener {
            loginViewModel.loginUser(binding.username.text.toString(), LoginType.EMAIL)
        }
        setHelpText()

        loginViewModel.loadingVisibility.observe(viewLifecycleOwner, { showLoading ->
            binding.loadingSpinner.visibleIf(showLoading)
        })

        // Registered on the fragment lifecycle rather than the view lifecycle, using the view's
        // context.
        lifecycle.addObserver(OpenTicketsObserver(view.context))

        loginViewModel.getCredentialVerifier(LoginType.EMAIL).let {
            // The verifier uses the host activity as its lifecycle owner, so these observers
            // follow the activity and not this fragment's view. The cast throws if the host is not
            // an AppCompatActivity.
            it.observeUserLoggedInStatus(requireActivity() as AppCompatActivity)
            it.observeVerification(requireActivity() as AppCompatActivity)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailLoginBinding.inflate(inflater, container, false).apply {
            translation = loginViewModel.translations.sign_in_start
            loginAccount.setOnClickListener {
                navigateToLoginAccountActivity()
            }
        }
        return binding.root
    }

    private fun setHelpText() {
        val loginHelp = loginViewModel.translations.login_help

        // The entry text opens the dialog, and the dialog reuses the same login_help object for
        // its title, description and additional info.
        binding.showHelp.setText(loginHelp.entry_text)

        binding.showHelp.setOnClickListener {
            // Mail and phone come from string resources, while the title, texts and OK label are
            // translated values from the view model.
            DialogFactory.buildHelpDialog(
                    requireContext(),
                    loginHelp.title,
                    loginHelp.description,
                    getString(R.string.mail),
                    getString(R.string.phone),
                    loginHelp.additional_info,
                    loginViewModel.translations.common.ok
            ).show()
        }
    }

    private fun navigateToLoginAccountActivity() {
        // Gives the new activity custom enter and exit animations, passed to startActivity as a
        // Bundle.
        val bundle = ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.right_in,
                R.anim.left_out
        )

        val intent = Intent(activity, LoginAccountActivity::class.java)
        startActivity(intent, bundle.toBundle())
    }

    private fun getViewModel(context: Context): LoginViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment. It is a separate
        // instance from the one LoginAccountActivity builds with the same factory arguments.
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
        ).get(LoginViewModel::class.java)
    }
}
