/*
 * Shows the insights screen as a tab strip over a pager with one child fragment per period from
 * the tabs use case, or a placeholder view when the hideInsightsPage flag is on. onCreateView
 * reads the flags and inflates the binding. onViewCreated then fills a TabAdapter, wires the pager
 * and tab strip, selects the month tab and applies any scroll request from the arguments.
 * scrollToMonth and scrollToDay switch the pager to that period's tab and hand a date to its
 * child. The selected tab's label is shown bold.
 */
package io.jalvolia.core.main_menu.ui.insights

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabsUseCaseImpl
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentInsightsBinding
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.fragments.DailyViewPagerFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.month_plus.MonthPlusConsumptionFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.monthly.fragments.MonthlyViewPagerFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.yearly.fragments.YearlyViewPagerFragment
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.features.toggle.Features

class InsightsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    override val screen = Screen.INSIGHT
    /**
     * Each call of it asks for the period list again; the list built in onViewCreated and the
     * indexOf lookups in the scroll methods rely on every call giving the same order.
     */
    private val insightsTabsUseCase: GetInsightsTabsUseCaseImpl by lazy {
        GetInsightsTabsUseCaseImpl()
    }

    private var _binding: FragmentInsightsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and only when the page is not hidden; any
     * other access throws, so the scroll methods must not be called while hidden or without a
     * view.
     */
    private val binding get() = _binding!!

    private lateinit var features: Features

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Must run here, before onViewCreated reads features, since the lateinit field is unset
        // until then.
        features = MutableFeatures.create(requireContext())

        return if (features.hideInsightsPage.value) {
            getNotImplementedView(inflater, container)
        } else {
            _binding = FragmentInsightsBinding.inflate(inflater, container, false)
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(translation.menu_options.insights)

        // Hidden mode never inflates a binding, so every step below would throw.
        if (features.hideInsightsPage.value) return

        val localizedStrings = translation.common

        val adapter = TabAdapter(getSupportFragmentManager())

        // The when has no else branch, so each InsightsPeriod value needs its own case; the order
        // of the returned list fixes the tab order.
        insightsTabsUseCase().map {
            when (it) {
                InsightsPeriod.DAY ->
                    Pair(DailyViewPagerFragment(), localizedStrings.period_day)
                InsightsPeriod.MONTH ->
                    Pair(MonthlyViewPagerFragment(), localizedStrings.period_month)
                InsightsPeriod.YEAR ->
                    Pair(YearlyViewPagerFragment(), localizedStrings.period_year)
                InsightsPeriod.MONTH_PLUS_ONE ->
                    Pair(MonthPlusConsumptionFragment(), "13 ${localizedStrings.period_months}")
            }
        }.forEach {
            adapter.addFragment(it.first, it.second)
        }

        binding.viewPager.adapter = adapter
        // ViewPager keeps this many pages alive on each side of the current one, so with four tabs
        // every child stays created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setPagingEnabled(false)
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)
        binding.tabLayout.addOnTabSelectedListener(this)

        // select the default parent tab to be MONTH
        val monthFragmentIdx = insightsTabsUseCase().indexOf(InsightsPeriod.MONTH)
        // If MONTH is not among the tabs, the pager stays on its first page.
        if (monthFragmentIdx > -1) binding.viewPager.currentItem = monthFragmentIdx
        checkArguments()
    }

    /**
     * With no "scrollToDate" argument nothing happens. A MONTH or missing period opens the month
     * tab, DAY opens the day tab, and any other period keeps the selection made above. isNew is
     * true, so the date goes into the child's arguments.
     */
    private fun checkArguments() {
        arguments?.let { bundle ->
            val date = bundle.getString("scrollToDate") ?: return
            when (bundle.getSerializable("insightPeriod")) {

                InsightsPeriod.MONTH -> scrollToMonth(date, true)
                InsightsPeriod.DAY -> scrollToDay(date, true)
                null -> scrollToMonth(date, true)
            }
        }
    }

    /**
     * A null tab, or one whose view has no MaterialTextView child, is ignored.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val layout = tab?.view

        val label = layout?.children?.firstOrNull {
            it is MaterialTextView
        }

        if (label is MaterialTextView) {
            label.typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * A MaterialTextView is also an AppCompatTextView, so this check matches the same label that
     * onTabSelected made bold.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val layout = tab?.view
        val label = layout?.children?.firstOrNull {
            it is MaterialTextView
        }

        if (label is AppCompatTextView) {
            label.typeface = Typeface.DEFAULT
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Example: tabs DAY, MONTH, YEAR give index 1, so the pager moves to the second page, and a
     * null title only switches tabs. The cast of that page relies on the adapter holding pages in
     * the use case's order. When isNew is true, the date is stored under the same "scrollToDate"
     * key that checkArguments reads; otherwise the child's own scrollToMonth is called at once.
     */
    fun scrollToMonth(title: String?, isNew: Boolean = false) {
        val monthFragmentIdx = insightsTabsUseCase().indexOf(InsightsPeriod.MONTH)
        if (monthFragmentIdx > -1) {
            binding.viewPager.currentItem = monthFragmentIdx
            if (title != null) {
                val adapter = binding.viewPager.adapter as TabAdapter
                val monthlyViewPagerFragment = adapter.getItem(monthFragmentIdx) as MonthlyViewPagerFragment
                if (isNew) {
                    val bundle = Bundle()
                    bundle.putString("scrollToDate", title)
                    monthlyViewPagerFragment.arguments = bundle
                } else {
                    monthlyViewPagerFragment.scrollToMonth(title)
                }
            }
        }
    }

    /**
     * Follows the same steps as scrollToMonth, using the DAY tab and DailyViewPagerFragment.
     */
    fun scrollToDay(title: String?, isNew: Boolean = false) {
        val dayFragmentIdx = insightsTabsUseCase().indexOf(InsightsPeriod.DAY)
        if (dayFragmentIdx > -1) {
            binding.viewPager.currentItem = dayFragmentIdx
            if (title != null) {
                val adapter = binding.viewPager.adapter as TabAdapter
                val dailyViewPagerFragment = adapter.getItem(dayFragmentIdx) as DailyViewPagerFragment
                if (isNew) {
                    val bundle = Bundle()
                    bundle.putString("scrollToDate", title)
                    dailyViewPagerFragment.arguments = bundle
                } else {
                    dailyViewPagerFragment.scrollToDay(title)
                }
            }
        }
    }

    /**
     * Drops the binding so the view tree is not held after destruction; binding access after this
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
