/*
 * Holds one mutable success flag for the main screen's form state.
 */
package io.jalvolia.core.main_menu

data class MainFormState(
    var success: Boolean = false
)
