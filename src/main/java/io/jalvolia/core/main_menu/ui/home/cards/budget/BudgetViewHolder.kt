/*
 * Binds a home-screen budget card to a list of budgets, showing either week and month summary rows
 * or a panel that invites the user to create a budget. drawView stores the list and translation,
 * then initView picks at most one qualifying weekly and one monthly budget and hands each to
 * initWeekly or initMonthly. Those fill in the date range, the spent-versus-limit text and a
 * tinted progress bar drawn by setProgressBar. Clicks go through the navigate methods, which log
 * an analytics event and then start an activity with the item or the whole list as an extra.
 * budgetData must be set by drawView before any create click, because navigateToCreateBudget reads
 * it.
 */
package io.jalvolia.core.main_menu.ui.home.cards.budget

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.analytics.events.BudgetCardClick
import io.jalvolia.analytics.events.CreateBudget
import io.jalvolia.analytics.events.EventFrom
import io.jalvolia.core.R
import io.jalvolia.core.databinding.LayoutBudgetCardBinding
import io.jalvolia.core.main_menu.budget.ui.BudgetViewPagerActivity
import io.jalvolia.core.main_menu.budget.ui.CreateBudgetActivity
import io.jalvolia.core.main_menu.budget.ui.EditBudgetActivity
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.isNotNull
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.Status
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.translation.Budget

import java.util.Date

