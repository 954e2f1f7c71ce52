/*
 * Returns the first location of an array as an androidx Function, or null when the array is empty.
 */
package io.jalvolia.core.consumption.data

import androidx.arch.core.util.Function

import io.jalvolia.eliqmodels.location.Location

internal class FirstLocationMapper : Function<Array<Location>, Location?> {
    override fun apply(input: Array<Location>): Location? {
        return input.firstOrNull()
    }
}
