// Stands in for the class Hilt would generate for @AndroidEntryPoint; Hilt's processor is not part of this build.
package io.jalvolia.core.splash

import io.jalvolia.core.base.BaseActivity

abstract class Hilt_SplashActivity : BaseActivity()
