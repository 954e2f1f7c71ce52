/*
 * Query parameter and SharedPreferences key names used by TokenAuthenticator.
 */
@file:JvmName("TokenAuthenticatorKt")

package io.jalvolia.network.service

internal const val PARAM_GRANT_TYPE = "grant_type"

internal const val SP_USER_ID = "user_id"
internal const val SP_INSTANCE_ID = "instance_id"
