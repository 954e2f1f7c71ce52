/*
 * Feeds a ViewPager from a list of fragments kept in the order they were added, each fragment
 * being one page.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * With this behaviour only the visible page reaches RESUMED, and the other pages stop at STARTED.
 */
class HomeProfileViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(
    fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragmentList = arrayListOf<Fragment>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * A fragment already present by equals is not added a second time, yet notifyDataSetChanged
     * still runs on every call.
     */
    fun addFragment(fragment: Fragment) {
        if (!mFragmentList.contains(fragment)) {
            mFragmentList.add(fragment)
        }
        notifyDataSetChanged()
    }
}
