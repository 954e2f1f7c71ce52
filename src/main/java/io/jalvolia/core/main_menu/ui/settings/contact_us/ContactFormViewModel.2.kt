package io.jalvolia.core.main_menu.ui.settings.contact_us

import io.jalvolia.appstructure.domain.model.SettingContent
import io.jalvolia.eliqmodels.dep.Item

/**
 * Throws if a name is null or its uppercase form matches no SettingContent constant.
 */
private fun List<Item>.toContent(): List<SettingContent> = map { SettingContent.valueOf(it.name!!.uppercase()) }
