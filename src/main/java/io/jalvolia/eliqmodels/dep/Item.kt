package io.jalvolia.eliqmodels.dep

/**
 * One node of the exported brand config: a name, a value (String, Boolean, Number or null) and
 * child nodes. Every field has a default, so a node missing from the JSON reads as an empty Item.
 */
data class Item(
    val name: String = "",
    val value: Any? = null,
    val items: List<Item> = emptyList(),
)
