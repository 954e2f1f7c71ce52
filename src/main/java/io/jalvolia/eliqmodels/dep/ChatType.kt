/*
 * Enumerates two chat types, one of them NONE, with no extra data.
 */
package io.jalvolia.eliqmodels.dep

enum class ChatType {
    NONE,
    RING_CENTRAL
}
