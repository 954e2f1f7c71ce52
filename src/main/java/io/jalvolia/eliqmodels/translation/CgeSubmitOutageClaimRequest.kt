/*
 * Labels and validation messages of the outage claim or request form: name, national ID, contact
 * and address fields, subject, description, select and send. Every text defaults to an empty
 * string.
 */
package io.jalvolia.eliqmodels.translation

data class CgeSubmitOutageClaimRequest(
    val city: String = "",
    val claim_or_request: String = "",
    val client_number: String = "",
    val commune: String = "",
    val description: String = "",
    val description_field_is_required: String = "",
    val email: String = "",
    val field_must_contain_9_digits: String = "",
    val first_name: String = "",
    val last_name: String = "",
    val name: String = "",
    val national_id: String = "",
    val phone_number: String = "",
    val select: String = "",
    val send: String = "",
    val street: String = "",
    val subject: String = "",
)
