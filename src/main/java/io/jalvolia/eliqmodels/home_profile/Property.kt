package io.jalvolia.eliqmodels.home_profile

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Serializable

/**
 * One home profile property. Serializable because screens pass it in intents and arguments.
 * @param list the entries of a "multiple_select_counter" group, which the app builds itself
 * @param data_type "number", "single_select", "multiple_select" or "multiple_select_counter"
 * @param limits the range of a number property
 * @param possible_values the options of a select property
 * @param value the current value; null when not answered. A whole number is read as a Long (95, not 95.0).
 */
data class Property(
    val list: List<Property>,
    val data_type: String,
    val is_required: Boolean,
    val key: String,
    val limits: Limits<Double>,
    val name: String,
    val possible_values: List<PossibleValue>,
    @field:JsonAdapter(ValueAdapter::class) var value: Any?
) : Serializable

/** Reads a value as Gson reads an Any, except that a whole number becomes a Long. */
class ValueAdapter : TypeAdapter<Any?>() {
    private val adapter = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().getAdapter(Any::class.java)
    override fun write(out: JsonWriter, value: Any?) = adapter.write(out, value)
    override fun read(reader: JsonReader): Any? = adapter.read(reader)
}
