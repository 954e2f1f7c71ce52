/*
 * Shows the email-and-account-number sign-in screen and passes its input to
 * LoginEmailAccountViewModel. The view binding is created in onCreateView and dropped in
 * onDestroyView. Every LiveData observer is tied to viewLifecycleOwner, so none of them touches
 * the binding after it is cleared. Field errors and the spinner come back from the ViewModel as
 * LiveData, while the result of a submitted login goes to the credential verifier obtained at the
 * end of onViewCreated.
 */
package io.jalvolia.core.login.ui.email_account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentEmailAccountLoginBinding
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.InputFormState
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.ui.LoginViewModelFactory
import io.jalvolia.core.login.ui.OpenTicketsObserver
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen

class LoginEmailAccountFragment : BaseFragment() {

    override val screen: Screen = Screen.LOGIN
    /**
     * Created on first access, which happens in onCreateView; requireContext would throw if this
     * were read before the fragment is attached.
     */
    private val loginViewModel: LoginEmailAccountViewModel by lazy { getViewModel(requireContext()) }

    private var _binding: FragmentEmailAccountLoginBinding? = null
    
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any state other than Error clears both the message and the error flag, so a corrected
        // email removes an earlier warning.
        loginViewModel.inputFormStateEmail.observe(viewLifecycleOwner) {
            if (it is InputFormState.Error) {
                binding.userEmailLayout.apply {
                    error = it.errorMessage
                    isErrorEnabled = true
                }
            } else {
                binding.userEmailLayout.apply {
                    error = null
                    isErrorEnabled = false
                }
            }
        }
        // Same handling as the email field, applied to the account number layout.
        loginViewModel.inputFormStateAccount.observe(viewLifecycleOwner) {
            if (it is InputFormState.Error) {
                binding.userAccountLayout.apply {
                    error = it.errorMessage
                    isErrorEnabled = true
                }
            } else {
                binding.userAccountLayout.apply {
                    error = null
                    isErrorEnabled = false
                }
            }
        }

        // The raw text of both fields is sent unchecked; validation, including the empty-email
        // shortcut, happens in loginUser.
        binding.login.setOnClickListener {
            loginViewModel.loginUser(
                binding.userEmail.text.toString(),
                binding.userAccount.text.toString()
            )
        }

        loginViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            binding.loadingSpinner.visibleIf(it)
        }

        // infoDialogText is read on each click, so the dialog uses the translations current at
        // that moment.
        binding.accountHelp.setOnClickListener {
            loginViewModel.infoDialogText.let {
                DialogFactory.buildInfoDialog(
                    view.context,
                    DialogFactory.Type.NONE,
                    it.first,
                    it.second
                ).show()
            }
        }

        setHelpText()

        lifecycle.addObserver(OpenTicketsObserver(view.context))

        // Each call builds a new verifier around the ViewModel's shared ticket and loading
        // LiveData, which is where the results posted by login end up; the hosting activity must
        // be an AppCompatActivity or these casts throw ClassCastException.
        val magicLinkVerifier = loginViewModel.getCredentialVerifier(
            LoginType.EMAIL_ACCOUNT_NUMBER
        )
        magicLinkVerifier.observeUserLoggedInStatus(requireActivity() as AppCompatActivity)
        magicLinkVerifier.observeVerification(requireActivity() as AppCompatActivity)
    }

    private fun setHelpText() {
        // The title, description, extra info and button text come from translations, while the
        // email and phone come from string resources.
        val loginHelp = loginViewModel.translations.login_help
        binding.showHelp.text = loginHelp.entry_text
        binding.showHelp.setOnClickListener {
            DialogFactory.buildHelpDialog(
                requireContext(),
                dialogTitle = loginHelp.title,
                description = loginHelp.description,
                email = getString(R.string.mail),
                phoneNumber = getString(R.string.phone),
                additionalInfo = loginHelp.additional_info,
                buttonText = loginViewModel.translations.common.ok
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentEmailAccountLoginBinding.inflate(inflater, container, false)
        // This is the first access to loginViewModel, so the lazy ViewModel is created here.
        binding.translation = loginViewModel.translations.sign_in_start
        return binding.root
    }

    /**
     * ViewModelProvider returns the instance already stored for this fragment if one exists, and
     * then the repositories built here go unused; otherwise the factory creates a new one.
     */
    private fun getViewModel(context: Context): LoginEmailAccountViewModel {
        val loginRepository: LoginRepository = RepositoryFactory.getLoginRepository(context)
        val analyticsRepository = this.analyticsRepository
        val notificationsRepository = RepositoryFactory.getNotificationsRepository(context)
        val homeProfileRepository = RepositoryFactory.getHomeProfileRepository(context)
        val translationRepository = RepositoryFactory.getTranslationRepository(context)
        val appStructureRepository = RepositoryFactory.getAppStructureRepository()
        val tokenRepository = RepositoryFactory.getTokenRepository(context)
        val getShowPrivacyPolicyUseCase = GetShowPrivacyPolicyUseCaseImpl(appStructureRepository)
        return ViewModelProvider(this, LoginViewModelFactory(
            loginRepository,
            tokenRepository,
            analyticsRepository,
            notificationsRepository,
            homeProfileRepository,
            translationRepository,
            getShowPrivacyPolicyUseCase,
            context.packageName
        )).get(LoginEmailAccountViewModel::class.java)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it while it sits on the back
        // stack.
        _binding = null
    }
}
