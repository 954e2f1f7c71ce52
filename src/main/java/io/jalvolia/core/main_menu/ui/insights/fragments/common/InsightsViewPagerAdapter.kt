/*
 * Pager adapter that keeps an ordered list of insights pages and one current consumption unit. The
 * unit reaches pages through changeUnit and replaceFragments, and also through a lifecycle
 * callback that pushes it each time a page view is created, because pages ignore unit changes
 * while they have no view.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

class InsightsViewPagerAdapter(
    fragmentManager: FragmentManager,
    consumptionUnit: ConsumptionUnit,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val lifecycleCallback: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        // Casts every fragment whose view is created in this manager, but not in child managers;
        // any other fragment type there throws ClassCastException.
        override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {
            super.onFragmentViewCreated(fm, fragment, view, savedInstanceState)
            (fragment as InsightsConsumptionFragment).changeUnit(unit)
        }
    }

    init {
        fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, false)
    }

    var unit = consumptionUnit
        private set

    private val mFragmentList = mutableListOf<InsightsConsumptionFragment>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: InsightsConsumptionFragment) {
        // Duplicate fragments are ignored.
        if (!mFragmentList.contains(fragment)) {
            mFragmentList.add(fragment)
            notifyDataSetChanged()
        }
    }

    fun replaceFragments(fragments: List<InsightsConsumptionFragment>) {
        mFragmentList.clear()
        fragments.forEach {
            addFragment(it)
        }
        mFragmentList.forEach {
            it.changeUnit(unit)
        }
    }

    fun changeUnit(u: ConsumptionUnit) {
        // Passing the current unit does nothing.
        if (unit == u) {
            return
        } else {
            unit = u
            mFragmentList.forEach {
                it.changeUnit(u)
            }
        }
    }
}
