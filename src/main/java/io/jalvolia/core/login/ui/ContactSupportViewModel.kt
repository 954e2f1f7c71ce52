/*
 * Runs the magic-link ticket request behind the contact-support screen. It also shares two
 * LiveData values with the credential verifier it creates. `loginUser` posts true to
 * `loadingVisibility`, runs the request on the IO dispatcher and tracks the result in analytics.
 * It then posts false and, after that, the domain result to `ticketResult`, which the verifier
 * observes.
 */
package io.jalvolia.core.login.ui

import android.content.res.Resources
import android.net.Uri

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCase
import io.jalvolia.core.R
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.MagicLinkTicketResultDomain
import io.jalvolia.core.login.model.toAnalyticsEvent
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactSupportViewModel(
	private val loginRepository: LoginRepository,
	private val analyticsRepository: AnalyticsRepository,
	private val notificationsRepository: NotificationsRepository,
	private val homeProfileRepository: HomeProfileRepository,
	private val translationRepository: TranslationRepository,
	private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase
) : ViewModel(), LifecycleObserver {

	/**
	 * True while a ticket request is running. Its switch to false makes the activity close.
	 */
	val loadingVisibility = MutableLiveData<Boolean>()

    /**
     * Written only by `loginUser` and read through the verifiers made by `getCredentialVerifier`.
     */
    private val ticketResult = MutableLiveData<MagicLinkTicketResultDomain>()

	/**
	 * Each call builds a new verifier, and every verifier shares the same two LiveData instances.
	 */
	fun getCredentialVerifier(type: LoginType): CredentialVerifier {
		return MagicLinkCredentialVerifier(
			ticketResult, loadingVisibility, notificationsRepository,
			loginRepository, homeProfileRepository, translationRepository, type,
			this.getShowPrivacyPolicyUseCase
		)
	}

	fun loginUser(loginEmail: String, loginAccountNumber: String, type:LoginType) {
		loadingVisibility.postValue(true)
		viewModelScope.launch(Dispatchers.IO) {
			val res = loginRepository.getMagicLinkTicket(loginEmail, loginAccountNumber, type)
			analyticsRepository.track(res.toAnalyticsEvent())
			// False is posted before the result, so the activity's finish is queued before the
			// result is delivered.
			loadingVisibility.postValue(false)
			ticketResult.postValue(res.toDomain(loginEmail, loginAccountNumber, type))
		}
	}

	fun getTelephoneUri(resources: Resources): Uri {
		val phone = resources.getString(R.string.phone)
		// For example, a phone resource of "123" gives the URI "tel:123".
		return Uri.parse("tel:$phone")
	}

}
