/*
 * Home detail fields, as listed by the app-structure repository's home detail items.
 */
package io.jalvolia.appstructure.domain.model

enum class HomeDetail {
    POSTAL_CODE,
    ADDRESS,
    CITY,
    COUNTRY
}
