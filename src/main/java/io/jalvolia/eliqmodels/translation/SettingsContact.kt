package io.jalvolia.eliqmodels.translation

/**
 * With every parameter defaulted, SettingsContact() builds an instance whose fields are all empty
 * strings.
 */
data class SettingsContact(
    var contact                : String = "", // Contact
    var contact_us             : String = "", // Who can we help?
    var get_in_touch           : String = "", // Get in touch with us by sending an email to <email> or call us at <phone number>.

    var social_media           : String = "", // Social Media
    var contact_form      : String = "", // Contact form
)
