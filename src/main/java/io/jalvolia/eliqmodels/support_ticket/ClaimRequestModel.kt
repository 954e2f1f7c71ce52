package io.jalvolia.eliqmodels.support_ticket

/**
 * A support ticket (claim or request): prefilled by the remote, filled in by the user and sent
 * back.
 */
data class ClaimRequestModel(
    val applicant_info: ApplicantInfo,
    val ticket_info: TicketInfo
) {
    /**
     * @param possible_types the kinds of ticket to choose from
     * @param possible_values the subjects to choose from
     */
    data class TicketInfo(
        var possible_types: List<ApplicantInfo.Option>,
        var possible_values: List<ApplicantInfo.Option>,
        val type: ApplicantInfo.Option? = null,
        val value: ApplicantInfo.Option? = null,
        val description: String? = null
    )
}
