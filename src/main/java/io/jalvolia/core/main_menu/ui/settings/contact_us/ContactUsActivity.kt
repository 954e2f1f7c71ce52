/*
 * Shows the contact page, unless a feature flag swaps it for the not-implemented view. The page is
 * built from the "content" item of the brand configuration's "contact" settings entry. Each
 * content item becomes a tappable icon-and-text row. The social media group becomes a row of icon
 * buttons instead. Every added view carries its item's value as its tag and uses this activity as
 * its click listener, so onClick maps the tag back to an action. getText and getIcon map the same
 * values to labels and drawables.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MarginLayoutParamsCompat
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityContactUsBinding
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.IconTextView
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.dep.Item
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Translation

class ContactUsActivity : BaseActivity(), View.OnClickListener {

    override val screen = Screen.CONTACT_US

    private lateinit var binding : ActivityContactUsBinding

    /**
     * Loaded from the translation repository on first access and then reused.
     */
    val translations: Translation by lazy {
        RepositoryFactory.getTranslationRepository(
            this@ContactUsActivity
        ).getTranslation()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In this branch setUpView never runs, so binding stays uninitialized and nothing else may
        // touch it.
        if (MutableFeatures.create(this).hideContactUsPage.value) {
            setNotImplementedView(translations.settings_menu_options.contact)
        } else {
            setUpView()
        }
    }

    private fun setUpView() {
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.translation = translations.settings_contact

        // If the "contact" entry or its "content" child is missing, a default Item is used, so the
        // loop below needs no null check.
        val contentValues  = AppData.brandConfig.menu.settingsPage.find { it.name == "contact" }?.items?.find { it.name == "content" } ?: Item()
        contentValues.items.forEach {
            // The group item itself adds no row; only its children become icon buttons, and the
            // icon strip is made visible.
            if (it.value == SOCIAL_MEDIA) {
                findViewById<LinearLayout>(R.id.llSocialMedia).visibleIf(true)
                it.items.forEach { subItem ->
                    initSocialMediaImageView(subItem)
                }
            } else {
                initContactTextView(it)
            }
        }

        setBackArrow()
        hideNotificationIcon()
        setTitle(translations.settings_menu_options.contact)
    }

    private fun initContactTextView(it: Item) {
        // Items with an empty value are skipped and add no view.
        if (it.value.toString().isNotEmpty()) {
            val iconTextView = IconTextView(this).apply {
                // Only phone, mail and web_link get real text; any other value, e.g. "twitter"
                // outside the social group, shows the not-implemented string next to its own icon.
                setText(getText(it))
                setIcon(getIcon(it))
                // onClick reads this tag, so the value must equal one of the companion constants
                // to trigger an action.
                tag = it.value
                setOnClickListener(this@ContactUsActivity)
            }
            findViewById<LinearLayout>(R.id.llContactInfo).addView(iconTextView)
        }
    }

    private fun initSocialMediaImageView(subItem: Item) {
        if (subItem.value.toString().isNotEmpty()) {
            // Spacing between icons, taken from margin_standard.
            val margin = resources.getDimension(R.dimen.margin_standard).toInt()
            val imageButton = AppCompatImageView(this)
            imageButton.setImageResource(getIcon(subItem))
            // Resolving selectableItemBackground with resolveRefs true yields a drawable resource
            // id, giving the button the theme's touch feedback.
            val outValue = TypedValue()
            imageButton.context.theme.resolveAttribute(
                R.attr.selectableItemBackground,
                outValue,
                true
            )
            imageButton.setBackgroundResource(outValue.resourceId)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A newly created view has no layout params yet, so all three casts give null and fall
            // back to 0; in effect only the right margin gets the standard spacing.
            layoutParams.setMargins(
                (imageButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
                (imageButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                margin,
                (imageButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
            imageButton.layoutParams = layoutParams
            imageButton.tag = subItem.value
            imageButton.setOnClickListener(this)
            findViewById<LinearLayout>(R.id.llIcons).addView(imageButton)
        }
    }

    /**
     * A tag matching no branch, or a null view, does nothing. Phone and mail open the same string
     * resources that getText shows, so the label and the action match.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.tag) {
                PHONE -> Utilities.openPhone(this, getString(R.string.phone))
                EMAIL -> Utilities.openEmail("mailto:${getString(R.string.mail)}", this)
                TWITTER -> Utilities.openTwitter(this, getString(R.string.twitter))
                FACEBOOK -> Utilities.openFacebook(this, getString(R.string.facebook))
                LINKEDIN -> Utilities.openLinkedin(this, getString(R.string.linkedin))
                INSTAGRAM -> Utilities.openInstagram(this, getString(R.string.instagram))
                // Opens the web_link string resource and passes the app name as the second string.
                CONTACT_FORM -> Utilities.openWeb(
                    this,
                    getString(R.string.web_link),
                    getString(R.string.app_name)
                )
            }
        }
    }

    private fun getText(item: Item): String {
        return when (item.value) {
            PHONE -> getString(R.string.phone)
            EMAIL -> getString(R.string.mail)
            CONTACT_FORM -> translations.settings_contact.contact_form
            else -> getString(R.string.not_implemented)
        }
    }

    /**
     * Any unknown value falls back to the mail icon.
     */
    private fun getIcon(item: Item): Int {
        return when (item.value) {
            TWITTER -> R.drawable.account_twitter
            FACEBOOK -> R.drawable.account_facebook
            LINKEDIN -> R.drawable.account_linkedin
            INSTAGRAM -> R.drawable.account_instagram
            PHONE -> R.drawable.account_phone
            EMAIL -> R.drawable.account_mail
            CONTACT_FORM -> R.drawable.account_faq
            else -> R.drawable.account_mail
        }
    }

    /**
     * These strings must match the item values in the brand configuration. SOCIAL_MEDIA marks the
     * group of icon buttons, and CONTACT_FORM is the "web_link" value.
     */
    companion object {
        private const val EMAIL = "mail"
        private const val PHONE = "phone"
        private const val TWITTER = "twitter"
        private const val FACEBOOK = "facebook"
        private const val INSTAGRAM = "instagram"
        private const val LINKEDIN = "linkedin"
        private const val SOCIAL_MEDIA = "social_media_links"
        private const val CONTACT_FORM = "web_link"
    }
}
