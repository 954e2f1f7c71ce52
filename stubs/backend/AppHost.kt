// Starts the app as its host would (the README's start command): the backend stand-in, then the
// manifest's launcher activity under Robolectric, following each activity it starts; prints the
// screen it reaches and saves a screenshot under target/.
package stubs.backend

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        Backend.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            installManifestProviders()
            var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity = launch(intent)
            // Follows the screens the app opens until none has opened for five seconds.
            var lastStart = System.currentTimeMillis()
            while (System.currentTimeMillis() - lastStart < 5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity
                if (next == null) { Thread.sleep(100); continue }
                intent = next
                activity = launch(intent)
                lastStart = System.currentTimeMillis()
            }
            println("Screen: ${activity.javaClass.name}")
            println("Texts: " + texts(activity.window.decorView).joinToString(" | "))
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/app-start.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } finally {
            Backend.shutdown()
        }
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

/** Creates the content providers the manifest declares (Firebase's init provider among them), as Android does at start. */
fun installManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
}
