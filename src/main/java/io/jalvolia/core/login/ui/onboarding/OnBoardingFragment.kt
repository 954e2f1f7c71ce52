/*
 * Hosts the onboarding pager. It reads the welcome screens from the brand configuration in
 * AppData, gives them to an IntroAdapter on the ViewPager2, and builds a PageIndicator bound to
 * the same pager inside pagesContainer.
 */
package io.jalvolia.core.login.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqui.on_boarding.PageIndicator

class OnBoardingFragment : BaseFragment(){

    override val screen: Screen = Screen.ONBOARDING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.on_boarding_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screens = AppData.brandConfig.menu.welcomeScreens

        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = IntroAdapter(requireActivity(), screens)
        }

        val pagesContainer = view.findViewById<LinearLayout>(R.id.pagesContainer)

        // The indicator is given the same page count as the adapter, so both track the same number
        // of screens.
        PageIndicator(
            view.context,
            requireView().findViewById(R.id.viewPager),
            R.drawable.page_indicator,
            screens.size,
            pagesContainer
        )
        // The indicator row is shown only when there is more than one page; with one screen it is
        // hidden, and with two or more it is visible.
        pagesContainer.visibleIf(screens.size > 1)
    }
}
