package io.jalvolia.eliqmodels.home_profile

import java.util.LinkedHashMap

/**
 * Home profile data, grouped by section.
 * @param data ordered map of section keys to the properties in each section.
 */
data class HomeProfile(var data: LinkedHashMap<String, List<Property>>)
