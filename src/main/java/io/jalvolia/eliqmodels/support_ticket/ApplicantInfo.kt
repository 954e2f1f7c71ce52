package io.jalvolia.eliqmodels.support_ticket

/**
 * trim drops the joining space when one part is empty, e.g. only surname "Lee" gives "Lee".
 */
fun ApplicantInfo.composeFullName() = "$forname $surname".trim()
