package io.jalvolia.eliqmodels.home_profile

import java.io.Serializable

/**
 * One home profile property. Serializable because screens pass it in intents and arguments.
 * @param list the entries of a "multiple_select_counter" group, which the app builds itself
 * @param data_type "number", "single_select", "multiple_select" or "multiple_select_counter"
 * @param limits the range of a number property
 * @param possible_values the options of a select property
 * @param value the current value; null when not answered
 */
data class Property(
    val list: List<Property>,
    val data_type: String,
    val is_required: Boolean,
    val key: String,
    val limits: Limits<Double>,
    val name: String,
    val possible_values: List<PossibleValue>,
    var value: Any?
) : Serializable
