/*
 * Turns JSON input streams into models: one into a BrandConfig, the other into a Translation.
 */
package io.jalvolia.eliqdepparser

import io.jalvolia.eliqmodels.dep.BrandConfig
import io.jalvolia.eliqmodels.translation.Translation

import java.io.InputStream

interface EliqParser {
    fun parseExportedJson(stream: InputStream): BrandConfig

    fun parseTranslationJson(stream: InputStream): Translation
}
