package io.jalvolia.eliqmodels.translation

data class CgeSubmitOutageClaimRequest(
    val description_field_is_required: String = "",
    val field_must_contain_9_digits: String = "",
    val phone_number: String = "",
    val select: String = "",
)
