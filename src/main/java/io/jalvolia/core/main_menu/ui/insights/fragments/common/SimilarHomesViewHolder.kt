/*
 * Renders one similar-homes comparison card in a RecyclerView, switching the same card between a
 * data state and a no-data state based on which ComparisonDataWrapper subtype it is bound with.
 * bindData sends Data to showData, which restyles the card, swaps the no-data layout for the data
 * layout and passes the values to drawBar. drawBar fills the titles, draws the bar through
 * SimilarHomesBarManager and then fills the footer through updateUsageView. NoData goes to
 * showError, which applies the opposite styling and picks the description and button visibility
 * from the error status. A holder can be rebound with either state, so each path resets every card
 * property the other path changes.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.consumption.model.SimilarHomesErrorStatus
import io.jalvolia.core.main_menu.ui.insights.ComparisonDataWrapper
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.manager.SimilarHomesBarManager
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsComparisonSimilarHomes
import io.jalvolia.eliqmodels.translation.getComparisonTranslation

class SimilarHomesViewHolder(
    private val periodName: String,
    private val view: View,
    private val translation: InsightsComparisonSimilarHomes,
) : RecyclerView.ViewHolder(view) {

    /**
     * Read once at construction, before any bind, so it holds the layout's own stroke width.
     * showError overwrites the width with 3, and showData needs this value to put it back when a
     * recycled holder goes from no-data to data.
     */
    private val defaultStrokeWidth =
        view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth

    fun bindData(
        data: ComparisonDataWrapper,
    ) {
        // Any subtype other than Data or NoData returns without touching the views, so the card
        // keeps whatever the previous bind left on it.
        when (data) {
            is ComparisonDataWrapper.Data -> {
                showData(data)
            }
            is ComparisonDataWrapper.NoData -> {
                showError(data)
            }
            // Other wrapper states are not shown by this item
            else -> return
        }
    }

    private fun showData(data: ComparisonDataWrapper.Data) {
        val context = view.context
        // Show Graph
        view.findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(
            ContextCompat.getColor(context, R.color.appBackground)
        )
        view.findViewById<MaterialCardView>(R.id.cardView).setStrokeColor(
            ContextCompat.getColor(context, R.color.cardBackground)
        )
        // Restores the width that showError may have set to 3 on an earlier bind of this holder.
        view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth = defaultStrokeWidth
        view.findViewById<MaterialCardView>(R.id.cardView).setCardElevation(view.resources.getDimension(R.dimen.cardElevation))
        view.findViewById<LinearLayout>(R.id.llNoData).remove()
        view.findViewById<LinearLayoutCompat>(R.id.dataLayout).show()
        // Hidden here because showError may have made it visible for a HOME_PROFILE_INSUFFICIENT
        // status on an earlier bind.
        view.findViewById<MaterialButton>(R.id.btnAddProfile).visibility = View.GONE
        // Argument order matters: comparisonConsumption becomes shConsumption, the second
        // parameter, and the home's own consumption is the third.
        drawBar(
            data.unit,
            data.comparisonConsumption,
            data.consumption,
        )
    }

    private fun showError(data: ComparisonDataWrapper.NoData) {
        val context = view.context
        view.findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(
            ContextCompat.getColor(context, R.color.noDataBackground)
        )
        view.findViewById<MaterialCardView>(R.id.cardView).setStrokeColor(
            ContextCompat.getColor(context, R.color.shadow)
        )
        // A fixed stroke of 3 and, on the next line, zero elevation give the no-data look;
        // showData undoes both.
        view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth = 3
        view.findViewById<MaterialCardView>(R.id.cardView).setCardElevation(0f)
        view.findViewById<LinearLayout>(R.id.llNoData).show()
        view.findViewById<LinearLayoutCompat>(R.id.dataLayout).remove()

        // Title
        view.findViewById<AppCompatTextView>(R.id.tvHeading).text =
            translation.comparison_with_similar_homes

        // Button
        val showBtn = data.errorStatus == SimilarHomesErrorStatus.HOME_PROFILE_INSUFFICIENT
        // Only the HOME_PROFILE_INSUFFICIENT status shows the button. The text and click listener
        // below are set for every status, so they are ready when the holder is reused.
        view.findViewById<MaterialButton>(R.id.btnAddProfile).visibleIf(showBtn)
        view.findViewById<MaterialButton>(R.id.btnAddProfile).text = translation.add_home_profile
        view.findViewById<MaterialButton>(R.id.btnAddProfile).setOnClickListener {
            // Opens HomeProfileActivity directly from the view's context, unlike btnHomeProfile in
            // updateUsageView, which goes through Utilities.openHomeProfile.
            context.startActivity(Intent(context, HomeProfileActivity::class.java))
        }

        // Description
        view.findViewById<AppCompatTextView>(R.id.tvDescription).text = when (data.errorStatus) {
            // This when is used as an expression without else, so it must cover every status. A
            // new status will not compile until a branch is added here.
            // "{{period}}" in the translation is replaced with the holder's periodName.
            SimilarHomesErrorStatus.NO_ERROR,
            SimilarHomesErrorStatus.NO_MATCHING_GROUP,
            SimilarHomesErrorStatus.NOT_ENOUGH_CONTRIBUTORS ->
                translation.sh_not_enough_contributers.replace("{{period}}", periodName)
            SimilarHomesErrorStatus.HOME_PROFILE_INSUFFICIENT ->
                translation.sh_home_profile_insufficent
        }
    }

    private fun drawBar(
        unit: ConsumptionUnit,
        shConsumption: Double,
        consumption: Double,
    ) {
        // Titles
        view.findViewById<MaterialTextView>(R.id.tvYourHomeTitle).text =
            translation.your_home
        view.findViewById<MaterialTextView>(R.id.tvSimilarHomeTitle).text =
            translation.similar_homes
        view.findViewById<MaterialTextView>(R.id.tvTitleCard).text =
            translation.comparison_with_similar_homes
        view.findViewById<AppCompatTextView>(R.id.btnHomeProfile).text =
            translation.update_home_profile

        val context = view.context
        // A new SimilarHomesBarManager is created on every bind. It takes consumption before
        // shConsumption, the reverse of this method's parameter order.
        SimilarHomesBarManager(context, view, consumption, shConsumption).setGraph()
        // Bottom part with values and description
        updateUsageView(unit, consumption, shConsumption)
    }

    /**
     * Set data in footer view
     */
    private fun updateUsageView(unit: ConsumptionUnit, consumption: Double, shConsumption: Double) {
        val context = view.context
        // The similar-homes value goes first and the home's value second. getComparisonTranslation
        // then turns the resulting change into the description text for the card.
        val percentChange = Utilities.getPercentChange(shConsumption, consumption)
        val description = getComparisonTranslation(translation, percentChange)
        view.findViewById<MaterialTextView>(R.id.tvYourHomeValue).text =
            Utilities.getFormattedValue(consumption, unit, view.resources)
        view.findViewById<MaterialTextView>(R.id.tvSimilarHomeValue).text =
            Utilities.getFormattedValue(shConsumption, unit, view.resources)
        view.findViewById<MaterialTextView>(R.id.tvDescriptionCard).text =
            HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        view.findViewById<AppCompatTextView>(R.id.btnHomeProfile).setOnClickListener {
            Utilities.openHomeProfile(context)
        }
    }
}
