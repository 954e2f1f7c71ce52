/*
 * Groups launch, environment, general configs, hard-coded user, home profile wizard and format
 * settings into one immutable value.
 */
package io.jalvolia.eliqmodels.dep

data class AppConfigs(
    val launch: Launch,
    val environment: Environment,
    val configs: Configs,
    val hadCodedUser: HardCodedUser,
    val homeProfileWizard: HomeProfileWizard,
    val formats: Formats,
)
