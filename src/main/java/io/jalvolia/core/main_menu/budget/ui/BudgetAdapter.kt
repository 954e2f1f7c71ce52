/*
 * Pager adapter that keeps one budget page per distinct title, in insertion order, and hands back
 * the stored fragment for each position; only the visible page is resumed.
 */
package io.jalvolia.core.main_menu.budget.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import kotlin.Pair

class BudgetAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
    private val mFragmentList: MutableList<Pair<String, ViewBudgetFragment>> = mutableListOf()
    fun addFragment(fragment: ViewBudgetFragment, title: String) {
        // A repeated title is ignored and the first fragment kept; titles serve only this check.
        if (!mFragmentList.map { it.first }.contains(title)) {
            mFragmentList.add(
                Pair(
                    title,
                    fragment
                )
            )
        }
        // Runs even when nothing was added, so the pager always re-reads the count.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position].second
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
