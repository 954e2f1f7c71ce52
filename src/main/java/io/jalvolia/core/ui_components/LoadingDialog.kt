/*
 * Loading indicator shown as an untitled dialog with a transparent window, so only the loading
 * layout is visible; touches outside do not cancel it.
 */
package io.jalvolia.core.ui_components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import io.jalvolia.core.R

/**
 * Class to create the loading indicator.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    /**
     * With setCancelable(false) the back key would not close the dialog, so it is dismissed
     * explicitly here.
     */
    override fun onBackPressed() {
        dismiss()
        super.onBackPressed()
    }
}
