/*
 * Turns a bill's status string into the text and color of a status label, taking the words from
 * the MyBills translation and the colors from app resources. A list row calls it on each bind with
 * its own context and text view.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import io.jalvolia.core.R
import io.jalvolia.eliqmodels.translation.MyBills

object BillsUtility {

    /**
     * Keeps no state, so it can be called for every row bind. The status must match exactly, so
     * any other case or spacing falls to the empty-text branch.
     */
    fun setStatus(
        context: Context,
        textView: AppCompatTextView,
        status: String,
        translation: MyBills
    ) {
        // Only "paid" and "not_paid" show a status. Any other status clears the text, so a reused
        // row does not keep the previous bill's.
        when (status) {
            "paid" -> {
                textView.text = translation.paid
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transactionStatusPaid
                    )
                )
            }
            "not_paid" -> {
                textView.text = translation.not_paid
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transactionStatusUnPaid
                    )
                )
            }
            else -> {
                textView.text = ""
            }
        }
    }
}
