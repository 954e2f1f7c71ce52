/*
 * Holds the app's feature toggles in a map keyed by toggle key, each one exposed as a delegated
 * property. Each createFeature call, run while the property initializers execute, stores an
 * ImmutableFeature holding the default and returns a delegate that looks the key up on every read.
 * Because reads go through the map, a subclass that calls decorate swaps the stored features, and
 * the properties then return the swapped objects. featureRegistry and get expose that same map as
 * a list and by key.
 */
package io.jalvolia.features.toggle

import io.jalvolia.features.model.BillSettingsApiType
import io.jalvolia.features.model.ConsentApiType

import java.util.Collections

import kotlin.reflect.KProperty

/**
 * Declare all feature toggles in this class
 */
open class Features {

    /**
     * Must stay declared above the delegated properties, since their initializers write into it.
     * mutableMapOf keeps insertion order, so the registry lists toggles in declaration order; a
     * repeated key would overwrite the earlier entry.
     */
    private val featuresMap = mutableMapOf<String, Feature<Any>>()

    val mockedSimilarHomesConsumption by createFeature(
        key = "mockedSimilarHomesConsumption",
        description = "Mock similar homes consumption",
        default = false
    )

    val mockedBillingDataSource by createFeature(
        key = "mockedBillingDataSource",
        description = "Mock billing data source",
        default = BillSettingsApiType.REMOTE
    )

    val mockedConsentDataSource by createFeature(
        key = "mockedConsentDataSource",
        description = "Mock consent data source",
        default = ConsentApiType.REMOTE
    )

    /**
     * Lookups by get use the key string "billingNotImpl", not the property name.
     */
    val hideBillingPage by createFeature(
        key = "billingNotImpl",
        description = "Hide billing page",
        default = false
    )
    val hideInsightsPage by createFeature(
        key = "insightsNotImpl",
        description = "Hide insights page",
        default = false
    )
    val hideNotificationsPage by createFeature(
        key = "notificationsNotImpl",
        description = "Hide notifications page",
        default = false
    )
    val hideFAQPage by createFeature(
        key = "faqNotImpl",
        description = "Hide FAQ page",
        default = false
    )
    val hideContactUsPage by createFeature(
        key = "contactUsNotImpl",
        description = "Hide Contact us page",
        default = false
    )
    val hideHomeProfilePage by createFeature(
        key = "homeProfileNotImpl",
        description = "Hide Home profile page",
        default = false
    )

    val forceShowHomeProfileWizard by createFeature(
        key = "homeProfileWizard",
        description = "Force show Home profile wizard",
        default = false
    )

    val useConsentFlag by createFeature(
        key = "useConsentFlag",
        description = " Use consent flag",
        default = true
    )

    val showRequiredHomeProfile by createFeature(
        key = "showRequiredHomeProfile",
        description = "Show only required home profile",
        default = true
    )

    /**
     * Get feature registry.
     */
    open val featureRegistry: List<Feature<Any>>
        get() = Collections.unmodifiableList(featuresMap.values.toList())

    /**
     * Get a feature by the given key.
     */
    open operator fun get(key: String) = featuresMap[key]

    /**
     * Register a feature.
     */
    private fun <T : Any> createFeature(
        key: String,
        description: String,
        default: T
    ): FeatureDelegate<T> {
        val feature = ImmutableFeature(
            key = key,
            description = description,
            value = default
        )

        featuresMap[feature.key] = feature as Feature<Any>

        // The delegate keeps only the key, not the feature object, so replacements made later by
        // decorate are still seen.
        return FeatureDelegate(key)
    }

    /**
     * Assigning to keys that already exist changes no map structure, so writing during forEach is
     * allowed; each result stays under its old key.
     */
    protected fun decorate(decorator: (Feature<Any>) -> Feature<Any>) {
        featuresMap.forEach {
            featuresMap[it.key] = decorator(it.value)
        }
    }

    private inner class FeatureDelegate<T>(
        val key: String
    ) {
        /**
         * Each read performs a fresh lookup and returns whatever is currently stored under the
         * key.
         */
        operator fun getValue(features: Features, property: KProperty<*>): Feature<T> {
            return featuresMap[key] as Feature<T>
        }
    }
}
