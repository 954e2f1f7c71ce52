package io.jalvolia.features

/**
 * Version of this build, as the manifest declares it. This build has no release variant, so it
 * counts as a debug build.
 */
class EliqBuildInfo {
    val versionName: String = "1.0"
    val versionCode: Int = 1

    fun isDebug(): Boolean = true
}
