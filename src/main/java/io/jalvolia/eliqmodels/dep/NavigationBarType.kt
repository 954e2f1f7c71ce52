/*
 * What one side of the navigation bar can show: nothing, contact or notifications.
 */
package io.jalvolia.eliqmodels.dep

enum class NavigationBarType {
    NAVIGATION_ITEM_NONE,
    CONTACT_ITEM,
    NOTIFICATION_ITEM
}
