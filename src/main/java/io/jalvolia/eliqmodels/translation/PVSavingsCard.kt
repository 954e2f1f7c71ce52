package io.jalvolia.eliqmodels.translation

data class PVSavingsCard(
    val not_available: String = "",
)
