/*
 * Bundles the Menu, Blocks and AppConfigs of one brand configuration, none of them nullable.
 */
package io.jalvolia.eliqmodels.dep

data class BrandConfig(
    val menu: Menu,
    val blocks: Blocks,
    val appConfigs: AppConfigs,
)