class BudgetViewHolder(
    private val binding: LayoutBudgetCardBinding,
    private val analyticsRepository: AnalyticsRepository
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every drawView call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var budgetData: Budgets
    private val view = binding.root
    /**
     * Colors are resolved once, when the holder is built, from the root view's context; colorFull
     * tints the fill when spending reaches the limit, and colorNormal tints it below that.
     */
    private val colorFull = ContextCompat.getColor(
        view
            .context, R
            .color
            .budgetProgressBarExceeded
    )
    private val colorNormal = ContextCompat.getColor(
        view
            .context, R
            .color.progressBarActive
    )
    private val progressBackgroundColor = ContextCompat.getColor(
        view
            .context, R
            .color.progressBarBackground
    )


    /**
     * Called on each bind of a reused holder, so both branches set visibility explicitly and
     * overwrite whatever a previous bind left showing.
     */
    fun drawView(budgetData: Budgets, translation: Budget) {
        this.budgetData = budgetData
        binding.translation = translation
        // An empty list goes straight to the no-data panel; a non-empty list can still end there
        // if initView finds no qualifying budget.
        if (budgetData.isNotEmpty()) {
            initView()
        } else {
            initNoDataView()
        }
    }


    private fun initNoDataView() {
        view.findViewById<LinearLayoutCompat>(R.id.llNoData).show()
        view.findViewById<LinearLayoutCompat>(R.id.llData).remove()
        // The panel itself is the tap target for creating a budget.
        view.findViewById<LinearLayoutCompat>(R.id.llNoData).setOnClickListener {
            navigateToCreateBudget()
        }
    }

    private fun initView() {
        // Only enabled budgets that already have a status are shown on the card
        val weeklyBudget =
            budgetData.firstOrNull { it.resolution == Resolution.WEEK.remoteName && it.status != null && it.enabled }
        // firstOrNull keeps only the first matching weekly budget, so later duplicates with the
        // same resolution are ignored.
        weeklyBudget
            ?.let {
                view.findViewById<LinearLayout>(R.id.llWeek).show()
                initWeekly(it)
            } ?: run { view.findViewById<LinearLayout>(R.id.llWeek).remove() }

        val monthlyBudget =
            budgetData.firstOrNull { it.resolution == Resolution.MONTH.remoteName && it.status != null && it.enabled }
        monthlyBudget
            ?.let {
                view.findViewById<LinearLayout>(R.id.llMonth).show()
                initMonthly(it)
            } ?: run { view.findViewById<LinearLayout>(R.id.llMonth).remove() }

        view.findViewById<LinearLayoutCompat>(R.id.llNoData).remove()
        view.findViewById<LinearLayoutCompat>(R.id.llData).show()
        // The create button and divider appear only while a slot is free. For example, weekly
        // found and monthly null shows them; both found hides them.
        view.findViewById<MaterialButton>(R.id.btnCreateBudget).visibleIf(
            weeklyBudget == null || monthlyBudget == null
        )
        view.findViewById<View>(R.id.lastLine).visibleIf(
            weeklyBudget == null || monthlyBudget == null
        )
        view.findViewById<MaterialButton>(R.id.btnCreateBudget).setOnClickListener {
            navigateToCreateBudget()
        }

        // If both are null, for example because every budget is disabled, this switches back to
        // the no-data panel and overrides the llData show above.
        if (weeklyBudget == null && monthlyBudget == null) {
            initNoDataView()
        }

    }

    private fun initWeekly(budgetsItem: BudgetsItem) {
        view.findViewById<LinearLayout>(R.id.llWeek).visibleIf(true)
        view.findViewById<LinearLayout>(R.id.llWeek).setOnClickListener {
            navigateToViewBudget(budgetsItem = budgetsItem)
        }

        budgetsItem.status?.let {
            // A non-null action on the status replaces the figures with the processing text.
            if (it.action != null) {
                view.findViewById<LinearLayoutCompat>(R.id.llWeekData).visibleIf(false)
                view.findViewById<MaterialTextView>(R.id.tvWeekProcessing).visibleIf(true)
            } else {
                view.findViewById<LinearLayoutCompat>(R.id.llWeekData).visibleIf(true)
                view.findViewById<MaterialTextView>(R.id.tvWeekProcessing).visibleIf(false)
                view.findViewById<MaterialTextView>(R.id.tvWeekDate).text =
                    getDateText(budgetsItem.resolution)
                // When period_start falls outside the current week, the spent amount shows as "-",
                // the description appears, and the bar is drawn with a limit of 0.
                val isCurrentWeek = Utilities.isDateInCurrentWeek(it.period_start)
                // The spent value uses the formatter's default call, while the limit is formatted
                // with an extra argument of 0; the text reads "spent / limit".
                view.findViewById<MaterialTextView>(R.id.tvWeekAmount).text =
                    "${if (isCurrentWeek) Utilities.getCurrencyFormattedValue(it.value) else "-"} / ${Utilities.getCurrencyFormattedValue(
                        budgetsItem.limit, 0
                    )}"
                view.findViewById<MaterialTextView>(R.id.tvWeeklyDescription).visibleIf(
                    !isCurrentWeek
                )
                view.findViewById<ProgressBar>(R.id.pbWeekBudget)?.let { progressBar ->
                    if (isCurrentWeek) {
                        setProgressBar(budgetsItem.limit, it, progressBar)
                    } else {
                        // With a limit of 0, max becomes 0, and any non-negative value takes the
                        // at-or-over-limit branch, so progress is 0 and the tint is colorFull.
                        setProgressBar(0.toDouble(), it, progressBar)
                    }
                }
            }
        }
    }

    /**
     * Works the same way as initWeekly, but for the monthly row, using the current-month check and
     * the month views.
     */
    private fun initMonthly(budgetsItem: BudgetsItem) {
        view.findViewById<LinearLayout>(R.id.llMonth).visibleIf(true)
        view.findViewById<LinearLayout>(R.id.llMonth).setOnClickListener {
            navigateToViewBudget(budgetsItem = budgetsItem)
        }

        budgetsItem.status?.let {
            if (it.action != null) {
                view.findViewById<LinearLayoutCompat>(R.id.llMonthData).visibleIf(false)
                view.findViewById<MaterialTextView>(R.id.tvMonthProcessing).visibleIf(true)
            } else {
                view.findViewById<LinearLayoutCompat>(R.id.llMonthData).visibleIf(true)
                view.findViewById<MaterialTextView>(R.id.tvMonthProcessing).visibleIf(false)
                view.findViewById<MaterialTextView>(R.id.tvMonthDate).text =
                    getDateText(budgetsItem.resolution)
                // The check is made against the status period_start, while the date label above
                // always uses today's month.
                val isCurrentMonth = Utilities.isDateInCurrentMonth(it.period_start)
                view.findViewById<MaterialTextView>(R.id.tvMonthAmount).text =
                    "${if (isCurrentMonth) Utilities.getCurrencyFormattedValue(it.value) else "-"} / ${
                        Utilities.getCurrencyFormattedValue(budgetsItem.limit, 0)
                    }"

                view.findViewById<MaterialTextView>(R.id.tvMonthlyDescription).visibleIf(
                    !isCurrentMonth
                )
                view.findViewById<ProgressBar>(R.id.pbMonthBudget)
                    .let { progressBar ->
                        if (isCurrentMonth) {
                            setProgressBar(budgetsItem.limit, it, progressBar)
                        } else {
                            setProgressBar(0.toDouble(), it, progressBar)
                        }
                    }
            }
        }
    }

    /**
     * Requires progressDrawable to be a LayerDrawable with at least two layers; any other drawable
     * fails the cast with ClassCastException. Layer 0 gets the background tint and layer 1 gets
     * the fill tint.
     */
    private fun setProgressBar(limit: Double, status: Status, progressBar: ProgressBar) {
        val layerDrawableForeground: Drawable =
            (progressBar.progressDrawable as LayerDrawable).getDrawable(0)
        val layerDrawable: Drawable =
            (progressBar.progressDrawable as LayerDrawable).getDrawable(1)
        layerDrawableForeground.colorFilter =
            PorterDuffColorFilter(progressBackgroundColor, PorterDuff.Mode.SRC_IN)

        // The limit is truncated to an Int, so 99.9 gives a max of 99.
        progressBar.max = limit.toInt()

        // With a limit of 500, a value of 620 sets progress to 500 with colorFull, while a value
        // of 320 sets progress to 320 with colorNormal.
        if (status.value >= limit) {
            progressBar.progress = limit.toInt()
            layerDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colorFull,
                    BlendModeCompat.SRC_IN
                )
        } else {
            // toInt drops the fraction, so 320.8 shows as 320.
            progressBar.progress = status.value.toInt()
            layerDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colorNormal,
                    BlendModeCompat.SRC_IN
                )
        }

    }

    /**
     * Returns the current week's start and end as short day-month dates joined by " - ", or the
     * current month's name for any other resolution, including null.
     */
    private fun getDateText(resolution: String?): String {
        return if (resolution == Resolution.WEEK.remoteName) {
            "${EliqDateTimeFormatter.getFormattedShortDayMonth(Utilities.currentStartWeekDate)
            } - ${EliqDateTimeFormatter.getFormattedShortDayMonth(Utilities.getCurrentEndWeekDate())}"
        } else {
            EliqDateTimeFormatter.getMonthName(Date())
        }
    }

    private fun navigateToViewBudget(budgetsItem: BudgetsItem) {
        // This compares against the literal "week" rather than the Resolution constant; any other
        // resolution is logged as a month.
        analyticsRepository.track(BudgetCardClick(period = if (budgetsItem.resolution == "week") EventFrom.PERIOD_WEEK else EventFrom.PERIOD_MONTH))
        // A budget whose status is "not_ok" is opened for editing instead of viewing
        val destinationClass = if (budgetsItem.status.isNotNull()
            && budgetsItem.status?.code == "not_ok"
        ) EditBudgetActivity::class.java else BudgetViewPagerActivity::class.java
        // The item is sent under the key "budgetsItem"; putExtra accepts it only because
        // BudgetsItem is Parcelable or Serializable.
        view.context.run {
            startActivity(Intent(view.context, destinationClass).apply {
                putExtra("budgetsItem", budgetsItem)
            })
        }
    }

    private fun navigateToCreateBudget() {
        // Both the create button and the no-data panel lead here, and each time the full list from
        // the latest drawView is passed as an array under the key "budgets".
        analyticsRepository.track(CreateBudget(from = EventFrom.HOME_CARD))
        view.context.run {
            startActivity(Intent(view.context, CreateBudgetActivity::class.java).apply {
                putExtra("budgets", budgetData.toTypedArray())
            })
        }
    }

}
