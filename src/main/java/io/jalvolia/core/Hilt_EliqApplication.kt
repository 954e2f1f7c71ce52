// Stands in for the class Hilt would generate for @HiltAndroidApp; Hilt's processor is not part of this build.
package io.jalvolia.core

import android.app.Application

abstract class Hilt_EliqApplication : Application()
