package io.jalvolia.core.main_menu.budget.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.PutBudget
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.translation.Budget
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns the selected budget and daily cost data into chart entries, labels and texts, and holds
 * the budget form state. Most methods and the consumptionDateMap mapping read budgetsItem, so
 * setBudgetsItem must be called before any of them runs.
 */
class BudgetViewModel(
    internal val budgetRepository: BudgetRepository,
    getConsumptionDataUseCase: GetConsumptionDataUseCase,
) : ViewModel() {

    /**
     * Divisor passed on for every unit other than cost; cost data uses 1.
     */
    private val energyDenominator = 1000

    /**
     * Period typed in the budget form; an empty string counts as not filled in.
     */
    private val _period = MutableStateFlow("")

    private val _amount = MutableStateFlow("")

    /**
     * Recomputed whenever either form field changes. It emits true only when both strings are
     * non-empty, and whitespace counts as non-empty.
     */
    val isSubmitEnabled: Flow<Boolean> = combine(_period, _amount) { period, amount ->
        period.isNotEmpty() && amount.isNotEmpty()
    }

    /**
     * Must be set through setBudgetsItem before any reader runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var budgetsItem: BudgetsItem

    /**
     * Set to false after the repository returned a saved item and to true when it returned null.
     */
    internal val _errorState = MutableLiveData<Boolean>()

    val errorState: LiveData<Boolean> = _errorState

    /**
     * Daily cost data grouped into periods by toDateMap. The mapping runs for each emission while
     * the LiveData is observed, so budgetsItem must already be set by then.
     */
    val consumptionDateMap: LiveData<Map<String, List<ConsumptionDateMap>>> = (
        getConsumptionDataUseCase.invoke(ConsumptionUnit.COST, Resolution.DAY, true)
    ).map {
        // A unit equal to the cost remote name gets 1, so values pass unchanged; any other unit
        // gets energyDenominator.
        val denominator = if (it.unit == ConsumptionUnit.COST.remoteName) 1 else energyDenominator
        it.toDateMap(denominator)
    }

    fun putBudget(resolution: String, putItem: PutBudget) {
        // Runs the request off the main thread, which is why postValue is used instead of setting
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            val item = budgetRepository.putBudget(resolution, putItem)
            item?.let {
                // A non-null result is stored through addData before the success state is posted.
                budgetRepository.addData(it)
                _errorState.postValue(false)
            } ?: _errorState.postValue(true)
        }
    }

    /**
     * Sends the item through the same putBudget repository call as putBudget. The result is
     * handled on the main thread, so addData also runs there and the state is set synchronously.
     */
    fun deleteBudget(resolution: String, putItem: PutBudget) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = budgetRepository.putBudget(resolution, putItem)
            withContext(Dispatchers.Main) {
                if (item != null) {
                    budgetRepository.addData(item)
                    _errorState.value = false
                } else {
                    _errorState.value = true
                }
            }
        }
    }

    /**
     * Reads a snapshot of budgetData.value, and null gives an empty list. It keeps only enabled
     * cost budgets whose resolution is week or month.
     */
    private fun getFilteredBudgetData(): Budgets {
        val budgets = Budgets()
        budgets.addAll(
            budgetData.value?.filter {
                it.enabled && it.unit == ConsumptionUnit.COST.remoteName && (
                        it.resolution == Resolution.WEEK.remoteName ||
                                it.resolution == Resolution.MONTH.remoteName
                        )
            } ?: emptyList()
        )
        return budgets
    }

    fun isWeekAvailable(): Boolean {
        return getFilteredBudgetData().any {
            it.resolution == Resolution.WEEK.remoteName
        }
    }

    fun isMonthAvailable(): Boolean {
        return getFilteredBudgetData().any {
            it.resolution == Resolution.MONTH.remoteName
        }
    }

    /**
     * Each access calls the repository again instead of caching the LiveData.
     */
    val budgetData: LiveData<Budgets?>
        get() = budgetRepository.getBudgetData()

    fun setBudgetsItem(budgetsItem: BudgetsItem) {
        this.budgetsItem = budgetsItem
    }

    /**
     * Builds a two-point forecast line. It starts at the index of the last day before dataUntil,
     * with y set to the sum of the whole list, and ends at x equal to the day count of dataUntil's
     * period, with y set to the forecast. For example, in a 30-day month it ends at (30,
     * forecast).
     */
    fun getForecastList(list: List<ConsumptionDateMap>, dataUntil: Date): List<Entry> {
        val forecastVal = budgetsItem.status?.forecast ?: 0.0
        // An empty list, or a null formatting result, falls back to the current date.
        val firstDate = EliqDateTimeFormatter.getFormattedDateObject(list.firstOrNull()?.date ?: Date()) ?: Date()
        val isCurrentDate = if (budgetsItem.resolution == Resolution.MONTH.remoteName) {
            Utilities.isDateInCurrentMonth(firstDate)
        } else {
            Utilities.isDateInCurrentWeek(firstDate)
        }
        // Returns no line when the forecast is zero, negative or missing, or when the list belongs
        // to a past period.
        if (forecastVal > 0.0 && isCurrentDate) {
            // Gives -1 when no date lies before dataUntil.
            val indexBeforeDate = list.indexOfLast { it.date < dataUntil }
            val value = list.sumOf { it.consumption }
            val weekLimitInDays = getDaysInPeriod(dataUntil)
            return listOf(
                Entry(indexBeforeDate.toFloat(), value.toFloat()),
                Entry(weekLimitInDays, forecastVal.toFloat())
            )
        }
        return emptyList()
    }

    /**
     * Counts the days in the period that contains the date, using the month or the week depending
     * on the budget's resolution.
     */
    private fun getDaysInPeriod(date: Date): Float {
        return if (budgetsItem.resolution == Resolution.MONTH.remoteName) {
            date.toBarsInMonth().toFloat()
        } else {
            date.toBarsInWeek().toFloat()
        }
    }

    /**
     * Gives a single point at x = 0 carrying the limit. It is empty when the budget has no status
     * or when the limit is not positive.
     */
    fun getTargetList(): List<Entry> {
        return if (budgetsItem.status == null || budgetsItem.limit <= 0) {
            emptyList()
        } else {
            listOf(Entry(0f, budgetsItem.limit.toFloat()))
        }
    }

    /**
     * Builds a cumulative line that keeps the list index as x. Every day adds to the running sum,
     * but only days strictly before dataUntil get a point. For example, consumptions of 2, 3 and
     * 4, with the third day not before dataUntil, give (0,2) and (1,5).
     */
    fun getValues(list: List<ConsumptionDateMap>, dataUntil: Date): List<Entry> {
        val lineEntries = mutableListOf<Entry>()
        var sumOfPrevious = 0f
        list.forEachIndexed { index, consumptionDateMap ->
            sumOfPrevious += consumptionDateMap.consumption.toFloat()
            if (consumptionDateMap.date.before(dataUntil)) {
                lineEntries.add(Entry(index.toFloat(), sumOfPrevious))
            }
        }
        return lineEntries
    }

    /**
     * list.first() throws on an empty list.
     */
    fun getLabelsList(list: List<ConsumptionDateMap>): List<String> {
        return if (budgetsItem.resolution == Resolution.WEEK.remoteName) {
            val labels = arrayListOf<String>()
            // Week labels are short day names for Utilities.getCurrentStartWeekDate(i), with i
            // counting from 0.
            val range = list.first().date.toBarsInWeek()
            for (i in 0 until range) {
                labels.add(EliqDateTimeFormatter.getFormattedShortDayName(Utilities.getCurrentStartWeekDate(i)))
            }
            labels
        } else {
            val labels = arrayListOf<String>()
            // Month labels run from "1" to the day count of the first date's month; a 30-day month
            // gives 1 to 30.
            val range = list.first().date.toBarsInMonth()
            for (i in 1..range) {
                labels.add(i.toString())
            }
            labels
        }
    }

    /**
     * A null date gives 30; any other date gives its month's real length, from 28 to 31.
     */
    private fun Date?.toBarsInMonth(): Int {
        return if (this == null)
            30
        else
            Calendar.getInstance().apply {
                time = this@toBarsInMonth
            }.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * A null date gives 7, the same value getActualMaximum(DAY_OF_WEEK) returns for a Gregorian
     * calendar.
     */
    private fun Date?.toBarsInWeek(): Int {
        return if (this == null)
            7
        else
            Calendar.getInstance().apply {
                time = this@toBarsInWeek
            }.getActualMaximum(Calendar.DAY_OF_WEEK)
    }

    /**
     * Maps the budget's unit string to the cost or energy enum by comparing it with each remote
     * name.
     */
    fun getUnit(): ConsumptionUnit {
        return when (budgetsItem.unit) {
            ConsumptionUnit.COST.remoteName -> ConsumptionUnit.COST
            ConsumptionUnit.ENERGY.remoteName -> ConsumptionUnit.ENERGY
            else -> TODO("Not implemented")
        }
    }

    /**
     * Highlights use dataset index 0 for consumption and forecast points and index 2 for the
     * target. targetEntries must be non-empty in both branches.
     */
    fun getHighLightValues(
        entries: List<Entry>,
        forecastEntries: List<Entry>,
        targetEntries: List<Entry>,
    ): Array<Highlight>? {
        // With a forecast, the target and both forecast ends are highlighted.
        if (forecastEntries.isNotEmpty()) {
            val highlightFirstForecast = Highlight(forecastEntries.first().x, forecastEntries.first().y, 0)
            val highlightLastForecast =
                Highlight(forecastEntries.last().x, forecastEntries.last().y, 0)
            val targetHighlight = Highlight(targetEntries.first().x, targetEntries.first().y, 2)
            return arrayOf(targetHighlight, highlightFirstForecast, highlightLastForecast)
        } else {
            // Without a forecast, the last point above zero is highlighted; when there is none,
            // the result is null and nothing is highlighted.
            val highlightLast = entries.findLast { it.y > 0 } ?: return null
            val highlight = Highlight(highlightLast.x, highlightLast.y, 0)
            val targetHighlight = Highlight(targetEntries.first().x, targetEntries.first().y, 2)
            return arrayOf(targetHighlight, highlight)
        }
    }

    fun getDateText(position: Int): String {
        // A missing map gives -1, so any non-negative position returns "".
        val size = (consumptionDateMap.value?.size ?: -1)
        if (position >= size) return ""
        consumptionDateMap.value?.let {
            // Keys keep the order in which groupBy met them, because groupBy and filterValues both
            // build a LinkedHashMap. The position therefore counts periods in data order.
            val date = it.getValue(it.keys.toList()[position]).first().date
            val endDate = Utilities.getEndWeekDate(date)
            // A week becomes "start - end" using getEndWeekDate, and a month becomes its
            // month-year name; a null formatting result becomes "".
            return (if (budgetsItem.resolution == Resolution.WEEK.remoteName)
                EliqDateTimeFormatter.getFormattedShortDayMonth(date) + " - " +
                        EliqDateTimeFormatter.getFormattedShortDayMonth(endDate)
            else EliqDateTimeFormatter.getMonthYearName(date)) ?: ""
        }
        return ""
    }

    /**
     * The left arrow shows when the position is not the first, and the right arrow shows when it
     * is not the last. For example, size 3 and position 2 gives (true, false). A null map hides
     * both arrows.
     */
    fun getArrowVisibility(position: Int): Pair<Boolean, Boolean> {
        val size = (consumptionDateMap.value?.size ?: return (false to false))
        return (position > 0) to (position < size - 1)
    }

    // Groups the daily values by week or month and keeps only periods that have already started
    private fun LocationData.toDateMap(denominator: Int): Map<String, List<ConsumptionDateMap>> {
        // The key is the week number and year, or the month-year name. Only a group's first date
        // is checked against now.
        return this.toConsumptionDateMapList(denominator, true).groupBy {
            if (budgetsItem.resolution == Resolution.WEEK.remoteName) EliqDateTimeFormatter.getWeekNumberYear(it.date)
            else EliqDateTimeFormatter.getMonthYearName(it.date)
        }.filterValues { it.first().date.before(Date()) }
    }

    /**
     * Gives "", or the weekly or monthly label followed by ": " and the suggested limit as
     * currency with 2 decimals, when that limit is above zero.
     */
    fun getBudgetAverageText(translations: Budget): String {
        return budgetsItem.suggested_limit.let {
            if (it > 0.0) Utilities.getCurrencyFormattedValue(it, 2).let { value ->
                if (budgetsItem.resolution == Resolution.WEEK.remoteName) {
                    (translations.weekly_average + ": " + value)
                } else (translations.monthly_average + ": " + value)
            } else {
                ""
            }
        }
    }

    /**
     * Uses the first budget with the given resolution; when none matches, the amount is 0.0 and
     * the result is "".
     */
    fun getBudgetAverageText(translations: Budget, resolution: String, budgets: List<BudgetsItem>): String {
        val amount = budgets.firstOrNull { it.resolution == resolution }?.suggested_limit ?: 0.0
        return if (amount > 0.0) Utilities.getCurrencyFormattedValue(amount, 2).let {
            if (resolution == Resolution.WEEK.remoteName)
                (translations.weekly_average + ": " + it)
            else (translations.monthly_average + ": " + it)
        } else {
            ""
        }
    }

    /**
     * Each setter feeds isSubmitEnabled.
     */
    fun setPeriod(period: String) {
        _period.value = period
    }

    fun setAmount(amount: String) {
        _amount.value = amount
    }

    /**
     * One random entry decides whether the list is the current period, which relies on all entries
     * sharing one period; an empty list throws. For the current period any positive day is enough,
     * while a past period needs every day to be positive.
     */
    fun isEnoughData(consumptionList: List<ConsumptionDateMap>): Boolean {
        return if (budgetsItem.resolution == Resolution.MONTH.remoteName) {
            if (Utilities.isDateInCurrentMonth(consumptionList.random().date))
                consumptionList.any { it.consumption > 0.0 }
            else consumptionList.all { it.consumption > 0.0 }
        } else {
            if (Utilities.isDateInCurrentWeek(consumptionList.random().date))
                consumptionList.any { it.consumption > 0.0 }
            else consumptionList.all { it.consumption > 0.0 }
        }
    }

    fun getDescriptionText(
        translations: Budget,
        consumptionList: List<ConsumptionDateMap>,
    ): String {
        // Throws on an empty list, because the first date decides between current and previous
        // period texts.
        val dateWeekMonth = consumptionList.first().date
        val value = consumptionList.sumOf { it.consumption }
        return if (budgetsItem.resolution == Resolution.WEEK.remoteName && Utilities.isDateInCurrentWeek(dateWeekMonth) ||
            budgetsItem.resolution == Resolution.MONTH.remoteName && Utilities.isDateInCurrentMonth(dateWeekMonth)
        ) {
            // A sum equal to the limit counts as below. For example, a limit of 50 and a sum of 50
            // selects the below text.
            if (value <= budgetsItem.limit)
                if (budgetsItem.resolution == Resolution.WEEK.remoteName) translations.budget_week_below
                else translations.budget_month_below
            else {
                if (budgetsItem.resolution == Resolution.WEEK.remoteName) translations.budget_week_exceeded
                else translations.budget_month_exceeded
            }
        } else {
            if (value <= budgetsItem.limit)
                if (budgetsItem.resolution == Resolution.WEEK.remoteName) translations.previous_budget_week_below
                else translations.previous_budget_month_below
            else {
                if (budgetsItem.resolution == Resolution.WEEK.remoteName) translations.previous_budget_week_exceeded
                else translations.previous_budget_month_exceeded
            }
        }
    }
}
