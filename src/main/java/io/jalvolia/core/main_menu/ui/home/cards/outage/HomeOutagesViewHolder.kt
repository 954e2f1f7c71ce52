/*
 * Drives the home screen's outage card. drawView shows a progress state, then either draws a
 * cached OutagesResponse or subscribes to AppData.outages, whose observer stores each non-null
 * response and draws it. A null emission shows the card but hides the message, divider and
 * supply-map button. The report and view-outages buttons share onClick and start activities from
 * the hosting HomeFragment, the second opening notifications for power outage updates.
 */
package io.jalvolia.core.main_menu.ui.home.cards.outage

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import io.jalvolia.core.R
import io.jalvolia.core.databinding.ActivityOutagesCardBinding
import io.jalvolia.core.main_menu.ui.home.HomeFragment
import io.jalvolia.core.notifications.NotificationsActivity
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.ui_components.ExpandableTextView
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.notifications.NotificationCategories
import io.jalvolia.eliqmodels.supply_status.OutagesResponse

class HomeOutagesViewHolder(
    private val context: HomeFragment,
    private val binding: ActivityOutagesCardBinding
) : BaseViewHolder(binding.root), View.OnClickListener {

    /**
     * Last non-null response received; once it is set, drawView redraws from it without
     * subscribing again.
     */
    private var outagesResponse: OutagesResponse? = null
    val view: View = binding.root

    fun drawView() {
        binding.model = translation.cge_home_outages

        Utilities.showProgress(view)
        // INVISIBLE rather than GONE keeps the data area's layout space while loading, until
        // drawContent or hideContentView shows it.
        view.findViewById<ConstraintLayout>(R.id.dataView).visibility = View.INVISIBLE
        if (outagesResponse != null) {
            drawContent()
        } else {
            listenContent()
        }
        initButtons()
    }

    private fun initButtons() {
        view.findViewById<MaterialButton>(R.id.btnReport).setOnClickListener(this)
        view.findViewById<MaterialButton>(R.id.btnViewOutages).setOnClickListener(this)
    }

    /**
     * The response is cached before drawing because drawContent reads outagesResponse rather than
     * a parameter.
     */
    private val outagesObserver = Observer<OutagesResponse?> { response ->
        if (response != null) {
            outagesResponse = response
            drawContent()
        } else {
            hideContentView()
        }
    }

    /**
     * Removing first lets a later drawView register the observer again even if the fragment's view
     * lifecycle owner has changed, which LiveData rejects for an observer still bound to another
     * owner.
     */
    private fun listenContent() {
        AppData.outages.removeObserver(outagesObserver)
        AppData.outages.observe(context.viewLifecycleOwner, outagesObserver)
    }

    private fun hideContentView() {
        Utilities.hideProgress(view)
        view.findViewById<ConstraintLayout>(R.id.dataView).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.llTextView).visibility = View.GONE
        view.findViewById<View>(R.id.line).visibility = View.GONE
        view.findViewById<MaterialButton>(R.id.btnSupplyMap).visibility = View.GONE
    }

    private fun drawContent() {
        Utilities.hideProgress(view)
        view.findViewById<ConstraintLayout>(R.id.dataView).visibility = View.VISIBLE
        // A rebound holder may hold views an earlier response hid, so each is set both ways.
        view.findViewById<AppCompatImageView>(R.id.ivAlert).visibility =
            if (outagesResponse!!.supply_status.is_ok()) View.GONE else View.VISIBLE
        if (outagesResponse!!.supply_status.message.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.llTextView).visibility = View.GONE
            view.findViewById<View>(R.id.line).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.llTextView).visibility = View.VISIBLE
            view.findViewById<View>(R.id.line).visibility = View.VISIBLE
            (view.findViewById<View>(R.id.expand_text_view) as ExpandableTextView).setText(
                outagesResponse!!.supply_status.message)
        }
        view.findViewById<MaterialButton>(R.id.btnSupplyMap).visibility = View.VISIBLE

        // The listener reads outagesResponse at click time, so a later response's map URL is used
        // without rebinding; the translated supply map text is passed along with the URL.
        view.findViewById<MaterialButton>(R.id.btnSupplyMap).setOnClickListener {
            Utilities.openWeb(
                context.requireContext(),
                outagesResponse?.supply_map_url!!,
                translation.cge_home_outages.supply_map
            )
        }
    }

    /**
     * Both buttons are dispatched here by view id; any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnReport -> {
                // requireContext throws if the fragment is no longer attached when the button is
                // tapped.
                val intent = Intent(context.requireContext(), ReportOutageActivity::class.java)
                context.startActivity(intent)
            }

            R.id.btnViewOutages -> {
                val intent =
                    Intent(context.requireContext(), NotificationsActivity::class.java).apply {
                        // The category is the outage updates' remote name, which the
                        // notification centre preselects.
                        putExtra("type", NotificationCategories.POWER_OUTAGE_UPDATE.remoteName)
                    }
                context.startActivity(intent)
            }

            else -> {}
        }
    }
}
