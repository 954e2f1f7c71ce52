// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_pv_system
package kotlinx.android.synthetic.main.activity_pv_system

import android.app.Activity
import androidx.appcompat.widget.LinearLayoutCompat
import io.jalvolia.core.R

val Activity.llData: LinearLayoutCompat get() = findViewById(R.id.llData)!!
