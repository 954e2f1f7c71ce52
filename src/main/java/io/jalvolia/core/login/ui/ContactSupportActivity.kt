/*
 * Shows a contact-support screen for users whose magic-link sign-in did not go through. Its
 * starting data comes from the extras that `newIntent` sets, and `initView` binds a translated
 * message with the given email shown in bold. The call row opens the dialer with the support
 * number, and the email button asks `ContactSupportViewModel` to request a magic-link ticket.
 * `loadingVisibility` from the view model drives the spinner and closes the screen once loading
 * ends. The credential verifier watches for the login result that the view model posts.
 */
package io.jalvolia.core.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityContactSupportBinding
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen

import kotlinx.android.synthetic.main.activity_contact_support.*

class ContactSupportActivity : BaseActivity() {

	override val screen: Screen = Screen.LOGIN

	// Lazy, so `getVM` runs on first use inside `onCreate`, when the activity can already serve as
	// context and ViewModel owner.
	private val viewModel: ContactSupportViewModel by lazy { getVM() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initView()
		lifecycle.addObserver(OpenTicketsObserver(this))
		// The same `TYPE` extra is read again in `loginUser`, so the verifier and the ticket
		// request always use the same login type.
		val type = LoginType.fromRemote(intent.getStringExtra(TYPE))
		// The verifier shares `ticketResult` and `loadingVisibility` with the view model, so
		// whatever `loginUser` posts reaches it.
		viewModel.getCredentialVerifier(type).observeUserLoggedInStatus(this)
	}

	private fun initView() {
		val binding = DataBindingUtil.setContentView<ActivityContactSupportBinding>(
			this, R.layout.activity_contact_support
		)
		val email = intent.getStringExtra(EMAIL_FLAG)
		val stringWithEmail = translation.sign_in_magic_link_not_working.copy()
		stringWithEmail.check_email_address =
			stringWithEmail.check_email_address.replace("{{email}}", "<b>${email}</b>")
		binding.translation = stringWithEmail

		tvPhone.text = getString(R.string.phone)
		llCall.setOnClickListener { makeCall() }
		btnEmail.setOnClickListener { loginUser() }

		// The spinner's visibility also marks that a request is running. A false value finishes
		// the screen only if a true value came before it. A false value on its own leaves the
		// screen open.
		viewModel.loadingVisibility.observe(this) { isVisible ->
			if (isVisible) {
				loadingSpinner.visibility = View.VISIBLE
			} else {
				// Loading finished after a request was started: close the screen
				if (loadingSpinner.visibility == View.VISIBLE) {
					loadingSpinner.visibility = View.GONE
					finish()
				}
			}
		}

		setBackArrow()
		hideNotificationIcon()
	}

	private fun loginUser() {
		// Missing extras are sent as empty strings and not as null.
		val loginEmail = intent.getStringExtra(LOGIN_EMAIL_FLAG) ?: ""
		val loginAccount = intent.getStringExtra(LOGIN_ACCOUNT_NUMBER_FLAG) ?: ""
		viewModel.loginUser(loginEmail, loginAccount, LoginType.fromRemote(intent.getStringExtra(TYPE)))
	}


	private fun makeCall() {
		// `ACTION_DIAL` opens the dialer with the number filled in and places no call, so no call
		// permission is needed.
		startActivity(Intent(Intent.ACTION_DIAL, viewModel.getTelephoneUri(resources)))
	}

	private fun getVM(): ContactSupportViewModel {
		val loginRepo = RepositoryFactory.getLoginRepository(this)
		val analyticsRepo = analyticsRepository
		val notificationsRepo = RepositoryFactory.getNotificationsRepository(this)
		val homeProfileRepo = RepositoryFactory.getHomeProfileRepository(this)
		val translationRepository = RepositoryFactory.getTranslationRepository(this)
		val getShowPrivacyPolicyUseCase = GetShowPrivacyPolicyUseCaseImpl(RepositoryFactory.getAppStructureRepository())
		val packageName = packageName
		val tokenRepository = RepositoryFactory.getTokenRepository(this)
		val viewModelFactory = LoginViewModelFactory(
			loginRepo, tokenRepository, analyticsRepo, notificationsRepo,
			homeProfileRepo, translationRepository, getShowPrivacyPolicyUseCase, packageName
		)
		// The provider is scoped to this activity, so it returns the existing view model after a
		// configuration change and does not build a new one.
		return ViewModelProvider(this, viewModelFactory).get(ContactSupportViewModel::class.java)
	}

	companion object {
		private const val EMAIL_FLAG = "email"
		private const val TYPE = "type"
		private const val LOGIN_EMAIL_FLAG = "login_email"
		private const val LOGIN_ACCOUNT_NUMBER_FLAG = "login_account"
		/**
		 * These keys must match the ones read in `onCreate`, `initView` and `loginUser`. If an
		 * extra is missing, it is read as null.
		 */
		fun newIntent(context: Context, type: String, email: String, loginEmail: String, loginAccount:String): Intent {
			val intent = Intent(context, ContactSupportActivity::class.java)
			intent.putExtra(TYPE, type)
			intent.putExtra(EMAIL_FLAG, email)
			intent.putExtra(LOGIN_EMAIL_FLAG, loginEmail)
			intent.putExtra(LOGIN_ACCOUNT_NUMBER_FLAG, loginAccount)
			return intent
		}
	}
}
