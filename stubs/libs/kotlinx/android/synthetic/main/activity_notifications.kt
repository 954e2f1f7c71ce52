// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_notifications
package kotlinx.android.synthetic.main.activity_notifications

import android.app.Activity
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

val Activity.rgCategory: RadioGroup get() = findViewById(R.id.rgCategory)!!
val Activity.rvNotifications: RecyclerView get() = findViewById(R.id.rvNotifications)!!
val Activity.tvNoData: MaterialTextView get() = findViewById(R.id.tvNoData)!!
