/*
 * Maps home profile keys to icons and display text, and flattens a home profile into the list of
 * properties the settings screens show. getIcon picks a compiled drawable constant, while
 * getBreakdownIcon looks up a drawable by name at runtime through getIconRes. The text helpers all
 * go through getTranslatedValue, which searches translation.home_profile_options and falls back to
 * the raw key, so an untranslated key is shown as is. getProperties turns each group of
 * HomeProfile.data other than "properties" into one counter property, which the counter screen
 * then expands item by item.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile

import android.content.Context
import io.jalvolia.core.R
import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.eliqmodels.home_profile.Limits
import io.jalvolia.eliqmodels.home_profile.PossibleValue
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.translation.Translation

object HomeProfileUtility {

    /**
     * Group names; getIcon and getBreakdownIcon match against several of them alongside the item
     * keys below.
     */
    private const val OTHER = "other"
    private const val APPLIANCES = "appliances"
    private const val PERSONS = "persons"
    private const val HEATING = "heating"
    private const val COOKING = "cooking"
    private const val WATER_HEATING = "water_heating"
    private const val FRIDGES_AND_FREEZERS = "fridges_and_freezers"
    private const val LIGHTNING = "lightning"
    private const val CONSUMER_ELECTRONICS = "consumer_electronics"
    private const val ALWAYS_ON = "always_on"
    private const val WASHING = "washing"


    //key values
    private const val WASHING_MACHINES = "washing_machines"
    private const val DRYERS = "dryers"
    private const val FRIDGE_FREEZER = "fridge_freezer"
    private const val FREEZERS = "freezers"
    private const val FRIDGES = "fridges"
    private const val GAS_STOVES = "gas_stoves"
    private const val ELECTRIC_STOVES = "electric_stoves"
    private const val ELECTRIC_OVENS = "electric_ovens"
    private const val GAS_OVENS = "gas_ovens"
    private const val MICROWAVES = "microwaves"
    private const val DISHWASHERS = "dishwashers"
    private const val HEATING_TYPE_OTHER = "heating_type_other"
    private const val HEATING_TYPE_PRIMARY = "heating_type_primary"
    private const val HOTWATER_TYPE = "hotwater_type"
    private const val HOUSE_TYPE = "house_type"
    private const val LIVING_AREA = "living_area"
    private const val FRIDGE_FREEZERS = "fridge_freezers"
    private const val LIGHTNING_TYPE_HOUSING = "lightning_type_housing"
    private const val BEDROOMS = "bedrooms"


    /**
     * Values for a property's data type; getProperties tags every wrapped group with
     * MULTIPLE_SELECT_COUNTER.
     */
    object DataType {
        const val NUMBER = "number"
        const val SINGLE_SELECT = "single_select"
        const val MULTIPLE_SELECT = "multiple_select"
        const val MULTIPLE_SELECT_COUNTER = "multiple_select_counter"
    }

    /**
     * Resolves through compiled R constants, so each branch yields a drawable id from this module.
     * Any key not listed, including HEATING, WATER_HEATING and LIGHTNING, gets
     * home_profile_extras.
     */
    fun getIcon(key: String) = when (key) {
        WASHING_MACHINES -> R.drawable.home_profile_appliances
        DRYERS -> R.drawable.home_profile_appliances
        FRIDGE_FREEZER -> R.drawable.home_profile_fridge
        FREEZERS -> R.drawable.home_profile_fridge
        FRIDGES -> R.drawable.home_profile_fridge
        GAS_STOVES -> R.drawable.home_profile_cooking
        ELECTRIC_STOVES -> R.drawable.home_profile_cooking
        ELECTRIC_OVENS -> R.drawable.home_profile_cooking
        GAS_OVENS -> R.drawable.home_profile_cooking
        MICROWAVES -> R.drawable.home_profile_cooking
        DISHWASHERS -> R.drawable.home_profile_appliances
        PERSONS -> R.drawable.home_profile_people
        HEATING_TYPE_OTHER -> R.drawable.home_profile_heating
        HEATING_TYPE_PRIMARY -> R.drawable.home_profile_heating
        HOTWATER_TYPE -> R.drawable.home_profile_water
        HOUSE_TYPE -> R.drawable.home_profile_home
        LIVING_AREA -> R.drawable.home_profile_size
        FRIDGE_FREEZERS, FRIDGES_AND_FREEZERS -> R.drawable.home_profile_fridge
        LIGHTNING_TYPE_HOUSING -> R.drawable.home_profile_lights
        BEDROOMS -> R.drawable.home_profile_bedrooms
        COOKING -> R.drawable.home_profile_cooking
        WASHING -> R.drawable.home_profile_appliances
        APPLIANCES -> R.drawable.home_profile_appliances
        else -> R.drawable.home_profile_extras
    }

    /**
     * Groups item and group keys into breakdown icon names; for example, DISHWASHERS shares the
     * laundry icon with WASHING. Unknown keys get the same name as OTHER.
     */
    fun getBreakdownIcon(context: Context, key: String): Int {

        return when (key) {
            FRIDGE_FREEZERS, FREEZERS, FRIDGES, FRIDGE_FREEZER -> getIconRes(
                context,
                "disaggregation_fridge"
            )
            WASHING, WASHING_MACHINES, DRYERS, DISHWASHERS -> getIconRes(
                context,
                "disaggregation_laundry"
            )
            GAS_STOVES, ELECTRIC_STOVES, ELECTRIC_OVENS, GAS_OVENS, MICROWAVES, COOKING -> getIconRes(
                context,
                "disaggregation_cooking"
            )
            HEATING -> getIconRes(context, "disaggregation_heating")
            HOTWATER_TYPE, WATER_HEATING -> getIconRes(context, "disaggregation_water")
            LIGHTNING -> getIconRes(context, "disaggregation_lights")
            CONSUMER_ELECTRONICS -> getIconRes(context, "disaggregation_electronics")
            ALWAYS_ON -> getIconRes(context, "disaggregation_standby")
            OTHER -> getIconRes(context, "disaggregation_other")
            else -> getIconRes(context, "disaggregation_other")
        }
    }

    private fun getIconRes(context: Context, key: String): Int {
        // getIdentifier returns 0 when no drawable with that name exists in this package, so
        // getBreakdownIcon can return 0 instead of throwing.
        return context.resources.getIdentifier(key, "drawable", context.packageName)
    }

    /**
     * The title is the property key passed through getTranslatedValue, so a key with no
     * translation is shown raw.
     */
    fun getTitleText(item: Property, translation: Translation) =
        getTranslatedValue(item.key, translation)


    /**
     * Finds the possible value equal to the current value and prefers its translation. When
     * translation returns the value unchanged, that option's name is shown instead. If no option
     * matches, the current value's text is returned.
     */
    fun getValue(item: Property, translation: Translation): CharSequence {
        val possibleValues = item.possible_values
        possibleValues.forEach {
            if (it.value == item.value) {
                val currentVal = item.value
                val translated = getTranslatedValue(currentVal.toString(), translation)
                return if (translated != item.value) translated else it.name
            }
        }
        return item.value.toString()
    }

    fun getValue(item: PossibleValue, translation: Translation): CharSequence {
        val translated = getTranslatedValue(item.value, translation)
        // Same rule as the Property overload: a translation if one exists, otherwise the option's
        // name.
        return if (translated != item.value) translated else item.name
    }

    /**
     * Returns the translation only when home_profile_options has a non-empty string for key;
     * otherwise it returns key itself. The check after the inner if breaks only once value has
     * changed, which the inner break already covers, so the loop just scans until it finds key.
     */
    fun getTranslatedValue(key: String, translation: Translation): String {
        var value = key
        for (field in translation.home_profile_options.keys) {
            if (field == key) {
                val translated = translation.home_profile_options[field] as String?
                if (translated!!.isNotEmpty()) {
                    value = translation.home_profile_options[field] as String
                    break
                }
            }
            if (value == key)
                value = key
            else
                break
        }
        return value
    }

    fun getQuestionTranslated(
        key: String,
        translation: LinkedHashMap<String, Any>
    ): String {
        // Questions are stored under a "question_" prefix; for example, key "bedrooms" is read as
        // "question_bedrooms". A missing entry falls back to the bare key.
        return translation["question_$key"] as String? ?: key
    }

    /**
     * Joins the translated entries with ", ", so [a, b] gives "A, B" and an empty list gives an
     * empty string.
     */
    fun getArrayValue(value: ArrayList<String>, translation: Translation): String {
        var valueString = ""
        value.forEach {
            if (valueString.isNotEmpty())
                valueString += ", "
            valueString += getTranslatedValue(it, translation)
        }
        return valueString
    }

    /*
    * Collects the profile's properties; every group other than "properties"
    * is wrapped into a single multiple select counter property
    * */
    fun getProperties(homeProfile: HomeProfile, requiredFilter: Boolean): List<Property> {
        val data = homeProfile.data
        val propList = mutableListOf<Property>()
        // A null or empty data map yields an empty list.
        if (!data.isNullOrEmpty())
            data.forEach { (type, list) ->
                if (type == "properties")
                    propList.addAll(list)
                else  //means multiple select counter
                    propList.add(
                        Property(
                            list, DataType.MULTIPLE_SELECT_COUNTER,
                            list.any { it.is_required }, type, Limits(0.0, 0.0, 1.0), "", listOf(), null
                        )
                    )
            }

        // Filtering runs after wrapping, so a group is kept when any of its items is required, and
        // its items are not filtered one by one.
        if (requiredFilter)
            return propList.filter { it.is_required }

        return propList
    }
}
