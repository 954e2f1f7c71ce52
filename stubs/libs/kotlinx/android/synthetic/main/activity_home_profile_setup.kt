// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_home_profile_setup
package kotlinx.android.synthetic.main.activity_home_profile_setup

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.jalvolia.core.R
import io.jalvolia.eliqui.view_pager.EliqViewPager

val Activity.ivPreviousArrow: LinearLayout get() = findViewById(R.id.ivPreviousArrow)!!
val Activity.pbHomeProfile: ProgressBar get() = findViewById(R.id.pbHomeProfile)!!
val Activity.viewPager: EliqViewPager get() = findViewById(R.id.viewPager)!!
