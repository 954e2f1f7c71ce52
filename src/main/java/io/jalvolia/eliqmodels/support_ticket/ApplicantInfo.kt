package io.jalvolia.eliqmodels.support_ticket

/**
 * The client a support ticket or outage report is made for, as the remote prefills it.
 * @param commune the client's commune and the communes to choose from
 */
data class ApplicantInfo(
    val client_number: String,
    val commune: Commune,
    val forname: String,
    val street: String?,
    val surname: String,
    val national_id: String? = null,
    val email: String? = null,
    val phone: String? = null
) {
    data class Commune(var possible_values: List<Option>, val value: Option)

    data class Option(val name: String)
}

/**
 * trim drops the joining space when one part is empty, e.g. only surname "Lee" gives "Lee".
 */
fun composeFullName(applicantInfo: ApplicantInfo) = with(applicantInfo) { "$forname $surname".trim() }
