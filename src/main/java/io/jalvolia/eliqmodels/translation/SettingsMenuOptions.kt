/*
 * Holds one text value per settings menu entry as a flat, mutable record with no behaviour of its
 * own. Every property has a default, so Kotlin also gives the class a no-argument constructor, and
 * any subset of values can be supplied as named arguments.
 */
package io.jalvolia.eliqmodels.translation

/**
 * All 34 properties are constructor vals declared var, so the generated equals, hashCode,
 * toString, copy and componentN cover every one. Changing a value after the object is stored in a
 * hash-based collection changes its hash. Reordering or inserting parameters shifts componentN
 * numbering and breaks positional constructor calls, so new entries are safest appended at the
 * end.
 */
data class SettingsMenuOptions(var account_details : String = "",
                               var address : String = "",
                               var billing : String = "",
                               var billing_details : String = "",
                               var bills_and_payments : String = "",
                               var chat : String = "",
                               var claim_and_request : String = "",
                               var consents : String = "",
                               var half_hour_consent : String = "",
                               var contact : String = "",
                               var contact_form : String = "",
                               var customer_service : String = "",
                               var faq : String = "",
                               var privacy_policy : String = "",
                               var general_settings : String = "",
                               var help : String = "",
                               var home_profile : String = "",
                               var logout : String = "",
                               var my_account : String = "",
                               var my_agreements : String = "",
                               var my_bills : String = "",
                               var my_home : String = "",
                               var my_homes : String = "",
                               var my_tariff : String = "",
                               var notifications : String = "",
                               var personal_details : String = "",
                               var referrals : String = "",
                               var app_version : String = "",
                               var pv_system: String = "",
                               var emergency_phone_number : String = "",
                               var marketing_preferences : String = "",
                               var customer_information : String = "",
                               var payments: String = "",
                               var top_up: String = "")
