package io.jalvolia.eliqmodels.login

import io.jalvolia.eliqmodels.common.Ticket

/**
 * The sign-up page to open, and the ticket that completes once the user has signed up.
 */
data class SignUpUrlResponse(val ticket: Ticket, val url: String)
