/*
 * Backs the insights pager with a list of title and fragment pairs filled by addFragment. Page
 * positions follow insertion order, and a fragment whose title is already present is dropped
 * without notice. Only the current page is resumed.
 */
package io.jalvolia.core.main_menu.ui.insights

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragmentList: MutableList<Pair<String, Fragment>> = ArrayList()

    override fun getItem(position: Int): Fragment = mFragmentList[position].second

    override fun getCount(): Int = mFragmentList.size

    override fun getPageTitle(position: Int): CharSequence = mFragmentList[position].first

    fun addFragment(fragment: Fragment, title: String) {
        val titles = mFragmentList.map { it.first }
        if (!titles.contains(title)) mFragmentList.add(Pair(title, fragment))
    }
}
