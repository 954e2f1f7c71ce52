/*
 * Backs the contact form screen by loading form definitions, gathering the user's answers and
 * posting them, and by fetching a chat token. Answers build up in postFormInput through
 * addPostInput, one entry per key, and postForm sends that model. The outcomes of posting and of
 * the token fetch go out on SharedFlows with no replay, so only collectors that are active at
 * emission time receive them. Static screen content comes from the settings items of type
 * CONTACT_FORM.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jalvolia.appstructure.domain.model.SettingContent
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCase
import io.jalvolia.core.chat.ChatRepository
import io.jalvolia.core.login.model.FormDataType
import io.jalvolia.core.login.model.FormType
import io.jalvolia.core.main_menu.ui.settings.usecase.UserEmailUseCase
import io.jalvolia.eliqmodels.dep.Item
import io.jalvolia.eliqmodels.chat.ChatRequest
import io.jalvolia.eliqmodels.chat.ChatResponse
import io.jalvolia.eliqmodels.contact_us.Data
import io.jalvolia.eliqmodels.contact_us.FormsModel
import io.jalvolia.eliqmodels.contact_us.Input
import io.jalvolia.eliqmodels.contact_us.PostFormModel
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ContactFormViewModel(
    private val getSettingsItemsUseCase: GetSettingsItemsUseCase,
    private val getUserEmailUseCase: UserEmailUseCase,
    private val formsRepository: FormsRepository,
    private val chatRepository: ChatRepository,
    private val translation: LinkedHashMap<String, String>
) : ViewModel() {

    /**
     * Exposed straight from the repository, and it is filled by fetchForms.
     */
    val result = formsRepository.getFormsResult()

    private val _postResult = MutableSharedFlow<Boolean>()
    val postResult: SharedFlow<Boolean>
        get() = _postResult

    /**
     * Starts with no inputs and the lowercased CONTACT_FORM key, and it is replaced with copies
     * rather than mutated.
     */
    private var postFormInput: PostFormModel = buildEmptyPostForm()

    fun fetchForms() {
        viewModelScope.launch {
            formsRepository.getForms()
        }
    }

    /**
     * This is an empty list when there is no CONTACT_FORM settings item or when that item has no
     * content.
     */
    private fun getItems() = getSettingsItemsUseCase.getSettingItem(SettingsType.CONTACT_FORM)?.content
        ?: emptyList()


    /**
     * This is recomputed on every read, without caching.
     */
    val content: List<SettingContent> get() {
        return getItems().toContent()
    }

    val userEmail: String get() = getUserEmailUseCase()

    fun filterContactForm(result: List<FormsModel>): FormsModel? {
        return result.firstOrNull { it.key == FormType.CONTACT_FORM.name.lowercase() }
    }

    /**
     * Each slot holds the first input whose key equals the lowercased enum name, or null if none
     * matches.
     */
    fun getInputTypes(inputs: List<Input>): Triple<Input?, Input?, Input?> {
        val email = inputs.firstOrNull { it.key == FormDataType.EMAIL.name.lowercase() }
        val type = inputs.firstOrNull { it.key == FormDataType.TYPE_OF_REQUEST.name.lowercase() }
        val msg = inputs.firstOrNull { it.key == FormDataType.MESSAGE.name.lowercase() }
        return Triple(email, type, msg)
    }

    fun postForm() {
        viewModelScope.launch {
            val result = formsRepository.postForms(postFormInput)
            // Emits true only for Success or SuccessEmpty, and false for any other result.
            _postResult.emit(result is Result2.Success || result is Result2.SuccessEmpty)
        }
    }

    private fun buildEmptyPostForm() = PostFormModel(
        inputs = emptyList(),
        key = FormType.CONTACT_FORM.name.lowercase()
    )

    private fun getDataKey(): Pair<List<Data>, String> {
        return postFormInput.inputs to postFormInput.key
    }

    /**
     * Any earlier entry with the same key is removed before the new one is appended. For example,
     * if the inputs are [email=a, message=b] and addPostInput("c", "email") is called, they become
     * [message=b, email=c].
     */
    fun addPostInput(input: String, key: String) {
        val (data, formKey) = getDataKey()
        val newData = Data(key, input)

        val mutableData = data.toMutableList()
        mutableData.removeIf { it.key == key }
        mutableData.add(newData)

        postFormInput = postFormInput.copy(inputs = mutableData, key = formKey)
    }

    fun getChatManager() = chatRepository.getChatManager()

    private val _chatResponse = MutableSharedFlow<ChatResponse>()
    val chatResponse: SharedFlow<ChatResponse>
        get() = _chatResponse

    fun fetchChatToken() {
        viewModelScope.launch {
            // If there is no chat manager, nothing is emitted.
            val manager = getChatManager() ?: return@launch
            val result = chatRepository.getChatToken(
                ChatRequest(
                    // site id at the chat service
                    client_id = 0L,
                    installation_id = manager.getInstallId()
                )
            )
            // A null token result still emits, as a ChatResponse holding an empty string.
            if (result == null) _chatResponse.emit(ChatResponse(""))
            else _chatResponse.emit(result)
        }
    }

    /**
     * If the key has no translation, the key itself is returned.
     */
    fun getText(key: String) = translation[key] ?: key
}

/**
 * A null item name throws through !!, and a name whose uppercase form matches no SettingContent
 * constant makes valueOf throw IllegalArgumentException.
 */
private fun List<Item>.toContent(): List<SettingContent> = map { SettingContent.valueOf(it.name!!.uppercase()) }
