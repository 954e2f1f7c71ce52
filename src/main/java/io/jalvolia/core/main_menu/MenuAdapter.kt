package io.jalvolia.core.main_menu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.jalvolia.core.base.BaseFragment

/**
 * One page per tab fragment, in the order given. Only the current page is resumed.
 */
class MenuAdapter(fragmentManager: FragmentManager, private val fragments: List<BaseFragment>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
