/*
 * Gives ViewPager2 one IntroFragment per welcome screen, with the page count equal to the list
 * size.
 */
package io.jalvolia.core.login.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.jalvolia.eliqmodels.dep.WelcomeScreen

internal class IntroAdapter(
    fm: FragmentActivity,
    private val screens: List<WelcomeScreen>) : FragmentStateAdapter(fm) {

    /**
     * position runs from 0 to getItemCount() - 1, so it indexes screens directly.
     */
    override fun createFragment(position: Int): Fragment =
        IntroFragment.newInstance(position, screens[position])

    override fun getItemCount(): Int = screens.size
}
