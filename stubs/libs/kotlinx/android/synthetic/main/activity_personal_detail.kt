// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_personal_detail
package kotlinx.android.synthetic.main.activity_personal_detail

import android.app.Activity
import android.widget.LinearLayout
import io.jalvolia.core.R

val Activity.llData: LinearLayout get() = findViewById(R.id.llData)!!
