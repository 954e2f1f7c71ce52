/*
 * Shows a budget's periods as swipeable pages. onCreate reads the BudgetsItem from the intent,
 * hands it to BudgetViewModel, and keeps a loading dialog up until the view model reports an error
 * or a map from period key to consumption entries; each key becomes one ViewBudgetFragment page.
 * Page changes refresh the header text and arrow visibility from the view model. Arrow taps and
 * settled swipes are logged as left or right events tagged week or month.
 */
package io.jalvolia.core.main_menu.budget.ui

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import io.jalvolia.analytics.events.BudgetLeftClick
import io.jalvolia.analytics.events.BudgetRightClick
import io.jalvolia.analytics.events.EventFrom
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.android.synthetic.main.activity_budget_view_pager.*

class BudgetViewPagerActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    override val screen = Screen.VIEW_BUDGET
    private val translations by lazy {
        translation.budget
    }
    private lateinit var budgetsItem: BudgetsItem
    private val budgetViewModel: BudgetViewModel by lazy {
        getViewModel()
    }

    private var previousPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_view_pager)
        // The extra is required: if it is missing, the cast to the non-null BudgetsItem throws.
        budgetsItem = intent.getSerializableExtra("budgetsItem") as BudgetsItem
        budgetViewModel.setBudgetsItem(budgetsItem)

        trackScreen(
            if (budgetsItem.resolution == Resolution.WEEK.remoteName)
            Screen.BUDGET_WEEK
            else Screen.BUDGET_MONTH
        )
        setTitle(
            if (budgetsItem.resolution == Resolution.WEEK.remoteName)
                translations.weekly_budget
            else translations.monthly_budget
        )
        setBackArrow()
        hideNotificationIcon()
        initArrows()
        // Shown before observing, so the first error or non-null map emission dismisses it.
        showLoadingDialog()
        initObserver()
    }

    private fun initObserver() {
        budgetViewModel.errorState.observe(this) {
            dismissLoadingDialog()
            // On error, an adapter with no pages is installed.
            if (it) initAdapter(emptyMap())
        }
        budgetViewModel.consumptionDateMap.observe(this) {
            // A null map is skipped and leaves the dialog showing.
            it ?: return@observe
            dismissLoadingDialog()
            initAdapter(it)
        }
    }

    private fun initArrows() {
        ivLeftArrow.setOnClickListener {
            val from = if (budgetsItem.resolution == "week") EventFrom.PERIOD_WEEK else EventFrom.PERIOD_MONTH
            trackEvent(BudgetLeftClick(from))
            // Moves one page; the resulting page change updates the header through onPageSelected.
            viewPager.currentItem = viewPager.currentItem - 1
        }
        ivRightArrow.setOnClickListener {
            val from = if (budgetsItem.resolution == "week") EventFrom.PERIOD_WEEK else EventFrom.PERIOD_MONTH
            trackEvent(BudgetRightClick(from))
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun updateHeader(position: Int) {
        tvHeaderText.text = budgetViewModel.getDateText(position)
        // first drives the left arrow and second the right.
        budgetViewModel.getArrowVisibility(position).let {
            ivLeftArrow.visibleIf(it.first)
            ivRightArrow.visibleIf(it.second)
        }
    }

    private fun initAdapter(it: Map<String, List<ConsumptionDateMap>>) {
        viewPager.adapter = BudgetAdapter(supportFragmentManager).apply {
            // One page per map entry, in the map's iteration order, with the key as both page key
            // and title.
            it.forEach {
                addFragment(ViewBudgetFragment.newInstance(budgetsItem, it.value.toMutableList(), it.key), it.key)
            }
        }
        // Added before the jump below, so that jump's onPageSelected sets the header.
        viewPager.addOnPageChangeListener(this)
        // Opens on the last entry: for example, three keys give pages 0 to 2 and start at 2.
        viewPager.currentItem = it.size - 1
        previousPosition = it.size - 1
        // A single page is already current, so no jump happens and the header is set here.
        if (it.size == 1) updateHeader(0)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // A zero offset means the pager has settled on a page, so a move is logged only once it
        // ends.
        if (positionOffset == 0f && positionOffsetPixels == 0) {
            // Example: settling on page 1 after page 2 logs a left event, and page 1 becomes the
            // new reference.
            if (position < previousPosition) {
                val from = if (budgetsItem.resolution == "week") EventFrom.PERIOD_WEEK else EventFrom.PERIOD_MONTH
                trackEvent(BudgetLeftClick(from))
            }
            if (position > previousPosition) {
                val from = if (budgetsItem.resolution == "week") EventFrom.PERIOD_WEEK else EventFrom.PERIOD_MONTH
                trackEvent(BudgetRightClick(from))
            }
            previousPosition = position
        }
    }

    override fun onPageSelected(position: Int) {
        updateHeader(position)
    }

    // ViewModelProvider keeps the BudgetViewModel across configuration changes, so the factory is
    // used only when no instance is stored yet.
    private fun getViewModel(): BudgetViewModel {
        val factory = BudgetViewModelFactory(
            RepositoryFactory.getBudgetRepository(this),
            GetConsumptionDataUseCaseImpl(RepositoryFactory.getLocationRepository(this))
        )
        return ViewModelProvider(this, factory).get(BudgetViewModel::class.java)
    }

}
