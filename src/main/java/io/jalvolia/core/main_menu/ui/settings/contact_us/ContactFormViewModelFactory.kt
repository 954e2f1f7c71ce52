/*
 * Builds the ContactFormViewModel for ViewModelProvider and passes it the two use cases, both
 * repositories and the translation map held by this factory. Any class that ContactFormViewModel
 * can be assigned to, such as ViewModel itself, gets a new instance. Any other class throws.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCase
import io.jalvolia.core.chat.ChatRepository
import io.jalvolia.core.main_menu.ui.settings.usecase.UserEmailUseCase
import java.util.LinkedHashMap

class ContactFormViewModelFactory(
    private val getSettingsItemsUseCase: GetSettingsItemsUseCase,
    private val getUserEmailUseCase: UserEmailUseCase,
    private val formsRepository: FormsRepository,
    private val chatRepository: ChatRepository,
    private val translation: LinkedHashMap<String, String>,
) : ViewModelProvider.Factory {
    /**
     * T is erased at runtime, so the cast below is unchecked; the isAssignableFrom test is what
     * guards it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ContactFormViewModel::class.java)) {
            return ContactFormViewModel(
                getSettingsItemsUseCase,
                getUserEmailUseCase,
                formsRepository,
                chatRepository,
                translation
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
