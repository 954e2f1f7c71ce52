/*
 * Binds a PV production card in a RecyclerView. bindTranslation stores the translated strings, and
 * bindData then fills today's and the previous day's totals, a subtitle with the latest reading, a
 * line chart and an insights button. The chart path runs setDataSize to set the dataSize field,
 * builds labels, entries and visible axis indices, hands them to ChartFactory, and then highlights
 * the last production point with an arrow renderer. The button passes a day string to
 * OnMoveTabListener to move to the insights tab. bindTranslation must come before bindData,
 * because the not_available and value_at_time texts are read from the lateinit translation.
 */
package io.jalvolia.core.main_menu.ui.pv.cards

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import io.jalvolia.core.R
import io.jalvolia.core.databinding.ViewHolderProductionCardBinding
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.pv.data.PVUsageCardData
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.hide
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.translation.PVProductionCard
import io.jalvolia.eliqui.bar_chart.custom.ImageLineChartRenderer
import java.util.Date

class PVUsageViewHolder(
    private val binding: ViewHolderProductionCardBinding,
    private val onMoveTabListener: OnMoveTabListener?
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var pvTranslation: PVProductionCard
    /**
     * Set by setDataSize on each chart bind and read only by getVisibleIndexList's fallback
     * branch; -1 means no known point count.
     */
    private var dataSize = -1

    fun bindTranslation(itemTranslation: PVProductionCard) {
        this.pvTranslation = itemTranslation
        binding.translation = itemTranslation
    }

    fun bindData(pvUsageCardData: PVUsageCardData) {
        binding.progressBar.loading.visibleIf(pvUsageCardData.loading)
        binding.dataView.visibleIf(!pvUsageCardData.loading)

        pvUsageCardData.todayProduction?.let {
            // A today value whose date is not actually today is treated as missing and shows
            // not_available instead of a stale number.
            if (Utilities.isToday(it.date)) {
                binding.tvCurrentValue.setBold(
                    Utilities.getEnergyFormattedValue(
                        it.consumption,
                        resources = binding.root.context.resources
                    )
                )
            } else {
                binding.tvCurrentValue.setNormal(pvTranslation.not_available)
            }
        } ?: binding.tvCurrentValue.setNormal(pvTranslation.not_available)

        pvUsageCardData.yesterdayProduction?.let {
            // The previous-day row is shown only here and hidden only in the latestProduction
            // branch; when both are null it keeps whatever visibility it had before.
            binding.llPreviousDay.show()
            if (Utilities.isYesterday(it.date)) {
                binding.tvPreviousValue.setBold(
                    Utilities.getEnergyFormattedValue(
                        it.consumption,
                        resources = binding.root.context.resources
                    )
                )
            } else {
                binding.tvPreviousValue.setNormal(pvTranslation.not_available)
            }
        } ?: binding.tvPreviousValue.setNormal(pvTranslation.not_available)

        // Runs after the today and yesterday steps, so a latest value overwrites tvCurrentValue,
        // replaces the title with its day and month, and hides the previous-day row, even when
        // today's value was set.
        pvUsageCardData.latestProduction?.let {
            binding.tvCurrentTitle.text = EliqDateTimeFormatter.getFormattedDayMonth(it.date)
            binding.tvCurrentValue.setBold(
                Utilities.getEnergyFormattedValue(
                    it.consumption,
                    resources = binding.root.context.resources
                )
            )
            binding.llPreviousDay.hide()
        }

        setGraphTitle(pvUsageCardData.todayProductionList ?: emptyList())
        // The chart is treated as empty only when both lists are null or empty; a single non-empty
        // list still draws, with the other passed as an empty list.
        val isEmptyChart = (pvUsageCardData.todayProductionList.isNullOrEmpty() &&
                pvUsageCardData.previousDayProductionList.isNullOrEmpty())
        if (isEmptyChart) {
            binding.lineChart.hide()
            binding.tvNoData.show()
            binding.llDayData.remove()
        } else {
            binding.llDayData.show()
            binding.tvNoData.remove()
            binding.lineChart.show()
            initLineChart(
                pvUsageCardData.todayProductionList ?: emptyList(),
                pvUsageCardData.previousDayProductionList ?: emptyList(),
                pvUsageCardData.resolution
            )
        }

        // Falls back through today, yesterday and latest dates to the current time, so
        // initButtonView always receives a non-null date from this call.
        val date = pvUsageCardData.todayProduction?.date
            ?: pvUsageCardData.yesterdayProduction?.date
            ?: pvUsageCardData.latestProduction?.date
            ?: Date()

        initButtonView(date)
    }

    /**
     * Uses the last element as the most recent reading, so the list is expected in time order; an
     * empty list removes the subtitle.
     */
    private fun setGraphTitle(list: List<ConsumptionDateMap>) {
        if (list.isEmpty()) {
            binding.tvSubTitle.remove()
        } else {
            // Fill the translated template with the latest value and its time
            val text = pvTranslation.value_at_time
                .replace(
                    "{{value}}",
                    Utilities.getEnergyFormattedValue(
                        list.last().consumption,
                        resources = binding.root.context.resources
                    )
                )
                .replace("{{time}}", EliqDateTimeFormatter.getHourMinute(list.last().date))
            binding.tvSubTitle.show()
            binding.tvSubTitle.text = HtmlCompat.fromHtml(
                text,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }

    private fun initButtonView(date: Date?) {
        // The single key "day" carries the date formatted by getFormattedDayMonthYear; a null date
        // sends an empty map.
        val map = if (date == null) emptyMap<String, String>() else mapOf(
            Pair(
                "day",
                EliqDateTimeFormatter.getFormattedDayMonthYear(date)
            )
        )
        val button = binding.root.findViewById<AppCompatTextView>(R.id.btnInsights)
        // Rebinding replaces the listener, so the click uses the most recent date; with a null
        // listener the click does nothing.
        button.setOnClickListener {
            onMoveTabListener?.onTabMoved(MenuScreen.INSIGHTS, map)
        }
    }

    private fun initLineChart(
        productionDateList: List<ConsumptionDateMap>,
        previousProductionDateList: List<ConsumptionDateMap>,
        resolution: Resolution
    ) {
        setDataSize(resolution)
        // Labels come from the longer list so that every plotted index has a label; with equal
        // sizes the production list is used.
        val dailyLabel = if (productionDateList.size >= previousProductionDateList.size) {
            getDailyLabelsList(productionDateList)
        } else {
            getDailyLabelsList(previousProductionDateList)
        }
        val productionValues = getValues(productionDateList)
        val previousProductionValues = getValues(previousProductionDateList)
        // Previous-day values go in as the consumption line and today's as the production line,
        // both two pixels wide.
        ChartFactory(binding.root.context)
            .createPVLineChart(
                binding.lineChart,
                dailyLabel,
                getVisibleIndexList(resolution)
            )
            .addEntries(
                consumption = previousProductionValues,
                production = productionValues,
                consumptionLineWidth = 2f, productionLineWidth = 2f,
            )

        if (productionDateList.isNotEmpty()) {
            val lineChart = binding.lineChart
            // Highlights the last production entry, which is the newest point; the custom renderer
            // is installed only when such a highlight exists.
            val dataSet = getHighLight(productionValues)
            if (dataSet != null) {
                lineChart.highlightValue(dataSet)
                val arrowDown = ContextCompat.getDrawable(lineChart.context, R.drawable.chart_arrow_down)
                lineChart.renderer =
                    ImageLineChartRenderer(
                        lineChart,
                        lineChart.animator,
                        lineChart.viewPortHandler,
                        arrowDown?.toBitmap()
                    )

            }
            // Forces a redraw so the highlight and the swapped renderer take effect right away.
            lineChart.invalidate()
        }
    }

    private fun setDataSize(resolution: Resolution) {
        // Point counts for one day: FOURTH_HOUR gives 24 × 4 = 96, HALF_HOUR 48 and TENTH_HOUR
        // 240; any other resolution gives -1.
        dataSize = when (resolution) {
            Resolution.FOURTH_HOUR -> 24 * 4
            Resolution.HALF_HOUR -> 24 * 2
            Resolution.TENTH_HOUR -> 24 * 10
            else -> -1
        }
    }

    private fun getValues(consumptionDateList: List<ConsumptionDateMap>): MutableList<Entry> {
        // The x value is the list position, not the timestamp, so both lines line up by index;
        // today's third entry and yesterday's third entry share x = 2.
        return consumptionDateList.mapIndexed { index, it ->
            Entry(index.toFloat(), it.consumption.toFloat())
        } as MutableList<Entry>
    }

    private fun getDailyLabelsList(productionDateList: List<ConsumptionDateMap>): List<String> {
        // Whole hours lose their ":00" suffix, so a time formatted as 13:00 becomes 13, while
        // 13:15 stays as it is.
        val newList = productionDateList.map { EliqDateTimeFormatter.getHourMinute(it.date).replace(":00", "") }
        // Closing label for the end of the day
        return newList.toMutableList().apply { add("24") }
    }

    /**
     * The visible indices split the day into four quarters: 24 quarter-hours, 12 half-hours or 60
     * tenth-hours are each six hours. Other resolutions show every index up to dataSize, which is
     * empty when dataSize is -1.
     */
    private fun getVisibleIndexList(resolution: Resolution): List<Int> = when (resolution) {
        Resolution.FOURTH_HOUR -> listOf(0, 24, 48, 72, 96)
        Resolution.HALF_HOUR -> listOf(0, 12, 24, 36, 48)
        Resolution.TENTH_HOUR -> listOf(0, 60, 120, 180, 240)
        else -> List(dataSize.coerceAtLeast(0)) { index -> index }
    }

    /**
     * Returns null for an empty list. Otherwise it builds a highlight at the entry's x and y on
     * data set 0.
     */
    private fun getHighLight(list: List<Entry>): Highlight? {
        val lastEntry = list.lastOrNull()
        return lastEntry?.run {
            Highlight(this.x, this.y, 0)
        }
    }
}
