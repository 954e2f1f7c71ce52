/*
 * Looks up child items of an Item, by exact value or case-insensitive name; all helpers except
 * findItem return a default Item() instead of null.
 */
package io.jalvolia.eliqdepparser

import io.jalvolia.eliqmodels.dep.Item

fun Item.subRootItem(value: String): Item {
    return items.firstOrNull { it.value == value } ?: Item()
}

fun Item.subModuleItem(name: String): Item {
    return items.firstOrNull { it.name.equals(name, true) } ?: Item()
}

fun Item.findItem(itemName: String): Item? =
    items.find { it.name.equals(itemName, true) }

fun List<Item>.findItemByValue(value: String): Item =
    firstOrNull { it.value == value } ?: Item()
