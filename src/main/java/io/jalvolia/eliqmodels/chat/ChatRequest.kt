package io.jalvolia.eliqmodels.chat

import com.google.gson.annotations.SerializedName

/**
 * Snake_case JSON keys, fixed by @SerializedName, so renaming a property leaves the keys unchanged.
 */
data class ChatRequest(
    @SerializedName("client_id") val siteId: Long,
    @SerializedName("installation_id") val identifier: String
)
