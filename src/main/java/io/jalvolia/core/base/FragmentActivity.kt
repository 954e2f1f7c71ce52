/*
 * Hosts one fragment, chosen by a type string in the launching intent. The companion builds
 * intents for the bills or insights screen, and onCreate reads the type back through
 * getBaseFragment to add the matching fragment. Insights gets the optional period and scroll date
 * copied from the intent into its arguments. The first fragment goes onto the back stack, so back
 * handling finishes the activity rather than popping down to an empty container.
 */
package io.jalvolia.core.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.bills.BillsFragment
import io.jalvolia.core.main_menu.ui.insights.InsightsFragment
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen
import java.io.Serializable

class FragmentActivity : BaseActivity() {

    override val screen: Screen = Screen.FRAGMENT_ACTIVITY

    /**
     * Maps the fragment type passed in the intent to the fragment this activity hosts.
     */
    private fun getBaseFragment(): BaseFragment {
        // An absent or unknown type string reaches the else branch and throws, so every intent
        // should be built by newBillsIntent or newInsightsFragmentIntent.
        return when (intent.getStringExtra(KEY)) {
            TYPE_INSIGHTS -> {
                with(InsightsFragment()){
                    arguments = Bundle().apply {
                        putString(DATE, intent.getStringExtra(DATE))
                        putSerializable(INSIGHT_PERIOD, intent.getSerializableExtra(INSIGHT_PERIOD))
                    }
                    this
                }
            }

            TYPE_BILLS -> BillsFragment()
            else -> throw IllegalArgumentException(intent.getStringExtra(KEY) + " doesn't map to a fragment")
        }
    }

    companion object {
        private const val KEY = "key"
        private const val INSIGHT_PERIOD = "insightPeriod"
        private const val DATE = "scrollToDate"

        private const val TYPE_INSIGHTS = "insights"
        private const val TYPE_BILLS = "bills"

        fun newBillsIntent(context: Context): Intent = create(context, TYPE_BILLS)
        fun newInsightsFragmentIntent(context: Context, period: InsightsPeriod? = null, date: String? = null): Intent =
            create(context, TYPE_INSIGHTS, period, date)

        private fun create(context: Context, type: String, period: InsightsPeriod? = null, date: String? = null): Intent {
            return Intent(context, FragmentActivity::class.java).apply {
                putExtra(KEY, type)
                // The cast picks the Serializable overload of putExtra, which also lets a null
                // period be stored.
                putExtra(INSIGHT_PERIOD, period as Serializable?)
                putExtra(DATE, date)
            }
        }
    }

    private var mTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, getBaseFragment())
                .addToBackStack(null)
                .commit()
        }

        mTitle?.let {
            findViewById<View>(R.id.topbar).visibleIf(true)
            setTitle(it)
        }
    }

    override fun onBackPressed() {
        when {
            // One entry means only the initial fragment is left, and popping it would leave an
            // empty screen, so the activity finishes instead.
            supportFragmentManager.backStackEntryCount == 1 -> finish()

            supportFragmentManager.backStackEntryCount > 1 -> supportFragmentManager.popBackStack()

            else -> super.onBackPressed()
        }
    }
}
