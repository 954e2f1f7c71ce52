/*
 * Shows a contact screen made of a request form built from forms the view model fetches, plus
 * optional chat and FAQ entry points chosen by the settings content. onCreate inflates the binding
 * and calls initView. When the content includes REQUEST_FORM, initView starts collecting the forms
 * result and then calls fetchForms; it always sets up chat and FAQ afterwards. Each form input
 * (email, request type, message) appears only when the matched form defines it, and edits or
 * spinner selections push values into the view model through addPostInput and re-run
 * checkRequiredFields. Submit and chat both show a loading dialog that the matching flow collector
 * dismisses before it shows a result dialog or opens the chat.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.jalvolia.analytics.events.ChatClicked
import io.jalvolia.analytics.events.ContactUsClicked
import io.jalvolia.analytics.events.FaqClicked
import io.jalvolia.appstructure.domain.model.SettingContent
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.api.ApiFactory
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.databinding.ActivityContactFormBinding
import io.jalvolia.core.login.model.FormDataType
import io.jalvolia.core.main_menu.ui.settings.usecase.UserEmailUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.HintArrayAdapter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.isNotNull
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.contact_us.FormsModel
import io.jalvolia.eliqmodels.contact_us.Input
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.SettingsContactForm
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactFormActivity :
    BaseActivity(), AdapterView.OnItemSelectedListener {
    override val screen = Screen.CONTACT_US
    /**
     * Built lazily on first access, which happens in initView after onCreate has set up the
     * binding; getViewModel wires the use cases, the forms repository, the chat repository and the
     * contact form translations into the factory.
     */
    private val contactViewModel by lazy { getViewModel() }
    val translationKeys = SettingsContactForm()
    /**
     * Resolved on first use in initRequestSpinner, where it becomes adapter position 0 ahead of
     * the real request items.
     */
    private val requestPlaceholder: String by lazy {
        contactViewModel.getText(translationKeys.request_placeholder)
    }
    lateinit var binding: ActivityContactFormBinding
    /**
     * Keeps the request-type Input so onItemSelected can map a spinner position back to an item
     * key; it stays this empty default until initRequestSpinner replaces it.
     */
    private var requestInput: Input = Input(false, false, listOf(), "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(translation.settings_menu_options.contact_form)
        setBackArrow()
        hideNotificationIcon()
        initView()
    }

    private fun initView() {
        binding.setViewModel(contactViewModel)
        binding.setTranslationKeys(translationKeys)

        if (SettingContent.REQUEST_FORM in contactViewModel.content) {
            showLoadingDialog()
            // Each emission dismisses the loading dialog. The form is built only for a non-empty
            // Success whose list filterContactForm can match; any other result removes the whole
            // form block.
            lifecycleScope.launch {
                contactViewModel.result.collectLatest {
                    dismissLoadingDialog()
                    if (it is FormsResult.Success && it.result.isNotEmpty() && contactViewModel.filterContactForm(it.result) != null) {
                        initFormData(it.result)
                    } else {
                        binding.llForm.remove()
                    }
                }
            }
            contactViewModel.fetchForms()
        }

        // Runs whether or not the request form was requested, so chat and FAQ do not depend on the
        // forms fetch.
        initDEPView()
    }

    fun initFormData(result: List<FormsModel>) {
        val contactForm = contactViewModel.filterContactForm(result)
        if (contactForm != null) {
            val items = contactForm.inputs
            // Each of the three inputs may be null; the form container stays visible when at least
            // one of them exists.
            val (email, typeRequest, message) = contactViewModel.getInputTypes(items)
            binding.llForm.visibleIf(email.isNotNull() || typeRequest.isNotNull() || message.isNotNull())
            initRequestSpinner(typeRequest)
            initMessage(message)
            initEmail(email)
            initSubmitButton()
        } else {
            binding.llForm.remove()
        }
    }

    private fun initSubmitButton() {
        // Starts collecting postResult before any click. On true it shows a success dialog whose
        // positive button finishes the activity; on false it shows a general error dialog.
        collectPostResult()
        binding.btnSubmit.setOnClickListener {
            showLoadingDialog()
            contactViewModel.postForm()
            analyticsRepository.track(ContactUsClicked())
        }
    }

    private fun collectPostResult() {
        lifecycleScope.launch {
            contactViewModel.postResult.collectLatest {
                dismissLoadingDialog()
                when (it) {
                    true -> DialogFactory.buildInfoDialog(
                        this@ContactFormActivity,
                        type = DialogFactory.Type.NONE,
                        message = contactViewModel.getText(translationKeys.success_submit_message),
                        positiveClickListener = { finish() }
                    ).show()
                    false -> DialogFactory.buildGeneralErrorDialog(
                        this@ContactFormActivity,
                        message = contactViewModel.getText(translationKeys.failed_submit_message),
                    ).show()
                }
            }
        }
    }

    private fun initMessage(message: Input?) {
        binding.tilDescription.visibleIf(message.isNotNull())
        message?.let { input ->
            if (input.is_required) {
                // R.string.mandatory is formatted with the current hint, so the required marker
                // wraps the existing label text.
                binding.tilDescription.hint = getString(R.string.mandatory, binding.tilDescription.hint)
            }
            binding.etDescription.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Submit state is recomputed on every edit, before this field's own validation
                    // runs.
                    checkRequiredFields()
                    // For a required message, blank text shows the empty_field error and posts
                    // nothing, while non-blank text clears the error and posts the value under
                    // "message", the lowercased MESSAGE name. An optional message is posted only
                    // when it is non-blank.
                    when (input.is_required) {
                        true -> {
                            if (text.toString().isBlank()) {
                                binding.tilDescription.error =
                                    contactViewModel.getText(translationKeys.empty_field)
                            } else {
                                binding.tilDescription.isErrorEnabled = false
                                binding.tilDescription.error = null
                                contactViewModel.addPostInput(
                                    text.toString(),
                                    FormDataType.MESSAGE.name.lowercase()
                                )
                            }
                        }
                        false -> {
                            if (text.toString().isNotBlank())
                                contactViewModel.addPostInput(
                                    text.toString(),
                                    FormDataType.MESSAGE.name.lowercase()
                                )
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            // is_editable controls only whether the field accepts input; the watcher stays
            // attached either way.
            binding.etDescription.isEnabled = input.is_editable
        }
    }

    private fun initRequestSpinner(typeOfRequest: Input?) {
        binding.llRequest.visibleIf(typeOfRequest.isNotNull())
        typeOfRequest?.let { input ->
            requestInput = input
            if (input.is_required) {
                binding.titleRequest.text =
                    getString(R.string.mandatory, binding.titleRequest.text)
            }
            // Position 0 is the placeholder and position n+1 shows items[n]. Each item's label is
            // looked up with the key "<input key>_items_<item>", so input key k and item x use the
            // text key "k_items_x".
            binding.spRequest.adapter = HintArrayAdapter(
                this,
                R.layout.simple_spinner_item,
                listOf(requestPlaceholder) + input.items.map {
                    contactViewModel.getText("${input.key}_items_$it")
                }).apply {
                setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            }
            binding.spRequest.apply {
                val padding = resources.getDimension(R.dimen.margin_standard).toInt()
                setPadding(padding, padding, padding, padding)
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                // Selections go to this activity's onItemSelected, which posts the chosen item and
                // refreshes the submit button.
                onItemSelectedListener = this@ContactFormActivity
            }
        }
    }

    private fun initEmail(email: Input?) {
        binding.userEmailLayout.visibleIf(email.isNotNull())
        email?.let { input ->
            if (input.is_required) {
                binding.userEmailLayout.hint =
                    getString(R.string.mandatory, binding.userEmailLayout.hint.toString())
            }

            binding.userEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    checkRequiredFields()
                    // For a required email, an invalid address shows the invalid_email error, and
                    // a valid one clears the error and is posted under "email". An optional email
                    // is posted only when it passes isEmailValid and never shows an error.
                    when (input.is_required) {
                        true -> {
                            when (Utilities.isEmailValid(text.toString())) {
                                false -> binding.userEmailLayout.error =
                                    contactViewModel.getText(translationKeys.invalid_email)
                                true -> {
                                    binding.userEmailLayout.isErrorEnabled = false
                                    binding.userEmailLayout.error = null
                                    contactViewModel.addPostInput(text.toString(), "email")
                                }
                            }
                        }
                        false -> {
                            if (Utilities.isEmailValid(text.toString()))
                                contactViewModel.addPostInput(text.toString(), "email")
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            // The watcher is attached before this setText, so prefilling with the stored user
            // email runs afterTextChanged. A valid stored address is therefore validated and
            // posted straight away.
            binding.userEmail.setText(contactViewModel.userEmail)
            // The email field stays editable only when the input allows it.
            binding.userEmail.isEnabled =
                input.is_editable
        }
    }

    private fun checkRequiredFields() {
        // The nested whens amount to one AND. The email layout must be visible with a valid
        // address, the spinner must be off position 0, and the description must be visible with
        // non-blank text. If any check fails, the button is disabled.
        binding.btnSubmit.isEnabled =
            when (binding.userEmailLayout.visibility == View.VISIBLE && Utilities.isEmailValid(binding.userEmail.text.toString())) {
                false -> false
                true -> {
                    when (binding.spRequest.selectedItemPosition != 0) {
                        false -> false
                        true -> {
                            when (binding.tilDescription.visibility == View.VISIBLE && binding.etDescription.text.toString().isNotBlank()) {
                                false -> false
                                true -> true
                            }
                        }
                    }
                }
            }
    }

    private fun initDEPView() {
        val content = contactViewModel.content
        // With empty content, the chat and FAQ views keep their layout defaults and get no click
        // handlers.
        if (content.isNotEmpty()) {
            binding.llChat.visibleIf(SettingContent.CHAT in content)
            binding.llFaq.visibleIf(SettingContent.FAQ in content)
            // Only CHAT and FAQ entries wire up handlers; all other SettingContent values are
            // ignored here.
            content.forEach {
                when (it) {
                    SettingContent.CHAT -> initChat()
                    SettingContent.FAQ -> initFAQ()
                    else -> Unit
                }
            }
        }

    }

    private fun initFAQ() {
        binding.btnFAQ.setOnClickListener {
            analyticsRepository.track(FaqClicked())
            // Opens the FAQ URL from resources in a browser after the click is tracked.
            Utilities.openWebBrowser(
                this@ContactFormActivity,
                getString(R.string.faq_link)
            )
        }
    }

    private fun initChat() {
        // The chatResponse collector starts when chat is enabled, so it is already listening when
        // a click triggers fetchChatToken.
        observeChat()
        binding.btnChat.setOnClickListener {
                analyticsRepository.track(ChatClicked())
                fetchChatToken()
        }
    }

    private fun fetchChatToken() {
        showLoadingDialog()
        // The loading dialog shown here is dismissed by the observeChat collector when a response
        // arrives.
        contactViewModel.fetchChatToken()
    }

    private fun observeChat() {
        lifecycleScope.launch {
            contactViewModel.chatResponse.collectLatest {
                dismissLoadingDialog()
                // A blank token shows a general error dialog. Otherwise the token is set as the
                // JWT on the chat manager, which is then shown; nothing opens when getChatManager
                // returns null.
                when (it.token.isNotBlank()) {
                    true -> contactViewModel.getChatManager()?.apply {
                        setJwtToken(it.token)
                        show()
                    }
                    false -> DialogFactory.buildGeneralErrorDialog(
                        this@ContactFormActivity
                    ).show()
                }
            }
        }
    }

    /**
     * Submit state is refreshed first, on every selection including the placeholder.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        checkRequiredFields()
        parent?.let {
            val textView = view as? TextView
            // Position 0 is the placeholder entry
            when (position == 0) {
                true -> textView?.setTextColor(Color.LTGRAY)
                false -> {
                    textView?.setTextColor(ContextCompat.getColor(this, R.color.darkPrimaryText))
                    // The adapter puts the placeholder ahead of the items, so position 2 posts
                    // requestInput.items[1] under "type_of_request".
                    contactViewModel.addPostInput(
                        requestInput.items[position - 1],
                        "type_of_request"
                    )
                }
            }

        }
    }

    /**
     * An empty selection changes neither the posted inputs nor the submit state.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    //region ViewModel init
    private fun getViewModel(): ContactFormViewModel =
        ViewModelProvider(
            this,
            ContactFormViewModelFactory(
                GetSettingsItemsUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                UserEmailUseCaseImpl(EliqDatabase.getInstance(this).userDao()),
                FormsRepositoryImpl(FormsDtaSourceImpl(ApiFactory.getEliqApi(this))),
                RepositoryFactory.getChatRepository(this),
                translation.settings_contact_form
            )
        )[ContactFormViewModel::class.java]

    //endregion
}
