package io.jalvolia.eliqmodels.login

/**
 * The body of a user patch: a list of JSON Patch operations.
 */
class ReplaceUserTerms : ArrayList<ReplaceUserTermsItem>()
